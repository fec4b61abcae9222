/*
 * Holds view ids as non-final public static int fields read by name. The fourteen values ascend in
 * declaration order from 2131296256 to 2131296297, with gaps between some, and no value repeats.
 */
package app.res;

public final class ViewIds
{
  public static int view_7f090000 = 2131296256;
  public static int view_7f090002 = 2131296258;
  public static int view_7f090003 = 2131296259;
  public static int view_7f090005 = 2131296261;
  public static int view_7f09000b = 2131296267;
  public static int view_7f09000e = 2131296270;
  public static int view_7f09000f = 2131296271;
  public static int view_7f090011 = 2131296273;
  public static int view_7f090012 = 2131296274;
  public static int view_7f090013 = 2131296275;
  public static int view_7f090018 = 2131296280;
  public static int view_7f090019 = 2131296281;
  public static int view_7f09001b = 2131296283;
  public static int view_7f090029 = 2131296297;
}
