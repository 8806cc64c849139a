/*
 * Singleton IG5Type marker; the private constructor leaves INSTANCE as its only value.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.common;

import com.e1c.g5rt.types.IG5Type;

public final class QrCodeGeneratorType implements IG5Type {

    public static final QrCodeGeneratorType INSTANCE = new QrCodeGeneratorType();

    private QrCodeGeneratorType() {
    }
}
