/*
 * Holds one static flag value, created once when the class is initialized.
 */
package app.base.hilt;

import di.i0_2;

public abstract class Flags {
    public static final a1.b_2 flag = i0_2.O0(575400654, FlagDefaults.content, false);
}
