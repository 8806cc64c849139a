// Stand-in for QRGen's class.
package net.glxn.qrgen.core.scheme;

import java.util.LinkedHashMap;
import java.util.Map;

public class VCard {

    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setName(String name) {
        fields.put("N", name);
    }

    public void setCompany(String company) {
        fields.put("ORG", company);
    }

    public void setTitle(String title) {
        fields.put("TITLE", title);
    }

    public void setPhoneNumber(String phoneNumber) {
        fields.put("TEL", phoneNumber);
    }

    public void setEmail(String email) {
        fields.put("EMAIL", email);
    }

    public void setAddress(String address) {
        fields.put("ADR", address);
    }

    public void setWebsite(String website) {
        fields.put("URL", website);
    }

    public void setNote(String note) {
        fields.put("NOTE", note);
    }

    // a line for each field that was set, in the order they were set
    public String generateString() {
        StringBuilder card = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
        fields.forEach((key, value) -> card.append(key).append(':').append(value).append('\n'));
        return card.append("END:VCARD").toString();
    }
}
