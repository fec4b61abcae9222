/*
 * Holds drawable resource ids as public static int fields read by name. Being non-final, they are
 * read at run time and could be reassigned.
 */
package app.res;

public final class DrawableIds
{
  /**
   * A bare int carries no type. The value 2130837506 here is also an entry of AppCompatTheme in
   * StyleableIds, so the code that receives the number, not the number itself, decides what it
   * refers to.
   */
  public static int drawable_7f020002 = 2130837506;
  public static int drawable_7f020003 = 2130837507;
  public static int drawable_7f020005 = 2130837509;
  public static int drawable_7f020007 = 2130837511;
  public static int drawable_7f020008 = 2130837512;
  public static int drawable_7f02000c = 2130837516;
  public static int drawable_7f02001b = 2130837531;
  public static int drawable_7f02001d = 2130837533;
  public static int drawable_7f02001e = 2130837534;
  public static int drawable_7f02002e = 2130837550;
  public static int drawable_7f020050 = 2130837584;
  public static int drawable_7f020052 = 2130837586;
  public static int drawable_7f020053 = 2130837587;
  public static int drawable_7f020054 = 2130837588;
  public static int drawable_7f020055 = 2130837589;
  public static int drawable_7f02005a = 2130837594;
  public static int drawable_7f020071 = 2130837617;
  public static int drawable_7f0200a4 = 2130837668;
  public static int drawable_7f0200cd = 2130837709;
  public static int drawable_7f0200f3 = 2130837747;
  public static int drawable_7f020108 = 2130837768;
  public static int drawable_7f020109 = 2130837769;
}
