// Stand-in for the 1C:Element platform's enumeration.
package com.e1c.g5rt.appliedobjects.processingimage.common;

public enum ImageCompressor {
    LZW
}
