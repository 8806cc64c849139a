// Stand-in for the 1C:Element platform's class.
package com.e1c.g5rt.types;

public final class G5Name {

    private final String en;

    public G5Name(String en) {
        this.en = en;
    }

    public String en() {
        return en;
    }
}
