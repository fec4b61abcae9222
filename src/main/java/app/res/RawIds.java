/*
 * Holds two raw resource ids as non-final public static int fields read by name.
 */
package app.res;

public final class RawIds
{
  public static int raw_7f0b0004 = 2131427332;
  public static int raw_7f0b0101 = 2131427585;
}
