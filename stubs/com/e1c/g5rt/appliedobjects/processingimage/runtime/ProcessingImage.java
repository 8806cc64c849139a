// Stand-in for the 1C:Element platform's class.
package com.e1c.g5rt.appliedobjects.processingimage.runtime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageCompressor;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormat;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class ProcessingImage {

    private final BufferedImage image;
    private ImageCompressor compressor;
    private ImageFormat format;

    public ProcessingImage(byte[] image) {
        try {
            this.image = ImageIO.read(new ByteArrayInputStream(image));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ImageSize getOriginalSize() {
        return new ImageSize(image.getWidth(), image.getHeight());
    }

    public void setCompressor(ImageCompressor compressor) {
        this.compressor = compressor;
    }

    public void setFormat(ImageFormat format) {
        this.format = format;
    }

    // encodes the image again in the set format, with the set compression
    public byte[] getImage() {
        ImageWriter writer = ImageIO.getImageWritersByFormatName(format.name()).next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        if (compressor != null) {
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionType(compressor.name());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.write(null, new IIOImage(image, null, null), param);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            writer.dispose();
        }
        return out.toByteArray();
    }
}
