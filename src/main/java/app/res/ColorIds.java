/*
 * Holds color resource ids as public static int fields read by name. Being non-final, they are not
 * compile-time constants: readers fetch the value at run time, and an assignment anywhere changes
 * it for all of them.
 */
package app.res;

public final class ColorIds
{
  /**
   * Declaration order does not follow value order. The first two fields hold 2131165364 and
   * 2131165368, and the next one starts lower at 2131165223, so nothing should assume these fields
   * ascend.
   */
  public static int color_7f0700b4 = 2131165364;
  public static int color_7f0700b8 = 2131165368;
  public static int color_7f070027 = 2131165223;
  public static int color_7f070028 = 2131165224;
  public static int color_7f070029 = 2131165225;
  public static int color_7f07002c = 2131165228;
  public static int color_7f07002d = 2131165229;
  public static int color_7f07002f = 2131165231;
  public static int color_7f07004a = 2131165258;
  public static int color_7f070053 = 2131165267;
  public static int color_7f070054 = 2131165268;
  public static int color_7f070056 = 2131165270;
  public static int color_7f07005c = 2131165276;
  public static int color_7f070064 = 2131165284;
  public static int color_7f070075 = 2131165301;
  public static int color_7f07008b = 2131165323;
  public static int color_7f07008c = 2131165324;
  public static int color_7f07008d = 2131165325;
  public static int color_7f07008e = 2131165326;
  public static int color_7f07008f = 2131165327;
  public static int color_7f070090 = 2131165328;
  public static int color_7f070091 = 2131165329;
  public static int color_7f070092 = 2131165330;
  public static int color_7f070094 = 2131165332;
  public static int color_7f070098 = 2131165336;
  public static int color_7f070099 = 2131165337;
  public static int color_7f07009f = 2131165343;
  public static int color_7f0700a0 = 2131165344;
}
