// Stand-in for QRGen's class.
package net.glxn.qrgen.core.scheme;

public class Url {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String generateString() {
        return url;
    }
}
