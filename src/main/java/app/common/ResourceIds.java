/*
 * Holds one mutable static layout resource id.
 */
package app.common;

public final class ResourceIds {

    public static int layoutResId = 0x7f0a0037;
}
