// Stand-in for the 1C:Element platform's class.
package com.e1c.g5rt.appliedobjects.processingimage.runtime;

public final class ImageSize {

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
