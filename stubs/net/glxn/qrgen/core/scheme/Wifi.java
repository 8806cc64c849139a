// Stand-in for QRGen's class.
package net.glxn.qrgen.core.scheme;

public class Wifi {

    private String ssid;
    private String psk;
    private String authentication;
    private boolean hidden;

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String generateString() {
        return "WIFI:S:" + ssid + ";"
                + (authentication == null ? "" : "T:" + authentication + ";")
                + (psk == null ? "" : "P:" + psk + ";")
                + "H:" + hidden + ";;";
    }
}
