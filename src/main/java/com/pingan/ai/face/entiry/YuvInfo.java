/*
 * Carries one YUV frame buffer with its size and the camera mode and orientation it came from.
 */
package com.pingan.ai.face.entiry;

public class YuvInfo {

    public byte[] yuvData;
    public int width;
    public int height;
    public int cameraMode;
    public int cameraOri;

    /**
     * Camera mode and orientation come before width and height here.
     */
    public YuvInfo(byte[] yuvData, int cameraMode, int cameraOri, int width, int height) {
        this.yuvData = yuvData;
        this.width = width;
        this.height = height;
        this.cameraMode = cameraMode;
        this.cameraOri = cameraOri;
    }
}
