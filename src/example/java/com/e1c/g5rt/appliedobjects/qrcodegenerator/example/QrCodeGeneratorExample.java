// Plays the 1C:Element runtime's part: creates the generator, calls it and writes the picture to a file.
package com.e1c.g5rt.appliedobjects.qrcodegenerator.example;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormat;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeCorrectionLevel;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.WifiSecurityProtocol;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime.QrCodeGenerator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.threeten.bp.Instant;

/**
 * Command-line driver: it builds one generator whose width and height both take the given size,
 * picks an encoder by kind, and writes the returned bytes unchanged to the file.
 */
public final class QrCodeGeneratorExample {

    // arguments: <kind> <file> <size> <fields...>
    public static void main(String[] args) throws IOException {
        // The positions args[0] to args[2] are always required, so fewer arguments end in
        // ArrayIndexOutOfBoundsException, and a non-integer size ends in NumberFormatException.
        String kind = args[0];
        String file = args[1];
        int size = Integer.parseInt(args[2]);
        // The format comes from the text after the last dot, upper-cased, so "qr.png" gives PNG;
        // with no dot, lastIndexOf gives -1 and the whole name is used, and any name outside
        // ImageFormat makes valueOf throw IllegalArgumentException.
        ImageFormat format = ImageFormat.valueOf(file.substring(file.lastIndexOf('.') + 1).toUpperCase());
        QrCodeGenerator generator = new QrCodeGenerator(QrCodeCorrectionLevel.MEDIUM, size, size, format, true);

        byte[] image;
        switch (kind) {
            case "text" : image = generator.encodeText(args[3]); break;
            case "url" : image = generator.encodeUrl(args[3]); break;
            case "email" : image = generator.encodeEmail(args[3]); break;
            case "phone" : image = generator.encodePhone(args[3]); break;
            // args[4] and args[5] go through Instant.parse, so they must be ISO-8601 instants
            // ending in Z, such as "…T18:30:00Z", or a DateTimeParseException is thrown.
            case "event" : image = generator.encodeIvent(args[3], Instant.parse(args[4]), Instant.parse(args[5]),
                                                         args[6], args[7], args[8]); break;
            case "vcard" : image = generator.encodeVCard(args[3], args[4], args[5], args[6], args[7],
                                                         args[8], args[9], args[10]); break;
            // The protocol must match a constant name exactly (WEP, WPA or NO_PASS), since valueOf
            // is case-sensitive; parseBoolean makes anything but "true" in any case false.
            case "wifi" : image = generator.encodeWifiConnection(args[3], args[4],
                                                                 WifiSecurityProtocol.valueOf(args[5]),
                                                                 Boolean.parseBoolean(args[6])); break;
            default : throw new IllegalArgumentException("Unknown kind: " + kind);
        }
        // Creates the file or truncates an existing one before writing.
        Files.write(Path.of(file), image);
    }
}
