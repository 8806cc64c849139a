// Stand-in for QRGen's class.
package net.glxn.qrgen.core.scheme;

public class Telephone {

    private String telephone;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String generateString() {
        return "tel:" + telephone;
    }
}
