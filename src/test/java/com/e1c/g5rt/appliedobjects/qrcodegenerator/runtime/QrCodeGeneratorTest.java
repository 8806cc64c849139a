/*
 * Checks QrCodeGenerator end to end by decoding each returned image with ZXing and comparing the
 * decoded text, metadata or thrown message with exact expected strings. The tests share one
 * generator field and change it with setters. JUnit 4 builds a new test instance for each test
 * method, so a setter called in one test never affects another. Encoded text goes through decode,
 * which makes every assertion depend on the image being a readable QR code.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormat;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeCorrectionLevel;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.WifiSecurityProtocol;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.stream.ImageInputStream;

import org.junit.Test;
import org.threeten.bp.Instant;

public class QrCodeGeneratorTest {

    private final QrCodeGenerator generator = new QrCodeGenerator(QrCodeCorrectionLevel.MEDIUM, 300, 300,
                                                                  ImageFormat.PNG, true);

    /**
     * ImageIO turns the bytes into a BufferedImage, HybridBinarizer reduces it to black and white,
     * and QRCodeReader finds and reads the code. If no code is found, the reader throws and the
     * test fails. ImageIO.read returns null for bytes it has no reader for.
     */
    private static Result decode(byte[] image) throws Exception {
        BufferedImageLuminanceSource source = new BufferedImageLuminanceSource(ImageIO.read(new ByteArrayInputStream(image)));
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }

    @Test
    public void textReadsBackInEachFormat() throws Exception {
        // Each format must decode back to the same text, and the first ImageIO reader that accepts
        // the bytes must list that format's name, which proves the bytes are really in that format
        // and not PNG under another label.
        for (ImageFormat format : ImageFormat.values()) {
            generator.setFormat(format);
            byte[] image = generator.encodeText("Привет, мир");
            assertEquals("Привет, мир", decode(image).getText());
            ImageInputStream stream = ImageIO.createImageInputStream(new ByteArrayInputStream(image));
            ImageReader reader = ImageIO.getImageReaders(stream).next();
            assertTrue(format.name(), Arrays.asList(reader.getOriginatingProvider().getFormatNames()).contains(format.name()));
            if (format == ImageFormat.TIFF) {
                // The reader needs its input set before getImageMetadata can read the TIFF
                // directory whose compression tag must be LZW.
                reader.setInput(stream);
                assertEquals(BaselineTIFFTagSet.COMPRESSION_LZW, TIFFDirectory.createFromMetadata(reader.getImageMetadata(0))
                        .getTIFFField(BaselineTIFFTagSet.TAG_COMPRESSION).getAsInt(0));
            }
        }
    }

    @Test
    public void schemesReadBackAsTheirPayloads() throws Exception {
        // The URL comes back unchanged, while the email and phone get the mailto: and tel:
        // prefixes.
        assertEquals("https://1c.ru/", decode(generator.encodeUrl("https://1c.ru/")).getText());
        assertEquals("mailto:info@1c.ru", decode(generator.encodeEmail("info@1c.ru")).getText());
        assertEquals("tel:+74957370092", decode(generator.encodePhone("+74957370092")).getText());
    }

    @Test
    public void eventIsInUtcWithoutEmptyLines() throws Exception {
        // Instants are written in UTC in compact form, so 18:30:00Z becomes T183000Z. The empty
        // last argument gives no line at all.
        byte[] image = generator.encodeIvent("Встреча", Instant.parse("2026-12-24T18:30:00Z"),
                                             Instant.parse("2026-12-24T20:00:00Z"), "Москва", "https://1c.ru/", "");
        assertEquals("BEGIN:VEVENT\nSUMMARY:Встреча\nDTSTART:20261224T183000Z\nDTEND:20261224T200000Z\n"
                     + "LOCATION:Москва\nURL:https://1c.ru/\nEND:VEVENT", decode(image).getText());
    }

    @Test
    public void vCardHasNoLineForEmptyField() throws Exception {
        // The empty fourth argument gives no line. Lines come out as N, ORG, TEL, EMAIL, ADR, URL,
        // NOTE, so the company, passed fifth, appears second.
        byte[] image = generator.encodeVCard("Иванов Иван", "+74950000000", "ivan@1c.ru", "", "1С",
                                             "Москва", "https://1c.ru/", "Заметка");
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Иванов Иван\nORG:1С\nTEL:+74950000000\nEMAIL:ivan@1c.ru\n"
                     + "ADR:Москва\nURL:https://1c.ru/\nNOTE:Заметка\nEND:VCARD", decode(image).getText());
    }

    @Test
    public void wifiLeavesOutTypeAndPasswordOfOpenNetwork() throws Exception {
        // H is the opposite of the boolean passed: true gives H:false. The open network drops both
        // T and P even though an empty password is given.
        assertEquals("WIFI:S:Home;T:WPA;P:p4ss;H:false;;",
                     decode(generator.encodeWifiConnection("Home", "p4ss", WifiSecurityProtocol.WPA, true)).getText());
        assertEquals("WIFI:S:Guest;H:true;;",
                     decode(generator.encodeWifiConnection("Guest", "", WifiSecurityProtocol.NO_PASS, false)).getText());
    }

    @Test
    public void correctionLevelsReachZxing() throws Exception {
        // Indexed by ordinal: LOW→L, MEDIUM→M, HIGH→Q, MAXIMUM→H. Reordering the enum would break
        // this mapping.
        String[] expected = {"L", "M", "Q", "H"};
        for (QrCodeCorrectionLevel level : QrCodeCorrectionLevel.values()) {
            generator.setCorrection(level);
            assertEquals(expected[level.ordinal()],
                         decode(generator.encodeText("level")).getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        }
    }

    @Test
    public void tooSmallSizeFailsOnlyWhenExact() throws Exception {
        // The same string is both the payload and the expected message.
        String text = "Заданный размер изображения слишком мал для записи такого объема данных.";
        generator.setSize(40, 40);
        QrCodeGenerationException error = assertThrows(QrCodeGenerationException.class, () -> generator.encodeText(text));
        assertEquals(text, error.getMessage());
        // Without the exact size, the same payload gives an image wider than the requested 40
        // pixels instead of an exception.
        generator.setExactSize(false);
        assertTrue(ImageIO.read(new ByteArrayInputStream(generator.encodeText(text))).getWidth() > 40);
    }

    @Test
    public void tooMuchDataFails() {
        // 8000 characters are more than the largest QR version holds at any level, since its upper
        // limit is 7089 digits.
        char[] data = new char[8000];
        Arrays.fill(data, 'Ж');
        QrCodeGenerationException error = assertThrows(QrCodeGenerationException.class,
                                                       () -> generator.encodeText(new String(data)));
        assertEquals("Ошибка генерации изображения. Невозможно записать такой объем данных в формате QR кода.",
                     error.getMessage());
    }
}
