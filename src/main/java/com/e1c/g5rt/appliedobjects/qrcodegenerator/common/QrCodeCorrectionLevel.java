/*
 * Four QR error-correction levels, each holding a G5Name made from its English label.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.common;

import com.e1c.g5rt.types.G5Name;

public enum QrCodeCorrectionLevel {
    LOW("Low"),
    MEDIUM("Medium"),
    HIGH("High"),
    MAXIMUM("Maximum");

    private final G5Name name;

    QrCodeCorrectionLevel(String name) {
        this.name = new G5Name(name);
    }

    public G5Name getName() {
        return name;
    }
}
