/*
 * Holds menu resource ids as non-final public static ints; the six values run consecutively from
 * 2130968594 to 2130968599.
 */
package app.res;

public final class MenuIds
{
  public static int menu_7f040012 = 2130968594;
  public static int menu_7f040013 = 2130968595;
  public static int menu_7f040014 = 2130968596;
  public static int menu_7f040015 = 2130968597;
  public static int menu_7f040016 = 2130968598;
  public static int menu_7f040017 = 2130968599;
}
