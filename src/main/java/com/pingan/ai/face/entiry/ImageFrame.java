/*
 * Holds one image buffer with its pixel size and orientation as plain public fields.
 */
package com.pingan.ai.face.entiry;

public class ImageFrame {

    public byte[] data;
    public int width;
    public int height;
    public int orientation;

    /**
     * Arguments arrive as orientation, height, then width, not in field order.
     */
    public ImageFrame(byte[] data, int orientation, int height, int width) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
