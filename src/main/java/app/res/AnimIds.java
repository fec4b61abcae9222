/*
 * Holds animation resource ids as public static int fields that other code reads by name. The
 * fields are not final, so each read sees the current value, and an assignment anywhere would
 * change it for every reader.
 */
package app.res;

public final class AnimIds
{
  public static int anim_7f0a0001 = 2131361793;
  public static int anim_7f0a0014 = 2131361812;
  public static int anim_7f0a0015 = 2131361813;
  public static int anim_7f0a0016 = 2131361814;
  public static int anim_7f0a0017 = 2131361815;
  public static int anim_7f0a0018 = 2131361816;
  public static int anim_7f0a0019 = 2131361817;
  public static int anim_7f0a001a = 2131361818;
  public static int anim_7f0a001b = 2131361819;
  public static int anim_7f0a001c = 2131361820;
  public static int anim_7f0a001d = 2131361821;
  public static int anim_7f0a0021 = 2131361825;
}
