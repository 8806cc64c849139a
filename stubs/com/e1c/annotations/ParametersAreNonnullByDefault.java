// Stand-in for the 1C:Element platform's annotation.
package com.e1c.annotations;

public @interface ParametersAreNonnullByDefault {
}
