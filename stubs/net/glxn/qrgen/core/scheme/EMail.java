// Stand-in for QRGen's class.
package net.glxn.qrgen.core.scheme;

public class EMail {

    private final String email;

    public EMail(String email) {
        this.email = email;
    }

    public String generateString() {
        return "mailto:" + email;
    }
}
