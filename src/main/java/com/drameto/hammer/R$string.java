/*
 * Resource ID constants for the hammer package's strings, one static int per string name.
 */
package com.drameto.hammer;

public final class R$string {
    private R$string() {
    }

    public static int hammer_error_oom = 2131886366;
    public static int hammer_error_param_cut = 2131886367;
    public static int hammer_error_res = 2131886368;
}
