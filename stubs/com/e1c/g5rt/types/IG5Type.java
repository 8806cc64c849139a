// Stand-in for the 1C:Element platform's interface.
package com.e1c.g5rt.types;

public interface IG5Type {
}
