/*
 * Encodes e-mail, phone, URL, plain text, vCard, Wi-Fi and calendar-event data as QR-code images
 * returned as byte arrays, built with the QRGen library on top of ZXing. Each public encode method
 * builds a payload string, using QRGen scheme classes or building it by hand for events, and
 * passes it to generateImage. generateImage reads the mutable correction, format, size and
 * exactSize fields at call time, so changing a setter affects only later calls. Unsupported
 * settings, oversized results and library failures all surface as QrCodeGenerationException.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageCompressor;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormat;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.ImageSize;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.ProcessingImage;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeCorrectionLevel;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeGeneratorType;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.WifiSecurityProtocol;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import net.glxn.qrgen.core.exception.QRGenerationException;
import net.glxn.qrgen.core.image.ImageType;
import net.glxn.qrgen.core.scheme.EMail;
import net.glxn.qrgen.core.scheme.Telephone;
import net.glxn.qrgen.core.scheme.Url;
import net.glxn.qrgen.core.scheme.VCard;
import net.glxn.qrgen.core.scheme.Wifi;
import net.glxn.qrgen.javase.QRCode;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public final class QrCodeGenerator implements IG5TypeHolder {

    /**
     * Mapped to a ZXing level only when an image is generated, so an unsupported value is reported
     * then, not when set.
     */
    private QrCodeCorrectionLevel correction;
    private ImageFormat format;
    private ImageSize size;
    /**
     * When true, generation fails if the rendered image is larger than size in either dimension; a
     * smaller image is still accepted.
     */
    private boolean exactSize;

    /**
     * Stores the settings without validating them; a bad correction level or format only fails on
     * the first encode call.
     */
    public QrCodeGenerator(QrCodeCorrectionLevel correction, int width, int height, ImageFormat format, boolean exactSize) {
        this.correction = correction;
        this.format = format;
        size = new ImageSize(width, height);
        this.exactSize = exactSize;
    }

    public QrCodeCorrectionLevel getCorrection() {
        return correction;
    }

    public void setCorrection(QrCodeCorrectionLevel correction) {
        this.correction = correction;
    }

    public boolean getExactSize() {
        return exactSize;
    }

    public void setExactSize(boolean exactSize) {
        this.exactSize = exactSize;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public void setFormat(ImageFormat format) {
        this.format = format;
    }

    // overridden methods

    @Override
    public IG5Type getG5Type() {
        return QrCodeGeneratorType.INSTANCE;
    }

    public ImageSize getSize() {
        return size;
    }

    public void setSize(int width, int height) {
        this.size = new ImageSize(width, height);
    }

    /**
     * Keeps the caller's ImageSize reference as given, unlike the int overload, which builds a new
     * one.
     */
    public void setSize(ImageSize size) {
        this.size = size;
    }

    // public methods

    public byte[] encodeEmail(String email) {
        // The library's e-mail scheme turns the address into its payload string before rendering.
        EMail encodedEmail = new EMail(email);
        return generateImage(encodedEmail.generateString());
    }

    /**
     * Builds a VEVENT block by hand. Parameters are non-null under the package default, so an
     * empty url or description means the line is left out. LOCATION is always written, even when
     * empty.
     */
    public byte[] encodeIvent(String name, Instant begin, Instant end, String location, String url, String description) {
        String event = "";
        event += "BEGIN:VEVENT\n";
        event += "SUMMARY:" + name + "\n";
        // Both times are printed in UTC with a literal Z suffix, so the text does not depend on
        // the server's zone.
        event += "DTSTART:" + DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
                                                .withZone(ZoneOffset.UTC)
                                                .format(begin) + "\n";
        event += "DTEND:" + DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
                                             .withZone(ZoneOffset.UTC)
                                             .format(end) + "\n";
        event += "LOCATION:" + location + "\n";
        if (!url.isEmpty()) {
            event += "URL:" + url +"\n";
        }

        if (!description.isEmpty()) {
            event += "DESCRIPTION:" + description +"\n";
        }
        // The closing line has no trailing newline, unlike every line before it.
        event += "END:VEVENT";
        return generateImage(event);
    }

    public byte[] encodePhone(String phone) {
        Telephone encodedPhone = new Telephone();
        encodedPhone.setTelephone(phone);
        return generateImage(encodedPhone.generateString());
    }

    /**
     * Text is encoded as given, with no scheme wrapping.
     */
    public byte[] encodeText(String text) {
        return generateImage(text);
    }

    public byte[] encodeUrl(String url) {
        Url encodedUrl = new Url();
        encodedUrl.setUrl(url);
        return generateImage(encodedUrl.generateString());
    }

    /**
     * The name is always set. Every other vCard field is added only when it is non-empty, so blank
     * fields produce no empty entries.
     */
    public byte[] encodeVCard(String name, String phone, String email, String title, String company,
                              String address, String website, String note) {
        VCard encodedPersonalCard = new VCard();
        encodedPersonalCard.setName(name);
        if (!company.isEmpty()) {
            encodedPersonalCard.setCompany(company);
        }
        if (!title.isEmpty()) {
            encodedPersonalCard.setTitle(title);
        }
        if (!phone.isEmpty()) {
            encodedPersonalCard.setPhoneNumber(phone);
        }
        if (!email.isEmpty()) {
            encodedPersonalCard.setEmail(email);
        }
        if (!address.isEmpty()) {
            encodedPersonalCard.setAddress(address);
        }
        if (!website.isEmpty()) {
            encodedPersonalCard.setWebsite(website);
        }
        if (!note.isEmpty()) {
            encodedPersonalCard.setNote(note);
        }
        return generateImage(encodedPersonalCard.generateString());
    }

    public byte[] encodeWifiConnection(String ssid, String password,
                                       WifiSecurityProtocol securityProtocol,
                                       Boolean isVisible) {
        Wifi encodedWifi = new Wifi();
        encodedWifi.setSsid(ssid);
        // An empty password leaves the key unset rather than writing an empty one.
        if (!password.isEmpty()) {
            encodedWifi.setPsk(password);
        }
        // NO_PASS omits the authentication type; any other protocol writes its enum constant name
        // as the type.
        if (!securityProtocol.equals(WifiSecurityProtocol.NO_PASS)) {
            encodedWifi.setAuthentication(securityProtocol.name());
        }
        // isVisible is unboxed here, so it must not be null; the hidden flag is its inverse.
        encodedWifi.setHidden(!isVisible);
        return generateImage(encodedWifi.generateString());
    }

    // private methods

    private void checkSizeOfGeneratedImage(byte[] image) {
        // Decodes the final bytes to read the actual pixel size. ZXing's writer returns a bigger
        // image when the requested size is below the code's minimum, so a larger result means the
        // data did not fit. Requesting 100x100 and getting 120x120 throws, while getting 90x90
        // passes.
        ProcessingImage checkedImage = new ProcessingImage(image);
        int checkedHeight = checkedImage.getOriginalSize().getHeight();
        int checkedWidth = checkedImage.getOriginalSize().getWidth();
        if ((checkedHeight != size.getHeight()) || (checkedWidth != size.getWidth())) {
            if ((checkedHeight > size.getHeight()) || (checkedWidth > size.getWidth())) {
                throw new QrCodeGenerationException(IMessagesList.Messages.error_too_small_image_to_write_data_on_it());
            }
        }
    }

    /**
     * LOW, MEDIUM, HIGH and MAXIMUM map to the standard L, M, Q and H levels, which recover about
     * 7, 15, 25 and 30 percent of damaged codewords.
     */
    private ErrorCorrectionLevel correctionLevelToQRGenCorrectionLevel() {
        switch (correction) {
            case LOW : return ErrorCorrectionLevel.L;
            case MEDIUM : return ErrorCorrectionLevel.M;
            case HIGH : return ErrorCorrectionLevel.Q;
            case MAXIMUM : return ErrorCorrectionLevel.H;
            default : {
                // The error message uses the level's English name.
                throw new QrCodeGenerationException(IMessagesList.Messages.error_not_supported_correction_level(correction.getName().en()));
            }
        }
    }

    /**
     * For TIFF, re-encodes the PNG bytes with LZW compression through ProcessingImage. Any other
     * format is returned unchanged.
     */
    private byte[] correctionOfQRGenUnsupportedImageFormat(byte[] image) {
        if (format.equals(ImageFormat.TIFF)) {
            ProcessingImage formatter = new ProcessingImage(image);
            formatter.setCompressor(ImageCompressor.LZW);
            formatter.setFormat(ImageFormat.TIFF);
            image = formatter.getImage();
        }
        return image;
    }

    // generation

    private byte[] generateImage(String data) {
        // Only QRGenerationException is translated, and its text is replaced by the localized
        // message. QrCodeGenerationException thrown by the mapping or the size check passes
        // through unchanged.
        try {
            // Both mappings run before rendering, so unsupported settings fail without any
            // encoding work.
            ErrorCorrectionLevel correctionLevel = correctionLevelToQRGenCorrectionLevel();
            ImageType imageType = imageFormatToQRGenImageFormat();

            // UTF-8 keeps non-Latin text intact in the payload; width and height are passed
            // separately, so non-square sizes are allowed.
            byte[] ans = QRCode.from(data).withErrorCorrection(correctionLevel)
                                          .withSize(size.getWidth(), size.getHeight())
                                          .to(imageType)
                                          .withCharset("UTF-8")
                                          .stream()
                                          .toByteArray();
            // Must follow rendering, because TIFF output is converted from the PNG bytes just
            // produced.
            ans = correctionOfQRGenUnsupportedImageFormat(ans);

            // The check runs on the final bytes, after any TIFF conversion.
            if (exactSize) {
                checkSizeOfGeneratedImage(ans);
            }
            return ans;

        } catch (QRGenerationException qrGenerationException) {
            throw new QrCodeGenerationException(IMessagesList.Messages.error_generating_qr_code());
        }
    }

    private ImageType imageFormatToQRGenImageFormat() {
        switch (format) {
            case PNG : return ImageType.PNG;
            case JPEG : return ImageType.JPG;
            case BMP : return ImageType.BMP;
            case GIF : return ImageType.GIF;
            // TIFF is generated as PNG and converted afterwards
            case TIFF : return ImageType.PNG;
            default : {
                // The error message uses the format's English name.
                throw new QrCodeGenerationException(IMessagesList.Messages.error_not_supported_image_format(format.getName().en()));
            }
        }
    }

}
