/*
 * Draws a flat disc of radius 1.8 with a texture the caller supplies. The disc is built once as 40
 * wedge triangles in the XY plane and stored in direct float buffers. The constructor runs
 * buildGeometry and then loadShaders, so it must run where a GL context is current. On each frame,
 * draw reuses the stored buffers, program and handles. It adds to whatever transform GlMatrixUtil
 * already holds, optionally applying a device-orientation rotation, then lowers the disc, lays it
 * flat, scales it and draws it as a triangle fan on texture unit 1.
 */
package com.Player.shapes;

import android.content.Context;
import android.opengl.GLES20;

import com.Player.motion.GlMatrixUtil;
import com.Player.motion.Near720Orientation;
import com.Player.motion.TextureLoader;
import com.Player.motion.VisionOrientation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BackDisc {
    /**
     * Set by buildGeometry to sides*3, which is 120 for the constructor's 40 sides, and used as
     * the vertex count in glDrawArrays.
     */
    int vertexCount = 0;
    /**
     * Holds the last pitch, yaw and roll read in draw; each read replaces the array reference
     * rather than filling it.
     */
    private float[] angles = new float[3];


    FloatBuffer vertexBuffer;
    String vertexShaderCode;
    String fragmentShaderCode;
    int program;
    int positionHandle;
    int texCoordHandle;
    int mvpMatrixHandle;

    FloatBuffer texCoordBuffer;
    public BackDisc(Context context){
        // Radius is InnerRadiusFactor*Z = 1.8*1.0 = 1.8, and each wedge spans 360/40 = 9 degrees.
        buildGeometry(1.0f,1.8f,40);
        loadShaders(context);

    }


    public void buildGeometry(float Z, float InnerRadiusFactor,int sides) {
        float innerRadius=InnerRadiusFactor*Z;

        float angle=0;
        float angleStep=360.f/sides;
        double angle0;
        double angle1;

        // Each wedge contributes the center plus two rim points, so 40 sides give 120 vertices,
        // 360 position floats and 240 texture floats.
        vertexCount = sides * 3;
        float tempCoord[] = new float[vertexCount * 3];
        float tempTexCoord[] = new float[vertexCount * 2];

        int pPos=0;
        int pTexPos=0;

        // Math.ceil absorbs float drift in the summed angle: a total that lands just under 360,
        // such as 359.99997, still rounds up to 360, so the loop stops after the 40th wedge
        // instead of writing past the arrays.
        while (Math.ceil(angle) < 360) {

            angle0 = Math.toRadians(angle);
            angle1 = Math.toRadians(angle + angleStep);


            tempCoord[pPos++] = 0;
            tempCoord[pPos++] =0;
            tempCoord[pPos++] = 0;


            tempCoord[pPos++] = (float) (innerRadius*Math.cos(angle0));
            tempCoord[pPos++] = (float) (innerRadius*Math.sin(angle0));
            tempCoord[pPos++] =  0;

            tempCoord[pPos++] = (float) (innerRadius*Math.cos(angle1));
            tempCoord[pPos++] = (float) (innerRadius*Math.sin(angle1));
            tempCoord[pPos++] =  0;

            // The center maps to (0.5, 0.5) and a rim point to (0.5+0.5cos, 0.5-0.5sin), so the
            // texture's vertical axis runs opposite to +y; at 90 degrees the rim point lands at
            // (0.5, 0.0).
            tempTexCoord[pTexPos++] = 0.5f;
            tempTexCoord[pTexPos++] = 0.5f;

            tempTexCoord[pTexPos++] = (float)(0.5 + 0.5*Math.cos(angle0));
            tempTexCoord[pTexPos++] = (float)(0.5 - 0.5*Math.sin(angle0));

            tempTexCoord[pTexPos++] = (float)(0.5 + 0.5*Math.cos(angle1));
            tempTexCoord[pTexPos++] = (float)(0.5 -0.5*Math.sin(angle1));

            angle += angleStep;
        }

        // Four bytes per float, in a direct buffer with native byte order, because
        // glVertexAttribPointer reads this client memory directly.
        ByteBuffer bufferCoord = ByteBuffer.allocateDirect(tempCoord.length * 4);
        bufferCoord.order(ByteOrder.nativeOrder());

        vertexBuffer = bufferCoord.asFloatBuffer();
        vertexBuffer.put(tempCoord);
        // put leaves the position at the end of the data; rewinding to 0 makes
        // glVertexAttribPointer start at the first vertex.
        vertexBuffer.position(0);

        ByteBuffer bufferTexCoord = ByteBuffer.allocateDirect(tempTexCoord.length * 4);
        bufferTexCoord.order(ByteOrder.nativeOrder());

        texCoordBuffer = bufferTexCoord.asFloatBuffer();
        texCoordBuffer.put(tempTexCoord);
        texCoordBuffer.position(0);
    }

    public void loadShaders(Context context) {

        vertexShaderCode= TextureLoader.loadShaderSource("vertexLogo.sh", context);
        fragmentShaderCode= TextureLoader.loadShaderSource("fragLogo.sh", context);

        // The handle lookups below need this linked program; a name the shaders do not declare
        // yields -1.
        program= TextureLoader.createProgram(vertexShaderCode, fragmentShaderCode);

        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoor");

        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");

    }

    /**
     * orientationSource picks where the angles come from: 718 uses Near720Orientation, 716 uses
     * VisionOrientation, and any other value skips rotation. Either source applies only when its
     * isEnabled() returns false, and pitch is not clamped here.
     */
    public void draw(int textureID, int orientationSource) {
        if(orientationSource==718) {
           if (!Near720Orientation.isEnabled())
            {
            angles = Near720Orientation.getOffsets();
            GlMatrixUtil.rotate(angles[0] ,1.0f, 0.0f, 0.0f);
            GlMatrixUtil.rotate(angles[1], 0.0f, 1.0f, 0.0f);
            GlMatrixUtil.rotate(angles[2], 0.0f, 0.0f, 1.0f);
            }
        }
        else if(orientationSource==716)
           {
               if (!VisionOrientation.isEnabled())
               {
                   angles = VisionOrientation.getOffsets();
                   GlMatrixUtil.rotate(angles[0], 1.0f, 0.0f, 0.0f);
                   GlMatrixUtil.rotate(angles[1], 0.0f, 1.0f, 0.0f);
                   GlMatrixUtil.rotate(angles[2], 0.0f, 0.0f, 1.0f);
               }
           }


        // These calls accumulate on GlMatrixUtil's shared matrix, which draw never resets. The
        // disc moves down by 2.5 times the current scale, then a 90-degree turn about X maps its
        // XY plane onto the horizontal XZ plane.
        GlMatrixUtil.translate(0.0f,-2.5f*Near720Orientation.getScale(),0.0f);
        GlMatrixUtil.rotate(90, 1.0f, 0.0f, 0.0f);
        GlMatrixUtil.scale(Near720Orientation.getScale(),Near720Orientation.getScale(),Near720Orientation.getScale());


        GLES20.glUseProgram(program);
        // The matrix is read only after every transform above, so uploading it earlier would draw
        // the disc without them.
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, GlMatrixUtil.getMvpMatrix(), 0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        // Unit 1 with a plain 2D texture, as in LogoDisc; the sampler is pointed at it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
        // The sampler location is looked up on every draw rather than cached in loadShaders.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 1);

        // Every third vertex is the center, so in fan mode the extra triangles that reuse it have
        // zero area and only the 40 wedges show.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, vertexCount);


    }
}
