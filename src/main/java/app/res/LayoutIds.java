/*
 * Holds a single layout resource id as a non-final public static int read by name.
 */
package app.res;

public final class LayoutIds
{
  public static int layout_7f030000 = 2130903040;
}
