/*
 * Draws a small flat disc of radius 0.5 with a 2D texture supplied by the caller, built once as 40
 * wedge triangles in the XY plane. The constructor builds the buffers and then loads the shader
 * program and its handles, which needs a current GL context. draw clamps pitch from
 * Near720Orientation and rotates by the offsets. It then raises the disc, lays it flat, scales it
 * and draws it as a triangle fan on texture unit 1.
 */
package com.Player.shapes;

import android.content.Context;
import android.opengl.GLES20;

import com.Player.motion.GlMatrixUtil;
import com.Player.motion.Near720Orientation;
import com.Player.motion.TextureLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class LogoDisc {
	int vertexCount = 0;
	private float[] angles = new float[3];

	
	FloatBuffer vertexBuffer;
	String vertexShaderCode;  
	String fragmentShaderCode;
	int program;
	int positionHandle;
	int texCoordHandle;
	int mvpMatrixHandle;
	
	FloatBuffer texCoordBuffer;	
	public LogoDisc(Context context){
		// Radius is 0.5*1.0 = 0.5, and 40 sides give 120 vertices.
		buildGeometry(1.0f,0.5f,40);
		loadShaders(context);
		
	}

	
	public void buildGeometry(float Z, float InnerRadiusFactor,int sides) {
		float innerRadius=InnerRadiusFactor*Z;
		
		float angle=0;
		float angleStep=360.f/sides;
		double angle0;
		double angle1;
	
		vertexCount = sides * 3;
		float tempCoord[] = new float[vertexCount * 3];
		float tempTexCoord[] = new float[vertexCount * 2];
		
		int pPos=0;
		int pTexPos=0;
		
		// Math.ceil keeps float drift in the 9-degree sum from adding a 41st wedge past the
		// arrays' end.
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

			tempTexCoord[pTexPos++] = 0.5f;
			tempTexCoord[pTexPos++] = 0.5f;

			// Here u is 0.5 - 0.5cos, so the image is mirrored left to right compared with
			// BackDisc: at 0 degrees the rim point maps to (0.0, 0.5) rather than (1.0, 0.5).
			tempTexCoord[pTexPos++] = (float)(0.5 - 0.5*Math.cos(angle0));
			tempTexCoord[pTexPos++] = (float)(0.5 - 0.5*Math.sin(angle0));

			tempTexCoord[pTexPos++] = (float)(0.5 - 0.5*Math.cos(angle1));
			tempTexCoord[pTexPos++] = (float)(0.5 -0.5*Math.sin(angle1));

			angle += angleStep;
		}

		ByteBuffer bufferCoord = ByteBuffer.allocateDirect(tempCoord.length * 4);
		bufferCoord.order(ByteOrder.nativeOrder());

		vertexBuffer = bufferCoord.asFloatBuffer();
		vertexBuffer.put(tempCoord);
		vertexBuffer.position(0);

		ByteBuffer bufferTexCoord = ByteBuffer.allocateDirect(tempTexCoord.length * 4);
		bufferTexCoord.order(ByteOrder.nativeOrder());

		texCoordBuffer = bufferTexCoord.asFloatBuffer();
		texCoordBuffer.put(tempTexCoord);
		texCoordBuffer.position(0);
	}		
	
	public void loadShaders(Context context) {
		
		vertexShaderCode=TextureLoader.loadShaderSource("vertexLogo.sh", context);
		fragmentShaderCode=TextureLoader.loadShaderSource("fragLogo.sh", context);
		
		program=TextureLoader.createProgram(vertexShaderCode, fragmentShaderCode);

		positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
		texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoor");
		
		mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");

	}
	
	public void draw(int textureID) {
	
	    angles = Near720Orientation.getOffsets();
		// atan2(10, 8) is about 51.34 degrees, so pitch is clamped to ±51.34 whatever the
		// orientation source reports.
		float maxAngle = (float)(Math.atan2(10.0f, 8.0f)*180.0f/Math.PI);

		if (angles[0] > maxAngle ){
			angles[0] = maxAngle ;
		}
		else if (angles[0] < -maxAngle) {
			angles[0] = -maxAngle ;
		}


		GlMatrixUtil.rotate(angles[0], 1.0f, 0.0f, 0.0f);
		GlMatrixUtil.rotate(angles[1], 0.0f, 1.0f, 0.0f);		
		GlMatrixUtil.rotate(angles[2], 0.0f, 0.0f, 1.0f);
		// The two lifts add up to 12 plus 28 times the scale, so at scale 1 the disc rises 40
		// units. The 90-degree turn about X then lays its XY plane into the XZ plane.
		GlMatrixUtil.translate(0,12.0f,0);
	    GlMatrixUtil.translate(0,28.0f*Near720Orientation.getScale(),0);	
		GlMatrixUtil.rotate(90, 1.0f, 0.0f, 0.0f);	
		GlMatrixUtil.scale(Near720Orientation.getScale(),Near720Orientation.getScale(),Near720Orientation.getScale());

		
		GLES20.glUseProgram(program);
		GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, GlMatrixUtil.getMvpMatrix(), 0);
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
		GLES20.glEnableVertexAttribArray(positionHandle);
		GLES20.glEnableVertexAttribArray(texCoordHandle);

		// Unit 1 keeps this 2D texture apart from the external video texture that the other shapes
		// bind on unit 0; sTexture is set to 1 to match.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 1);

		// Every third vertex is the center, so the extra fan triangles that reuse it have zero
		// area and only the 40 wedges show.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, vertexCount);


	}
}
