/*
 * Unchecked exception that QrCodeGenerator raises with a localized message when a setting, size
 * check or encoding fails.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime;

public final class QrCodeGenerationException extends RuntimeException {
    public QrCodeGenerationException(String message, Exception cause) {
        super(message, cause);
    }

    public QrCodeGenerationException(String message) {
        super(message);
    }
}
