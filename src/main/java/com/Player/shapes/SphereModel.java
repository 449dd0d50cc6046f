/*
 * Builds a radius-3 sphere as a flat list of triangles, pairs each vertex with a texture
 * coordinate on a 36 by 18 grid, and draws it with an external OES video texture. The constructor
 * creates the texture, fills both direct buffers through buildSphere and generateUvGrid, and then
 * compiles the shader program and looks up its attribute and uniform locations. draw reads all of
 * that state again on every frame. The vertex list and the UV grid are walked in the same row and
 * column order, so the n-th position and the n-th UV belong together.
 */
package com.Player.shapes;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.Player.motion.GlCameraMatrix;
import com.Player.motion.TextureLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class SphereModel {
    /**
     * 顶点数据缓冲
     */
    private FloatBuffer vertexBuffer;
    /**
     * 三角形总点数
     */
    private int vertexCount = 0;
    /**
     * OpenGL程序ID
     */
    private int programId;
    /**
     * 纹理组ID
     */
    // 纹理相关数据

    private int textureId;
    // 纹理类型
    private static int textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

    /**
     * 顶点坐标接收者
     */
    private int positionLocation;
    /**
     * 纹理坐标接收者
     */
    private int texCoordLocation;
    /**
     * 总变换矩阵引用
     */
    private int mvpMatrixLocation;

    /**
     * 纹理坐标数据缓冲
     */
    private FloatBuffer texCoordBuffer;


    /**
     * Every step here issues OpenGL ES calls, so the constructor must run on a thread with a
     * current GL context, the same one that later calls draw.
     */
    public SphereModel(Context context) {
        // The VR video texture, which VRActivity builds its SurfaceTexture on.
        textureId = TextureLoader.createVideoTexture();
        //切分、组装 图纸元素
        buildSphere(3.0f);
        //获取着色器程序
        loadProgram(context);
    }

    /**
     * 获取着色器程序
     */
    private void loadProgram(Context context) {
        //着色器脚本加载、编译、链接
        String vertexSource = TextureLoader.loadShaderSource("vertexShader.sh", context);
        String fragSource = TextureLoader.loadShaderSource("fragShader.sh", context);
        programId = TextureLoader.createProgram(vertexSource, fragSource);

        // When createProgram returns 0 the lookups are skipped and the three location fields keep
        // their default of 0.
        if (programId != 0) {
            //获取程序中变量的引用
            positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
            // These names must match the attribute and uniform names declared in the loaded shader
            // files; glGetAttribLocation returns -1 for a name that is not an active attribute.
            texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoor");
            mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        }
    }


    /**
     * 绘制球体
     */
    public void draw() {
        //指定使用某套着色器程序
        GLES20.glUseProgram(programId);

        // 激活纹理单元0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // No sampler uniform is set, so the shader's sampler reads texture unit 0, which is its
        // default value.
        GLES20.glBindTexture(textureTarget, textureId);

        //将顶点位置数据传入渲染管线
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
        //允许顶点位置数据数组
        GLES20.glEnableVertexAttribArray(positionLocation);

        //将顶点纹理坐标数据传入渲染管线
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
        //允许顶点纹理坐标数据数组
        GLES20.glEnableVertexAttribArray(texCoordLocation);


        // 传递总变换矩阵
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, GlCameraMatrix.getMvpMatrix(), 0);


        //执行渲染操作
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
    }

    /**
     * 获取 纹理ID
     */
    public int getTextureId() {
        // Returns the same id that draw binds to texture unit 0.
        return textureId;
    }

    /**
     * 计算顶点集合  数组
     *
     * @param r  球体半径
     */

    public void buildSphere(float r) {
        // Each pass of the inner loop emits one quad as two triangles of nine floats each, in the
        // corner order v0, v1, v3 and then v3, v1, v2.
        List<Float> md_ve_data = new ArrayList<>();
        int i, j;
        int step = 10;
        // j runs 90, 80 … -80, giving 18 latitude bands that each reach down to j-10. i runs 360,
        // 350 … 10, giving 36 longitude slices. The total is 18*36*2 triangles, or 3888 vertices.
        for (j = 90; j > -90; j -= step) {
            for (i = 360; i > 0; i -= step) {
                float scale = 1f;
                // Worked example for j=90 and i=360: r1 = 3*cos 90° ≈ 0, so v0 is about (0, 3, 0),
                // the north pole. v1 uses j=80, so r1 ≈ 0.521 and v1 ≈ (0.521, 2.954, 0).
                double r1 = r * scale * Math.cos(Math.toRadians(j));
                float v0x = (float) (r1 * Math.cos(Math.toRadians(i)));
                float v0z = (float) (r1 * Math.sin(Math.toRadians(i)));
                float v0y = (float) (r * scale * Math.sin(Math.toRadians(j)));

                // v1 and v2 lie on the lower latitude j-step, and v2 and v3 lie on the next
                // longitude i-step, so v0, v1, v2, v3 walk around the quad.
                r1 = r * scale * Math.cos(Math.toRadians(j - step));
                float v1x = (float) (r1 * Math.cos(Math.toRadians(i)));
                float v1z = (float) (r1 * Math.sin(Math.toRadians(i)));
                float v1y = (float) (r * scale * Math.sin(Math.toRadians(j - step)));

                r1 = r * scale * Math.cos(Math.toRadians(j - step));
                float v2x = (float) (r1 * Math.cos(Math.toRadians(i - step)));
                float v2z = (float) (r1 * Math.sin(Math.toRadians(i - step)));
                float v2y = (float) (r * scale * Math.sin(Math.toRadians(j - step)));

                r1 = r * scale * Math.cos(Math.toRadians(j));
                float v3x = (float) (r1 * Math.cos(Math.toRadians(i - step)));
                float v3z = (float) (r1 * Math.sin(Math.toRadians(i - step)));
                float v3y = (float) (r * scale * Math.sin(Math.toRadians(j)));

                //create first triangle
                md_ve_data.add(v0x);
                md_ve_data.add(v0y);
                md_ve_data.add(v0z);
                md_ve_data.add(v1x);
                md_ve_data.add(v1y);
                md_ve_data.add(v1z);
                md_ve_data.add(v3x);
                md_ve_data.add(v3y);
                md_ve_data.add(v3z);

                //create second triangle
                md_ve_data.add(v3x);
                md_ve_data.add(v3y);
                md_ve_data.add(v3z);
                md_ve_data.add(v1x);
                md_ve_data.add(v1y);
                md_ve_data.add(v1z);
                md_ve_data.add(v2x);
                md_ve_data.add(v2y);
                md_ve_data.add(v2z);
            }
        }

        // The list always holds a multiple of three floats, so this division is exact and
        // sphereData is exactly as long as the list.
        vertexCount = (int) (md_ve_data.size() / 3);
        float[] sphereData = new float[vertexCount * 3];
        for (i = 0; i < md_ve_data.size(); i++) {
            sphereData[i] = (float) md_ve_data.get(i);
        }
        //分配本地内存
        ByteBuffer bb = ByteBuffer.allocateDirect(sphereData.length * 4);
        // Client-side arrays passed to glVertexAttribPointer must be direct and in native byte
        // order. Rewinding to 0 matters because put advanced the position, and GL starts reading
        // at the buffer's current position.
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(sphereData);
        vertexBuffer.position(0);

        // 18 rows by 36 columns mirror the 18 bands and 36 slices above. These counts are fixed
        // rather than derived from step, so changing one without the other pairs positions with
        // the wrong UVs.
        int rows = 18;
        int columns = 18*2;
        float[] uvs = generateUvGrid(columns, rows);
        bb = ByteBuffer.allocateDirect(uvs.length * 4);
        bb.order(ByteOrder.nativeOrder());
        texCoordBuffer = bb.asFloatBuffer();
        texCoordBuffer.put(uvs);
        texCoordBuffer.position(0);
    }

    public float[] generateUvGrid(int w, int h) {
        // For 36 by 18 this gives 7776 floats, that is 3888 UV pairs, one for each sphere vertex.
        float[] result = new float[w * h * 6 * 2];    //乘以6为两个三角形的6个点 乘以2因为1个点有2个值（U,V）

        float sliceWidth = 1.0f / w;
        float sliceHeight = 1.0f / h;
        int numResultVertice = 0;

        // Rows run from the north-pole band and columns from i=360, so V grows toward the south
        // pole and U grows as the longitude decreases. Example: cell x=1, y=2 starts at U = 1/36 ≈
        // 0.028 and V = 2/18 ≈ 0.111.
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


                // The second triple repeats corners (x+1, y) and (x, y+1), mirroring how the
                // sphere loop repeats v3 and v1.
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
