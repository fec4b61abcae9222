/*
 * Holds one numeric layout identifier as a mutable static int field.
 */
package ids;

public final class LayoutIds
{
	public static int mainLayout = 2131099734;

}
