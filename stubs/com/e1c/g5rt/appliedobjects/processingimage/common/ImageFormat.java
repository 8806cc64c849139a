// Stand-in for the 1C:Element platform's enumeration.
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5rt.types.G5Name;

public enum ImageFormat {
    PNG,
    JPEG,
    BMP,
    GIF,
    TIFF;

    public G5Name getName() {
        return new G5Name(name());
    }
}
