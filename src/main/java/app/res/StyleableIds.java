/*
 * Pairs arrays of attribute ids with int fields that give positions within them, and code reads an
 * attribute as NAME[NAME_n]. For example, Styleable41[Styleable41_28] yields 2130837766. The index
 * fields are declared interleaved across arrays, so only the name prefix ties each one to its
 * array. Every field is public static and non-final, so readers get the current value at run time,
 * and a reassignment would change it for all of them. Each index must stay below the length of its
 * array, or the read throws ArrayIndexOutOfBoundsException.
 */
package app.res;

/**
 * Attribute id arrays; each NAME_n field is an index into the array NAME.
 */
public final class StyleableIds
{
  /**
   * Styleable05 has six entries, so Styleable05_5 = 5 is its last valid index and reads
   * 2130837767. No field here names position 1 of Styleable05.
   */
  public static int Styleable05_4 = 4;
  public static int Styleable31_8 = 8;
  public static int Styleable41_7 = 7;
  public static int Styleable05_5 = 5;
  public static int Styleable41_8 = 8;
  /**
   * A field with no initializer holds 0 by Java's default, which is the first position of its
   * array; here that is Styleable26[0], or 16842927. The same holds for Styleable32_0,
   * Styleable08_0 and the other bare declarations.
   */
  public static int Styleable26_0;
  public static int Styleable32_0;
  public static int Styleable41_9 = 9;
  public static int Styleable26_1 = 1;
  public static int Styleable32_2 = 2;
  public static int Styleable41_10 = 10;
  public static int Styleable26_2 = 2;
  public static int Styleable41_11 = 11;
  public static int Styleable08_0;
  public static int Styleable26_3 = 3;
  public static int Styleable41_12 = 12;
  public static int Styleable08_1 = 1;
  public static int Styleable26_4 = 4;
  public static int Styleable34_0;
  public static int Styleable41_13 = 13;
  public static int Styleable08_2 = 2;
  public static int Styleable26_5 = 5;
  public static int Styleable34_1 = 1;
  public static int Styleable41_14 = 14;
  public static int Styleable08_3 = 3;
  public static int Styleable26_6 = 6;
  public static int Styleable41_15 = 15;
  public static int Styleable08_4 = 4;
  public static int Styleable26_7 = 7;
  public static int Styleable35_0;
  public static int Styleable41_16 = 16;
  public static int Styleable08_5 = 5;
  /**
   * Styleable26 has nine entries, so positions 0 to 8 each have a field, and Styleable26_8 reads
   * its last value, 2130837715.
   */
  public static int Styleable26_8 = 8;
  public static int Styleable35_1 = 1;
  public static int Styleable41_17 = 17;
  public static int Styleable35_2 = 2;
  public static int Styleable41_18 = 18;
  public static int Styleable09_0;
  public static int Styleable27_0;
  public static int Styleable35_3 = 3;
  public static int Styleable41_19 = 19;
  public static int Styleable09_1 = 1;
  public static int Styleable27_3 = 3;
  public static int Styleable35_4 = 4;
  public static int Styleable41_20 = 20;
  public static int Styleable35_5 = 5;
  public static int Styleable41_21 = 21;
  public static int Styleable10_0;
  public static int Styleable28_0;
  public static int Styleable35_6 = 6;
  public static int Styleable41_22 = 22;
  public static int Styleable10_1 = 1;
  public static int Styleable28_1 = 1;
  public static int Styleable35_7 = 7;
  public static int Styleable41_23 = 23;
  public static int Styleable10_2 = 2;
  public static int Styleable35_8 = 8;
  public static int Styleable41_24 = 24;
  public static int Styleable10_3 = 3;
  public static int Styleable29_0;
  public static int Styleable35_9 = 9;
  public static int Styleable41_25 = 25;
  public static int Styleable29_1 = 1;
  public static int Styleable35_10 = 10;
  public static int Styleable41_26 = 26;
  public static int Styleable11_1 = 1;
  public static int Styleable29_2 = 2;
  public static int Styleable35_11 = 11;
  public static int Styleable41_27 = 27;
  public static int Styleable11_2 = 2;
  public static int Styleable29_3 = 3;
  public static int Styleable35_12 = 12;
  /**
   * Styleable41 holds 29 entries, in rows of 7, 9, 9 and 4, so 28 is its highest valid index, and
   * Styleable41[Styleable41_28] is 2130837766.
   */
  public static int Styleable41_28 = 28;
  public static int Styleable11_3 = 3;
  public static int Styleable29_4 = 4;
  public static int Styleable35_13 = 13;
  public static int Styleable29_5 = 5;
  public static int Styleable35_14 = 14;
  public static int Styleable35_15 = 15;
  /**
   * ViewBackgroundHelper has three entries, and its indexes 0, 1 and 2 cover all of them. Index 0
   * comes from the default value, since that field has no initializer.
   */
  public static int ViewBackgroundHelper_0;
  public static int Styleable13_0;
  public static int Styleable30_0;
  /**
   * Styleable35 has 17 entries, eight on its first row and nine on its second. Styleable35_16 = 16
   * is therefore the last index and reads 2130837778, and every position from 0 to 16 has a field.
   */
  public static int Styleable35_16 = 16;
  public static int ViewBackgroundHelper_1 = 1;
  public static int Styleable13_1 = 1;
  public static int Styleable30_1 = 1;
  public static int ViewBackgroundHelper_2 = 2;
  public static int Styleable01_0;
  public static int Styleable13_2 = 2;
  public static int Styleable30_2 = 2;
  public static int Styleable36_0;
  public static int Styleable01_1 = 1;
  public static int Styleable13_3 = 3;
  public static int Styleable30_3 = 3;
  public static int Styleable36_1 = 1;
  public static int ViewStubCompat_0;
  public static int Styleable01_2 = 2;
  public static int Styleable13_4 = 4;
  public static int Styleable30_4 = 4;
  public static int Styleable36_2 = 2;
  public static int ViewStubCompat_1 = 1;
  public static int Styleable01_3 = 3;
  public static int Styleable13_5 = 5;
  public static int Styleable30_5 = 5;
  public static int Styleable36_3 = 3;
  public static int ViewStubCompat_2 = 2;
  /**
   * The named indexes into Styleable01 skip positions: after 3 comes 7, then 9, 10, 13 and so on.
   * The fields therefore cannot be counted to find the length; Styleable01 has 29 entries, and
   * Styleable01_28 is the last index.
   */
  public static int Styleable01_7 = 7;
  public static int Styleable13_6 = 6;
  public static int Styleable30_6 = 6;
  public static int Styleable36_4 = 4;
  public static int Styleable01_9 = 9;
  public static int Styleable30_7 = 7;
  public static int Styleable01_10 = 10;
  public static int Styleable14_1 = 1;
  public static int Styleable30_8 = 8;
  public static int Styleable01_13 = 13;
  public static int Styleable14_2 = 2;
  public static int Styleable30_9 = 9;
  public static int Styleable01_15 = 15;
  public static int Styleable14_3 = 3;
  public static int Styleable30_10 = 10;
  public static int Styleable01_17 = 17;
  public static int Styleable14_4 = 4;
  public static int Styleable30_11 = 11;
  /**
   * TextAppearance has 13 entries, seven on its first row and six on its second. Its fields name
   * positions 0 to 5 and 10 to 12, where 10, 11 and 12 read 16843692, 2130837626 and 2130837737;
   * positions 6 to 9 have no field.
   */
  public static int TextAppearance_0;
  public static int Styleable01_20 = 20;
  public static int Styleable14_5 = 5;
  public static int Styleable30_12 = 12;
  public static int TextAppearance_1 = 1;
  public static int Styleable01_22 = 22;
  public static int Styleable14_6 = 6;
  public static int Styleable30_13 = 13;
  public static int TextAppearance_2 = 2;
  public static int Styleable01_25 = 25;
  public static int Styleable14_8 = 8;
  public static int Styleable30_14 = 14;
  public static int TextAppearance_3 = 3;
  public static int Styleable01_26 = 26;
  public static int Styleable14_9 = 9;
  public static int Styleable30_15 = 15;
  public static int TextAppearance_4 = 4;
  public static int Styleable01_27 = 27;
  public static int Styleable30_16 = 16;
  public static int TextAppearance_5 = 5;
  public static int Styleable01_28 = 28;
  public static int Styleable30_17 = 17;
  public static int TextAppearance_10 = 10;
  public static int Styleable16_0;
  public static int Styleable30_18 = 18;
  public static int TextAppearance_11 = 11;
  public static int Styleable02_0;
  public static int Styleable30_19 = 19;
  public static int TextAppearance_12 = 12;
  public static int Styleable30_20 = 20;
  public static int Styleable03_0;
  public static int Styleable30_21 = 21;
  /**
   * The low indexes of Styleable41 are declared here, apart from the rest, and position 1
   * (16843072) has no field.
   */
  public static int Styleable41_0;
  /**
   * Styleable30 has 23 entries, in rows of 9, 9 and 5, so Styleable30_22 is its last index and
   * reads 2130837772. Every position from 0 to 22 has a field.
   */
  public static int Styleable30_22 = 22;
  public static int Styleable41_2 = 2;
  public static int Styleable41_3 = 3;
  public static int Styleable05_0;
  public static int Styleable31_1 = 1;
  public static int Styleable41_4 = 4;
  public static int Styleable05_2 = 2;
  public static int Styleable31_5 = 5;
  public static int Styleable41_5 = 5;
  public static int Styleable05_3 = 3;
  public static int Styleable31_7 = 7;
  public static int Styleable41_6 = 6;
  /**
   * Every array here lists its values in ascending order. Putting a value in the middle shifts
   * each later position by one, so any index field naming a later position would then read a
   * different id unless it were raised to match.
   */
  public static int[] Styleable01 = {
    2130837556, 2130837557, 2130837558, 2130837597, 2130837598, 2130837599, 2130837600,
    2130837601, 2130837602, 2130837605, 2130837610, 2130837611, 2130837622, 2130837639, 2130837640, 2130837641,
    2130837642, 2130837643, 2130837650, 2130837653, 2130837675, 2130837682, 2130837694, 2130837697, 2130837698,
    2130837728, 2130837731, 2130837758, 2130837767};
  /**
   * A one-entry array, so 0 is its only valid index, and Styleable02_0 gets that 0 by default.
   */
  public static int[] Styleable02 = {16842931};
  public static int[] Styleable03 = {16843071};
  /**
   * This array is empty, so no index into it is valid and any read throws
   * ArrayIndexOutOfBoundsException. No index field names it.
   */
  public static int[] Styleable04 = new int[0];
  public static int[] Styleable05 = {2130837556, 2130837557, 2130837580, 2130837639, 2130837731, 2130837767};
  public static int[] Styleable06 = {2130837623, 2130837651};
  public static int[] Styleable07 = {
    16842994, 2130837569, 2130837570, 2130837666, 2130837667, 2130837679, 2130837717,
    2130837718};
  /**
   * Holds the same six values in the same order as Styleable37, but each initializer creates its
   * own array object, so writing into one leaves the other unchanged.
   */
  public static int[] Styleable08 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static int[] Styleable09 = {16842960, 16843161};
  /**
   * The value 16843161 sits at position 0 here, at position 1 in Styleable09 and at position 0 in
   * Styleable38. An index is only meaningful with the array it belongs to: Styleable09_1 and
   * Styleable10_0 both reach this value, through different arrays.
   */
  public static int[] Styleable10 = {16843161, 16843849, 16843850, 16843851};
  public static int[] Styleable11 = {16843033, 2130837723, 2130837756, 2130837757};
  public static int[] Styleable12 = {16843074, 2130837753, 2130837754, 2130837755};
  public static int[] Styleable13 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  public static int[] Styleable14 = {
    16842804, 2130837551, 2130837552, 2130837553, 2130837554, 2130837555, 2130837624,
    2130837626, 2130837655, 2130837663, 2130837737};
  /**
   * No field here names a position in AppCompatTheme; its values ascend like those of every other
   * array.
   */
  public static int[] AppCompatTheme = {
    16842839, 16842926, 2130837504, 2130837505,
    2130837506, 2130837507, 2130837508, 2130837509,
    2130837510, 2130837511, 2130837512, 2130837513,
    2130837514, 2130837515, 2130837516, 2130837518,
    2130837519, 2130837520, 2130837521, 2130837522,
    2130837523, 2130837524, 2130837525, 2130837526,
    2130837527, 2130837528, 2130837529, 2130837530,
    2130837531, 2130837532, 2130837533, 2130837534,
    2130837537, 2130837541, 2130837542, 2130837543,
    2130837544, 2130837550, 2130837562, 2130837563,
    2130837564, 2130837565, 2130837566, 2130837567,
    2130837572, 2130837573, 2130837576, 2130837577,
    2130837584, 2130837585, 2130837586, 2130837587,
    2130837588, 2130837589, 2130837590, 2130837591,
    2130837592, 2130837594, 2130837603, 2130837607,
    2130837608, 2130837609, 2130837612, 2130837614,
    2130837617, 2130837618, 2130837619, 2130837620,
    2130837621, 2130837641, 2130837649, 2130837664,
    2130837665, 2130837668, 2130837669, 2130837670,
    2130837671, 2130837672, 2130837673, 2130837674,
    2130837690, 2130837691, 2130837692, 2130837693,
    2130837695, 2130837702, 2130837703, 2130837704,
    2130837705, 2130837709, 2130837710, 2130837711,
    2130837712, 2130837720, 2130837721, 2130837735,
    2130837738, 2130837739, 2130837740, 2130837741,
    2130837742, 2130837743, 2130837744, 2130837745,
    2130837746, 2130837747, 2130837768, 2130837769,
    2130837770, 2130837771, 2130837777, 2130837779,
    2130837780, 2130837781, 2130837782, 2130837783,
    2130837784, 2130837785, 2130837786, 2130837787,
    2130837788};
  public static int[] Styleable16 = {2130837545};
  /**
   * ColorStateListItem and ColorStateListItem_Type are separate arrays. The underscore suffix in
   * the second name is part of an array name, not an index, and no index fields are declared for
   * either array.
   */
  public static int[] ColorStateListItem = {
    16843173, 16843551, 2130837546};
  public static int[] ColorStateListItem_Type = {
    16843015, 2130837574, 2130837575};
  public static int[] Styleable19 = {2130837654, 2130837725};
  public static int[] Styleable20 = {16842931, 2130837657, 2130837658, 2130837659, 2130837660, 2130837661, 2130837662};
  public static int[] Styleable21 = {
    2130837548, 2130837549, 2130837561, 2130837583, 2130837615, 2130837637, 2130837719,
    2130837749};
  public static int[] Styleable22 = {2130837627, 2130837628, 2130837629, 2130837630, 2130837631, 2130837632, 2130837633};
  public static int[] Styleable23 = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130837625, 2130837634, 2130837635,
    2130837636, 2130837776};
  public static int[] Styleable24 = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051};
  /**
   * Starts with 16843173, the same first value as ColorStateListItem, so that id is at index 0 in
   * both arrays.
   */
  public static int[] Styleable25 = {16843173, 16844052};
  public static int[] Styleable26 = {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130837611, 2130837613, 2130837678,
    2130837715};
  public static int[] Styleable27 = {16842931, 16842996, 16842997, 16843137};
  public static int[] Styleable28 = {16843436, 16843437};
  public static int[] Styleable29 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static int[] Styleable30 = {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
    16843235, 16843236, 16843237, 16843375, 2130837517, 2130837535, 2130837536, 2130837547, 2130837596,
    2130837644, 2130837645, 2130837684, 2130837714, 2130837772};
  public static int[] Styleable31 = {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130837696,
    2130837726};
  public static int[] Styleable32 = {16843126, 16843465, 2130837685};
  public static int[] Styleable33 = {2130837724};
  public static int[] Styleable34 = {2130837686, 2130837689};
  public static int[] Styleable35 = {
    16842970, 16843039, 16843296, 16843364, 2130837579, 2130837595, 2130837606, 2130837638,
    2130837646, 2130837656, 2130837699, 2130837700, 2130837707, 2130837708, 2130837727, 2130837732, 2130837778};
  public static int[] Styleable36 = {16842930, 16843126, 16843131, 16843362, 2130837694};
  public static int[] Styleable37 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static int[] Styleable38 = {16843161};
  public static int[] Styleable39 = {
    16843044, 16843045, 16843074, 2130837716, 2130837722, 2130837733, 2130837734, 2130837736,
    2130837750, 2130837751, 2130837752, 2130837773, 2130837774, 2130837775};
  public static int[] TextAppearance = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
    16843106, 16843107, 16843108, 16843692, 2130837626, 2130837737};
  public static int[] Styleable41 = {
    16842927, 16843072, 2130837568, 2130837581, 2130837582, 2130837597, 2130837598,
    2130837599, 2130837600, 2130837601, 2130837602, 2130837675, 2130837676, 2130837677, 2130837680, 2130837681,
    2130837694, 2130837728, 2130837729, 2130837730, 2130837758, 2130837759, 2130837760, 2130837761, 2130837762,
    2130837763, 2130837764, 2130837765, 2130837766};
  /**
   * View has five entries, and no index field here names any of them.
   */
  public static int[] View = {
    16842752, 16842970, 2130837687, 2130837688, 2130837748};
  public static int[] ViewBackgroundHelper = {
    16842964, 2130837559, 2130837560};
  /**
   * 16842960 is at position 0 here, at position 0 of Styleable09, at position 1 of Styleable29 and
   * at position 2 of Styleable30. ViewStubCompat_0 through ViewStubCompat_2 cover all three
   * entries of this array.
   */
  public static int[] ViewStubCompat = {
    16842960, 16842994, 16842995};
}
