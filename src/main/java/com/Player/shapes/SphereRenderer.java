/*
 * Draws the same radius-3 textured sphere of 3888 triangle vertices, but on a shared external
 * video texture that it does not create itself, and it applies orientation and scale before each
 * draw. The constructor copies TextureLoader.videoTextureId, builds the position and UV buffers,
 * and then compiles the shaders and looks up their locations. draw picks either per-axis offsets
 * or a fixed half turn according to Near720Orientation, applies them and a uniform scale through
 * GlMatrixUtil, and only then uploads GlMatrixUtil's MVP matrix. The order of those calls decides
 * what reaches the shader.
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

public class SphereRenderer {
    /**
     * 顶点坐标数据缓冲
     */
    private FloatBuffer vertexBuffer;
    /**
     * 纹理坐标数据缓冲
     */
    private FloatBuffer texCoordBuffer;
    private int programId;
    private int textureId;
    /**
     * buildSphere sets this to the number of floats divided by 3 (3888 for the fixed 10° step),
     * and draw uses it as the vertex count. It stays 0 until buildSphere runs.
     */
    int vertexCount = 0;
    /**
     * Holds the X, Y and Z angles in that index order. draw replaces this array with whatever
     * getOffsets returns.
     */
    float rotationAngles[] = new float[3];
    // 纹理类型
    private static int textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    // 顶点坐标接收者
    private int positionLocation;
    // 纹理坐标接收者
    private int texCoordLocation;
    // 总变换矩阵引用
    private int mvpMatrixLocation;

    /**
     * The texture id is copied once here, so a later change to TextureLoader.videoTextureId does
     * not reach this object.
     */
    public SphereRenderer(Context context) {
        // The video texture, made by the VideoRenderer built before this.
        textureId = TextureLoader.videoTextureId;
        // Radius 3 with a 10° step gives 18 bands by 36 slices, which is the grid that the UV
        // generation in buildSphere assumes.
        buildSphere(3.0f);

        //着色器脚本加载、编译、链接
        String vertexSource = TextureLoader.loadShaderSource("vertexShader.sh", context);
        String fragSource = TextureLoader.loadShaderSource("fragShader.sh", context);
        programId = TextureLoader.createProgram(vertexSource, fragSource);

        // With a zero program id the lookups are skipped and the three locations stay 0.
        if (programId != 0) {
            //获取程序中变量的引用
            positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
            texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoor");
            mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        }
    }

    /**
     * Must run on the GL thread after the constructor. The rotate and scale calls come before
     * glUniformMatrix4fv, so any change they make in GlMatrixUtil is part of this frame's matrix.
     */
    public void draw() {
        // 传递总变换矩阵
        if (!Near720Orientation.isEnabled()) {
            // When isEnabled() is false, the offsets are applied about X, then Y with 270° added,
            // then Z. For example, offsets {10, 20, 0} rotate 10° about X, 290° about Y and 0°
            // about Z.
            rotationAngles = Near720Orientation.getOffsets();

            GlMatrixUtil.rotate(rotationAngles[0], 1, 0, 0);
            GlMatrixUtil.rotate(rotationAngles[1] + 270, 0, 1, 0);
            GlMatrixUtil.rotate(rotationAngles[2], 0, 0, 1);
        } else {
            // Otherwise the sphere gets only a fixed 180° turn about Y, and the offsets are not
            // read.
            GlMatrixUtil.rotate(180, 0, 1, 0);
        }

        // The same getScale value is used on all three axes, so the sphere scales uniformly;
        // getScale is called once for each argument.
        GlMatrixUtil.scale(Near720Orientation.getScale(), Near720Orientation.getScale(), Near720Orientation.getScale());

        //指定使用某套着色器程序
        GLES20.glUseProgram(programId);

        // 激活纹理单元0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Texture unit 0 is the default for an unset sampler uniform, so the shader reads this
        // shared texture.
        GLES20.glBindTexture(textureTarget, textureId);

        //将顶点位置数据传入渲染管线
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
        //允许顶点位置数据数组
        GLES20.glEnableVertexAttribArray(positionLocation);

        //将顶点纹理坐标数据传入渲染管线
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
        //允许顶点纹理坐标数据数组
        GLES20.glEnableVertexAttribArray(texCoordLocation);


        // The strides of 12 and 8 bytes above describe tightly packed xyz and uv values. The
        // matrix is uploaded untransposed, which OpenGL ES 2.0 requires.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, GlMatrixUtil.getMvpMatrix(), 0);


        //执行渲染操作
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.vertexCount);
    }


    /**
     * Each loop pass emits one longitude-latitude quad as the triangles (v0, v1, v3) and (v3, v1,
     * v2), so the two faces share the edge from v1 to v3.
     */
    public void buildSphere(float radius) {
        List<Float> sphereVertexBuffer = new ArrayList<>();
        int i, j;
        int step = 10;
        // j = 90 … -80 and i = 360 … 10 in steps of 10 give 18 × 36 = 648 quads; j-step reaches
        // -90, the south pole.
        for (j = 90; j > -90; j -= step) {
            for (i = 360; i > 0; i -= step) {
                float scale = 1f;
                double r1 = radius * scale * Math.cos(Math.toRadians(j));
                float v0x = (float) (r1 * Math.cos(Math.toRadians(i)));
                float v0z = (float) (r1 * Math.sin(Math.toRadians(i)));
                float v0y = (float) (radius * scale * Math.sin(Math.toRadians(j)));

                // The corners are v0 (j, i), v1 (j-10, i), v2 (j-10, i-10) and v3 (j, i-10). For
                // example, at j=0 and i=90, v0 ≈ (0, 0, 3) because cos 90° ≈ 0 and sin 90° = 1.
                r1 = radius * scale * Math.cos(Math.toRadians(j - step));
                float v1x = (float) (r1 * Math.cos(Math.toRadians(i)));
                float v1z = (float) (r1 * Math.sin(Math.toRadians(i)));
                float v1y = (float) (radius * scale * Math.sin(Math.toRadians(j - step)));

                r1 = radius * scale * Math.cos(Math.toRadians(j - step));
                float v2x = (float) (r1 * Math.cos(Math.toRadians(i - step)));
                float v2z = (float) (r1 * Math.sin(Math.toRadians(i - step)));
                float v2y = (float) (radius * scale * Math.sin(Math.toRadians(j - step)));

                r1 = radius * scale * Math.cos(Math.toRadians(j));
                float v3x = (float) (r1 * Math.cos(Math.toRadians(i - step)));
                float v3z = (float) (r1 * Math.sin(Math.toRadians(i - step)));
                float v3y = (float) (radius * scale * Math.sin(Math.toRadians(j)));

                //create first triangle
                sphereVertexBuffer.add(v0x);
                sphereVertexBuffer.add(v0y);
                sphereVertexBuffer.add(v0z);
                sphereVertexBuffer.add(v1x);
                sphereVertexBuffer.add(v1y);
                sphereVertexBuffer.add(v1z);
                sphereVertexBuffer.add(v3x);
                sphereVertexBuffer.add(v3y);
                sphereVertexBuffer.add(v3z);

                //create second triangle
                sphereVertexBuffer.add(v3x);
                sphereVertexBuffer.add(v3y);
                sphereVertexBuffer.add(v3z);
                sphereVertexBuffer.add(v1x);
                sphereVertexBuffer.add(v1y);
                sphereVertexBuffer.add(v1z);
                sphereVertexBuffer.add(v2x);
                sphereVertexBuffer.add(v2y);
                sphereVertexBuffer.add(v2z);
            }
        }

        // 648 quads × 6 vertices = 3888 vertices, from a list of 11664 floats.
        this.vertexCount = (int) (sphereVertexBuffer.size() / 3);
        float[] vertexArray = new float[this.vertexCount * 3];
        for (i = 0; i < sphereVertexBuffer.size(); i++) {
            vertexArray[i] = (float) sphereVertexBuffer.get(i);
        }
        //分配本地内存
        ByteBuffer bb = ByteBuffer.allocateDirect(vertexArray.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertexArray);
        vertexBuffer.position(0);

        // These counts repeat the loop's 18 bands and 36 slices; they are not computed from step.
        int rows = 18;
        int columns = 18*2;
        float[] textureArray = generateUvGrid(columns, rows);
        bb = ByteBuffer.allocateDirect(textureArray.length * 4);
        bb.order(ByteOrder.nativeOrder());
        texCoordBuffer = bb.asFloatBuffer();
        texCoordBuffer.put(textureArray);
        texCoordBuffer.position(0);
    }

    public float[] generateUvGrid(int w, int h) {
        // Twelve floats per cell: six corners with two values each.
        float[] result = new float[w * h * 6 * 2];    //乘以6为两个三角形的6个点 乘以2因为1个点有2个值（U,V）

        float sliceWidth = 1.0f / w;
        float sliceHeight = 1.0f / h;
        int numResultVertice = 0;

        // y follows the bands from the north pole and x the slices from i=360, so each cell's U
        // starts at x/36 and its V at y/18. Cell x=35, y=17 covers U from 0.972 to 1.0 and V from
        // 0.944 to 1.0.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                //若为Opengles一般2D设备 第一个值即x值   应该从0向1的方向转换成-1至1   y值同理
                //这里因为Opengles的外部纹理的设定原因  两个值全部取正好满足条件
                result[numResultVertice++] = x * sliceWidth;        //U
                result[numResultVertice++] = y * sliceHeight;       //V

                result[numResultVertice++] = x * sliceWidth;
                result[numResultVertice++] = (y * sliceHeight) + sliceHeight;

                result[numResultVertice++] = (x * sliceWidth) + sliceWidth;
                result[numResultVertice++] = y * sliceHeight;


                // This triple repeats corners (x+1, y) and (x, y+1) from the first triangle,
                // matching v3 and v1 in the sphere loop.
                result[numResultVertice++] = (x * sliceWidth) + sliceWidth;
                result[numResultVertice++] = y * sliceHeight;

                result[numResultVertice++] = x * sliceWidth;
                result[numResultVertice++] = (y * sliceHeight) + sliceHeight;

                result[numResultVertice++] = (x * sliceWidth) + sliceWidth;
                result[numResultVertice++] = (y * sliceHeight) + sliceHeight;
            }
        }
        return result;
    }

}
