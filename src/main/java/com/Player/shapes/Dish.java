/*
 * Draws a textured surface of revolution carrying the video frame, built from 36 rings of 360
 * one-degree segments and drawn as GL_TRIANGLES on texture unit 0. buildGeometry collects
 * positions and texture coordinates in lists, copies them into direct float buffers and stores the
 * height value that draw later uses to bound pitch. The constructor reads the shared video texture
 * id, builds the mesh and loads the shaders, so it needs a current GL context. draw always applies
 * the Near720Orientation offsets with pitch clamped, then scales and renders on top of whatever
 * transform GlMatrixUtil already holds.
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
import java.util.ArrayList;
import java.util.List;

public class Dish {
    int vertexCount = 0;
    private float[] angles = new float[3];


    FloatBuffer vertexBuffer, texCoordBuffer;
    int program;
    int positionHandle;
    int texCoordHandle;
    int mvpMatrixHandle;
    /**
     * Set from buildGeometry's height argument, which is 10 in the constructor; draw derives its
     * pitch limit from it.
     */
    public float height;
    private float tiltAngle=(float)Math.PI / 6;
    /**
     * The external OES target is the one a SurfaceTexture-fed video stream binds to.
     */
    private static int textureTarget=GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    private int textureId;
    public Dish(Context context){
        // The video texture, made by the VideoRenderer built before this.
        textureId = TextureLoader.videoTextureId;
        // Passes height 10, depth 30 and 360 segments per ring.
        buildGeometry(1.0f,10.0f,30.0f,360);
        loadShaders(context);

    }

    public void buildGeometry(float scale,float height, float depth, int sub) {
        float r=0;

        float angle=0;
        float angleStep=360.f/sub;
        double angle1=0;
        double angle2=0;
        this.height=height;
        // factor = height/depth = 10/30 ≈ 0.333, which turns a drop h below the apex into a
        // horizontal radius of h/3.
        float factor=height/depth;
        List<Float> vertexCoord = new ArrayList<Float>();
        List<Float> textureCoord = new ArrayList<Float>();

        // maxR is the r at which h = 0.15*r² reaches depth. Here maxR = sqrt(200) ≈ 14.14, which
        // gives h = 30. Then rStep ≈ 0.393, and the 36 rings cover h from 0 to 30.
        float maxR=(float)Math.sqrt((2*depth)/(0.3));
        float ri=0;
        float rStep=maxR/36;

        // ri < 36 is what ends the loop: after 35 steps r is only about 13.75, still under maxR.
        // Both the ring count and the v spacing below depend on there being exactly 36 rings.
        while ( r <= maxR && ri<36) {
            // h grows with the square of r, so rings bunch near the apex: ring 0 spans h from 0 to
            // about 0.023, and ring 35 spans about 28.36 to 30.
            float h0 = (float)(0.5*0.3* r*r)      ;
            float h1 = (float)(0.5*0.3*(r+rStep)*(r+rStep))  ;

            angle = 0;
            while (Math.ceil(angle) < 360) {

                angle1 = Math.toRadians(angle);
                angle2 = Math.toRadians(angle + angleStep);

                // Each point sits at horizontal radius h*factor and at height depth-h, so
                // positions are linear in h. The apex (h = 0) is at (0, 30, 0), and the rim (h =
                // 30) is a circle of radius 10 at y = 0, which makes a cone.
                float p0x = (float) (h0*factor*Math.sin(angle1));
                float p0y = depth-h0;
                float p0z = (float) (h0*factor*Math.cos(angle1));

                float p1x = (float) (h1*factor*Math.sin(angle1));
                float p1y = depth-h1;
                float p1z = (float) (h1*factor*Math.cos(angle1));

                float p2x = (float) (h0*factor*Math.sin(angle2));
                float p2y = depth-h0;
                float p2z = (float) (h0*factor*Math.cos(angle2));

                float p3x = (float) (h1*factor* Math.sin(angle2));
                float p3y =depth- h1;
                float p3z = (float) (h1*factor*Math.cos(angle2));

                // Each segment adds two triangles, (p0, p1, p2) and (p2, p1, p3). Points p0 and p2
                // lie on the ring's inner edge at angle1 and angle2, and p1 and p3 lie on its
                // outer edge.
                vertexCoord.add(p0x);
                vertexCoord.add(p0y);
                vertexCoord.add(p0z);
                vertexCoord.add(p1x);
                vertexCoord.add(p1y);
                vertexCoord.add(p1z);
                vertexCoord.add(p2x);
                vertexCoord.add(p2y);
                vertexCoord.add(p2z);
                vertexCoord.add(p2x);
                vertexCoord.add(p2y);
                vertexCoord.add(p2z);
                vertexCoord.add(p1x);
                vertexCoord.add(p1y);
                vertexCoord.add(p1z);
                vertexCoord.add(p3x);
                vertexCoord.add(p3y);
                vertexCoord.add(p3z);

                // u = 1 - angle/(2π) falls from 1 to 0 around the axis. v is 1 - ri/36 on the
                // inner edge and 1 - (ri+1)/36 on the outer edge, so v follows the ring index, not
                // the height. Because ri is a float, ri/36 is not truncated to 0. Ring 0, first
                // segment: t3 = (1, 1), t2 = (1, 0.9722), t1 = (0.99722, 1).
                float t0x= (float) (1-angle2/(2*Math.PI));
                float t0y=(1-(ri+1)/36);
                float t1x=(float)(1-angle2/(2*Math.PI));
                float t1y=1-ri/36;
                float t2x=(float)(1-angle1/(2*Math.PI));
                float t2y=1-(ri+1)/36;
                float t3x=(float)(1-angle1/(2*Math.PI));
                float t3y=1-ri/36;


                // Texture coordinates are added in the same vertex order as the positions: t3
                // matches p0, t2 matches p1, t1 matches p2 and t0 matches p3.
                textureCoord.add(t3x);
                textureCoord.add(t3y);
                textureCoord.add(t2x);
                textureCoord.add(t2y);
                textureCoord.add(t1x);
                textureCoord.add(t1y);
                textureCoord.add(t1x);
                textureCoord.add(t1y);
                textureCoord.add(t2x);
                textureCoord.add(t2y);
                textureCoord.add(t0x);
                textureCoord.add(t0y);

                angle = angle+angleStep  ;
            }
            r = r+(float)rStep;
            ri=ri+1;
        }


        // 36 rings × 360 segments × 6 vertices gives 77760 vertices.
        vertexCount = vertexCoord.size() / 3;

        float tempCoord[] = new float[vertexCount * 3];
        // The boxed Float lists are unboxed into primitive arrays, because FloatBuffer.put takes a
        // float[].
        for (int i = 0; i < vertexCoord.size(); i++) {
            tempCoord[i] = vertexCoord.get(i);
        }

        float tempTexCoord[] = new float[vertexCount * 2];
        for (int i = 0; i < textureCoord.size(); i++) {
            tempTexCoord[i] = textureCoord.get(i);
        }

        ByteBuffer bufferCoord = ByteBuffer.allocateDirect(tempCoord.length * 4);
        bufferCoord.order(ByteOrder.nativeOrder());

        vertexBuffer = bufferCoord.asFloatBuffer();
        vertexBuffer.put(tempCoord);
        vertexBuffer.position(0);


        ByteBuffer bufferTexCoord=ByteBuffer.allocateDirect(tempTexCoord.length * 4);
        bufferTexCoord.order(ByteOrder.nativeOrder());

        texCoordBuffer=  bufferTexCoord.asFloatBuffer();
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

        	angles = Near720Orientation.getOffsets();
            // The pitch limit is atan2(height, 8) in degrees. With height 10 that is about 51.34,
            // so angles[0] is clamped into [-51.34, 51.34] while yaw and roll pass through
            // unchanged.
            float maxAngle = (float)(Math.atan2(height, 8)*180.0f/Math.PI);

            if (angles[0] > maxAngle ){
                angles[0] = maxAngle ;
            }
            else if (angles[0] < -maxAngle) {
                angles[0] = -maxAngle ;
            }


            // These rotations run on every draw, with no isEnabled() check.
            GlMatrixUtil.rotate(angles[0], 1.0f, 0.0f, 0.0f);
            GlMatrixUtil.rotate(angles[1], 0.0f, 1.0f, 0.0f);
            GlMatrixUtil.rotate(angles[2], 0.0f, 0.0f, 1.0f);
            GlMatrixUtil.scale(Near720Orientation.getScale(), Near720Orientation.getScale(), Near720Orientation.getScale());


        GLES20.glUseProgram(program);
        // The matrix is read only after the rotations and scale above, so this upload must follow
        // them.
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, GlMatrixUtil.getMvpMatrix(), 0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // No sampler uniform is set, so the sampler's default of 0 makes it read this unit-0
        // texture.
        GLES20.glBindTexture(textureTarget, textureId);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
    }
    }
