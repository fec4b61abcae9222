/*
 * Holds string resource ids as non-final public static int fields read by name. The twelve values
 * come in six pairs of consecutive numbers, such as 2131034121 and 2131034122.
 */
package app.res;

public final class StringIds
{
  public static int string_7f050009 = 2131034121;
  public static int string_7f05000a = 2131034122;
  public static int string_7f050016 = 2131034134;
  public static int string_7f050017 = 2131034135;
  public static int string_7f050029 = 2131034153;
  public static int string_7f05002a = 2131034154;
  public static int string_7f050033 = 2131034163;
  public static int string_7f050034 = 2131034164;
  public static int string_7f05006f = 2131034223;
  public static int string_7f050070 = 2131034224;
  public static int string_7f050072 = 2131034226;
  public static int string_7f050073 = 2131034227;
}
