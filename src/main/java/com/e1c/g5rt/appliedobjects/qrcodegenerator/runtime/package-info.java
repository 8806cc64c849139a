/**
 * Makes parameters in this package non-null by default, so empty strings mark absent values.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
