// Stand-in for the 1C:Element platform's interface.
package com.e1c.g5rt.types.vals;

import com.e1c.g5rt.types.IG5Type;

public interface IG5TypeHolder {
    IG5Type getG5Type();
}
