#extension GL_OES_EGL_image_external : require
// Video shapes: samples the SurfaceTexture's external OES texture on unit 0.
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;

void main() {
    gl_FragColor = texture2D(sTexture, vTextureCoord);
}
