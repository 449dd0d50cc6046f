/*
 * Draws an open cylindrical wall of radius 5 and height 15.7, textured with the video frame, using
 * 360 one-degree slices. The constructor reads the shared video texture id, builds the vertex and
 * texture buffers, then compiles the shader program and caches its handles, so it needs a current
 * GL context. Each draw may rotate the wall by device orientation, centers the band vertically and
 * scales it. It then issues one GL_TRIANGLES call with the external texture bound on unit 0.
 */
package com.Player.shapes;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.Player.motion.GlMatrixUtil;
import com.Player.motion.Near720Orientation;
import com.Player.motion.TextureLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Cylinder {
    int vertexCount = 0;


    private FloatBuffer vertexBuffer, texCoordBuffer;
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int mvpMatrixHandle;
    /**
     * The external OES target is the one a SurfaceTexture-fed video stream binds to, in place of
     * GL_TEXTURE_2D.
     */
    private static int textureTarget=GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    private int textureId;
    /**
     * Holds the pitch, yaw and roll last read in draw.
     */
    float[] angles = new float[3];
    public Cylinder(Context context){
        // The video texture, made by the VideoRenderer built before this.
        textureId = TextureLoader.videoTextureId;
        buildGeometry(1.0f, 5.0f, 15.7f,360);
        loadShaders(context);
    }

    public void buildGeometry(float depth, float radius, float height, int steps){
        // With 360 steps each slice spans 1 degree. Adding 1.0 is exact in float, so the ceil test
        // below ends after 360 slices.
        float stepAngle = 360.f/steps;
        vertexCount = steps * 3*4;
        float tempCoord[] = new float[vertexCount * 3];
        float tempTexCoord[] = new float[vertexCount * 2];
        int pPos=0;
        int pTexPos=0;
        float angle=0;
        double angle0;
        double angle1;

        while (Math.ceil(angle) < 360) {

            angle0 = Math.toRadians(angle);
            angle1 = Math.toRadians(angle + stepAngle);

            // Angle 0 puts a vertex at (0, y, -radius), and 90 degrees puts it at (-radius, y, 0),
            // because x = -radius*sin and z = -radius*cos.
            tempCoord[pPos++] = (float) (-radius * Math.sin(angle0));
            tempCoord[pPos++] = 0;
            tempCoord[pPos++] = (float) (-radius * Math.cos(angle0));

            // u runs from 0 to 1 around the wall as angle/(2π), so slice 90 starts at u = 0.25. v
            // is 1 on the bottom edge (y = 0) and 0 on the top edge (y = height).
            tempTexCoord[pTexPos++] = (float)(angle0/(2*Math.PI));
            tempTexCoord[pTexPos++] = 1.0f;

            tempCoord[pPos++] = (float) (-radius * Math.sin(angle1));
            tempCoord[pPos++] = height;
            tempCoord[pPos++] = (float) (-radius * Math.cos(angle1));

            tempTexCoord[pTexPos++] = (float)(angle1/(2*Math.PI));
            tempTexCoord[pTexPos++] = 0.0f;

            tempCoord[pPos++] = (float) (-radius * Math.sin(angle0));
            tempCoord[pPos++] = height;
            tempCoord[pPos++] = (float) (-radius * Math.cos(angle0));

            tempTexCoord[pTexPos++] = (float) (angle0/(2*Math.PI));
            tempTexCoord[pTexPos++] = 0.0f;

            // This is the second triangle of the slice: bottom-left, bottom-right, top-right. It
            // shares the diagonal with the first triangle (bottom-left, top-right, top-left), so
            // the two together cover the quad.
            tempCoord[pPos++] = (float) (-radius * Math.sin(angle0));
            tempCoord[pPos++] = 0;
            tempCoord[pPos++] = (float) (-radius * Math.cos(angle0));

            tempTexCoord[pTexPos++] = (float)(angle0/(2*Math.PI));
            tempTexCoord[pTexPos++] = 1.0f;

            tempCoord[pPos++] = (float)(-radius * Math.sin(angle1));
            tempCoord[pPos++] = 0;
            tempCoord[pPos++] = (float)(-radius * Math.cos(angle1));

            tempTexCoord[pTexPos++] = (float)(angle1/(2*Math.PI));
            tempTexCoord[pTexPos++] = 1.0f;

            tempCoord[pPos++] = (float) (-radius * Math.sin(angle1));
            tempCoord[pPos++] = height;
            tempCoord[pPos++] = (float) (-radius * Math.cos(angle1));

            tempTexCoord[pTexPos++] = (float)(angle1/(2*Math.PI));
            tempTexCoord[pTexPos++] = 0.0f;
            angle += stepAngle;

        }


        // Direct buffers in native byte order, because GL reads them as client memory when
        // drawing.
        ByteBuffer bufferCoord = ByteBuffer.allocateDirect(tempCoord.length * 4);
        bufferCoord.order(ByteOrder.nativeOrder());

        vertexBuffer = bufferCoord.asFloatBuffer();
        vertexBuffer.put(tempCoord);
        vertexBuffer.position(0);

        ByteBuffer bufferTexCoord = ByteBuffer.allocateDirect(tempTexCoord.length * 4);
        bufferTexCoord.order(ByteOrder.nativeOrder());

        texCoordBuffer=bufferTexCoord.asFloatBuffer();
        texCoordBuffer.put(tempTexCoord);
        texCoordBuffer.position(0);
    }

    public void loadShaders(Context context) {
        String vertexShaderCode=TextureLoader.loadShaderSource("vertexShader.sh", context);
        String fragmentShaderCode=TextureLoader.loadShaderSource("fragShader.sh", context);


        program=TextureLoader.createProgram(vertexShaderCode, fragmentShaderCode);

        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoor");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");

    }

    public void draw() {

        // The orientation offsets are applied only when isEnabled() returns false; otherwise the
        // wall keeps the caller's transform unchanged.
        if (!Near720Orientation.isEnabled())
        {
            angles=Near720Orientation.getOffsets();
            GlMatrixUtil.rotate(angles[0],1.0f,0.0f,0.0f);
            // A fixed 270 degrees is added to the yaw, which sets where the u = 0 seam sits
            // relative to the view.
            GlMatrixUtil.rotate(270+angles[1],0.0f,1.0f,0.0f);
            GlMatrixUtil.rotate(angles[2],0.0f,0.0f,1.0f);
        }

        // 7.85 is half the 15.7 height passed to buildGeometry, so at scale 1 the wall spans y =
        // -7.85 to 7.85.
        GlMatrixUtil.translate(0.0f,-7.85f ,0.0f);

        GlMatrixUtil.scale(Near720Orientation.getScale(),Near720Orientation.getScale(),Near720Orientation.getScale());
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // No sampler uniform is set, so the shader's sampler keeps its default value 0 and reads
        // from unit 0, where this texture is bound.
        GLES20.glBindTexture(textureTarget, textureId);

        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3*4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2*4, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        // The matrix is read after all transforms above, so this upload must stay after them.
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, GlMatrixUtil.getMvpMatrix(), 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

    }
}
