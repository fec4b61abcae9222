/*
 * Holds fifteen numeric view identifiers, viewId0 to viewId14, as mutable static int fields. The
 * values run in steps of one, except for one value skipped between viewId7 and viewId8.
 */
package ids;

public final class ViewIds
{
	public static int viewId0 = 2131361839;
	public static int viewId1 = 2131361840;
	public static int viewId2 = 2131361841;
	public static int viewId3 = 2131361842;
	public static int viewId4 = 2131361843;
	public static int viewId5 = 2131361844;
	public static int viewId6 = 2131361845;
	public static int viewId7 = 2131361846;
	public static int viewId8 = 2131361848;
	public static int viewId9 = 2131361849;
	public static int viewId10 = 2131361850;
	public static int viewId11 = 2131361851;
	public static int viewId12 = 2131361852;
	public static int viewId13 = 2131361853;
	public static int viewId14 = 2131361854;
}
