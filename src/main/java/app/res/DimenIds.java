/*
 * Holds dimension resource ids as public static int fields read by name. They are non-final, so
 * each read takes the current value rather than a copy fixed at compile time.
 */
package app.res;

public final class DimenIds
{
  /**
   * The values from here through 2131099731 rise in steps of one, except for one gap: after
   * 2131099717 the next value is 2131099719, and no field holds 2131099718.
   */
  public static int dimen_7f060040 = 2131099712;
  public static int dimen_7f060041 = 2131099713;
  public static int dimen_7f060042 = 2131099714;
  public static int dimen_7f060043 = 2131099715;
  public static int dimen_7f060044 = 2131099716;
  public static int dimen_7f060045 = 2131099717;
  public static int dimen_7f060047 = 2131099719;
  public static int dimen_7f060048 = 2131099720;
  public static int dimen_7f060049 = 2131099721;
  public static int dimen_7f06004a = 2131099722;
  public static int dimen_7f06004b = 2131099723;
  public static int dimen_7f06004c = 2131099724;
  public static int dimen_7f06004d = 2131099725;
  public static int dimen_7f06004e = 2131099726;
  public static int dimen_7f06004f = 2131099727;
  public static int dimen_7f060050 = 2131099728;
  public static int dimen_7f060051 = 2131099729;
  public static int dimen_7f060052 = 2131099730;
  public static int dimen_7f060053 = 2131099731;
  /**
   * Numbering restarts lower here, at 2131099648, so the class is not sorted by value. No value
   * repeats, so a given id maps back to at most one field.
   */
  public static int dimen_7f060000 = 2131099648;
  public static int dimen_7f060002 = 2131099650;
  public static int dimen_7f060003 = 2131099651;
  public static int dimen_7f060006 = 2131099654;
  public static int dimen_7f060007 = 2131099655;
  public static int dimen_7f060008 = 2131099656;
  public static int dimen_7f06000d = 2131099661;
  public static int dimen_7f06000e = 2131099662;
  public static int dimen_7f06000f = 2131099663;
  public static int dimen_7f060011 = 2131099665;
  public static int dimen_7f060012 = 2131099666;
  public static int dimen_7f060013 = 2131099667;
  public static int dimen_7f060016 = 2131099670;
  public static int dimen_7f060018 = 2131099672;
  public static int dimen_7f060019 = 2131099673;
  public static int dimen_7f06001b = 2131099675;
  public static int dimen_7f06001c = 2131099676;
  public static int dimen_7f06001d = 2131099677;
  public static int dimen_7f060029 = 2131099689;
  public static int dimen_7f060034 = 2131099700;
  public static int dimen_7f060035 = 2131099701;
  public static int dimen_7f060036 = 2131099702;
  public static int dimen_7f060037 = 2131099703;
  public static int dimen_7f060038 = 2131099704;
  public static int dimen_7f06003e = 2131099710;
  public static int dimen_7f06003f = 2131099711;
}
