/*
 * Holds fixed integer arrays under descriptive names, and nothing in this class reads, sorts or
 * changes them. Every array lists its values in strictly ascending order, with no repeats inside
 * one array. Many values recur across arrays, often at different indices. Because an entry's
 * position is its index, inserting or removing a value shifts the index of each later entry in
 * that array and leaves every other array unaffected.
 */
package app.ui.util;

/**
 * Every member is a public static final array, and final fixes only the reference, not the
 * elements. Writing into an element through any reference therefore changes what every reader of
 * that field sees.
 */
public final class StyleableIds {

    /**
     * Eight entries, indices 0 to 7. The value 2130968820 sits at index 3 here, at index 8 in
     * MaterialAttrs and at index 4 in TooltipAttrs, so the same value needs a different index in
     * each array.
     */
    public static final int[] ActionBarAttrs =
            new int[]{
                    16842964,
                    16843919,
                    16844096,
                    2130968820,
                    2130968840,
                    2130969003,
                    2130969004,
                    2130969191
            };
    /**
     * Two entries, and neither value appears in any other array of this class.
     */
    public static final int[] ChipGroupAttrs =
            new int[]{
                    2130968998,
                    2130968999
            };

    /**
     * Eleven entries. The last two, at indices 9 and 10, are the whole of SliderAttrs, and
     * 2130968637 at index 1 is also index 5 of MaterialAttrs.
     */
    public static final int[] CollapsingToolbarAttrs =
            new int[]{
                    16843840,
                    2130968637,
                    2130968647,
                    2130968648,
                    2130968649,
                    2130968650,
                    2130968652,
                    2130968653,
                    2130968654,
                    2130969098,
                    2130969101
            };

    /**
     * Forty entries, second in length only to WidgetAttrs. The value 2130969098 sits at index 35
     * here, index 9 in CollapsingToolbarAttrs and index 0 in SliderAttrs, so code indexing one
     * array cannot reuse an index from another.
     */
    public static final int[] ComponentAttrs =
            new int[]{
                    16842804,
                    16842904,
                    16842923,
                    16843039,
                    16843087,
                    16843237,
                    2130968696,
                    2130968697,
                    2130968699,
                    2130968701,
                    2130968702,
                    2130968703,
                    2130968705,
                    2130968706,
                    2130968707,
                    2130968708,
                    2130968709,
                    2130968710,
                    2130968711,
                    2130968716,
                    2130968717,
                    2130968718,
                    2130968720,
                    2130968721,
                    2130968722,
                    2130968723,
                    2130968724,
                    2130968725,
                    2130968726,
                    2130968727,
                    2130968832,
                    2130968885,
                    2130968896,
                    2130968900,
                    2130969088,
                    2130969098,
                    2130969101,
                    2130969105,
                    2130969258,
                    2130969261
            };

    /**
     * Six entries, none shared with another array here.
     */
    public static final int[] DrawerAttrs =
            new int[]{
                    2130968695,
                    2130968712,
                    2130968713,
                    2130968714,
                    2130969110,
                    2130969111
            };


    /**
     * Sixteen entries, none of which recurs elsewhere in this class.
     */
    public static final int[] FloatingAttrs =
            new int[]{
                    2130968731,
                    2130968732,
                    2130968771,
                    2130968841,
                    2130968842,
                    2130968843,
                    2130968844,
                    2130968845,
                    2130968846,
                    2130968847,
                    2130969089,
                    2130969091,
                    2130969192,
                    2130969273,
                    2130969274,
                    2130969284
            };

    /**
     * Two entries, not shared with any other array.
     */
    public static final int[] GroupAttrs =
            new int[]{
                    2130968943,
                    2130968944
            };

    /**
     * Two entries. The value at index 0 is the sole entry of IconAttrs.
     */
    public static final int[] HeaderAttrs =
            new int[]{
                    2130968645,
                    2130968646
            };
    /**
     * A single entry, so 0 is the only valid index, and it holds the same value as HeaderAttrs
     * index 0.
     */
    public static final int[] IconAttrs =
            new int[]{
                    2130968645
            };

    /**
     * Two entries.
     */
    public static final int[] ItemAttrs =
            new int[]{
                    2130968928,
                    2130969006
            };
    /**
     * Three entries.
     */
    public static final int[] LayoutAttrs =
            new int[]{
                    16843017,
                    16843264,
                    2130968876
            };

    /**
     * Twenty entries. The first four values also open PopupAttrs at indices 0 to 3, and 16843237
     * at index 4 is index 5 of ComponentAttrs.
     */
    public static final int[] MaterialAttrs =
            new int[]{
                    16843191,
                    16843192,
                    16843193,
                    16843194,
                    16843237,
                    2130968637,
                    2130968638,
                    2130968779,
                    2130968820,
                    2130968895,
                    2130968897,
                    2130968898,
                    2130968899,
                    2130968901,
                    2130968902,
                    2130969088,
                    2130969098,
                    2130969101,
                    2130969193,
                    2130969194
            };

    /**
     * Nine entries.
     */
    public static final int[] NavigationAttrs =
            new int[]{
                    16843277,
                    2130968792,
                    2130968793,
                    2130968794,
                    2130968795,
                    2130969082,
                    2130969309,
                    2130969310,
                    2130969311
            };

    /**
     * Ten entries, whose first four match MaterialAttrs index for index.
     */
    public static final int[] PopupAttrs =
            new int[]{
                    16843191,
                    16843192,
                    16843193,
                    16843194,
                    2130968912,
                    2130968921,
                    2130968922,
                    2130968929,
                    2130968930,
                    2130968934
            };

    /**
     * Two entries. The value at index 1 is the only entry of SearchAttrs, so it sits at index 0
     * there.
     */
    public static final int[] RadioAttrs =
            new int[]{
                    2130968682,
                    2130969296
            };

    /**
     * One entry, shared with RadioAttrs at index 1.
     */
    public static final int[] SearchAttrs =
            new int[]{
                    2130969296
            };

    /**
     * Two entries, both also present in CollapsingToolbarAttrs, ComponentAttrs, MaterialAttrs and
     * WidgetAttrs. In MaterialAttrs they sit at indices 16 and 17.
     */
    public static final int[] SliderAttrs =
            new int[]{
                    2130969098,
                    2130969101
            };

    /**
     * Both entries reappear in TabAttrs shifted by one, so SwitchAttrs index 0 matches TabAttrs
     * index 1.
     */
    public static final int[] SwitchAttrs =
            new int[]{
                    16844159,
                    2130969005
            };

    /**
     * Three entries. The first value is also index 0 of ComponentAttrs and WindowAttrs.
     */
    public static final int[] TabAttrs =
            new int[]{
                    16842804,
                    16844159,
                    2130969005
            };

    /**
     * A single entry, not repeated in any other array.
     */
    public static final int[] TextAttrs =
            new int[]{2130968651};

    /**
     * Ten entries from one near-consecutive run, missing only 2130968779 between 2130968778 and
     * 2130968780.
     */
    public static final int[] ToolbarAttrs =
            new int[]{
                    2130968774,
                    2130968775,
                    2130968776,
                    2130968777,
                    2130968778,
                    2130968780,
                    2130968781,
                    2130968782,
                    2130968783,
                    2130968784
            };

    /**
     * Six entries. The value 16843039 at index 0 is index 3 of ComponentAttrs.
     */
    public static final int[] TooltipAttrs =
            new int[]{
                    16843039,
                    2130968608,
                    2130968618,
                    2130968634,
                    2130968820,
                    2130969044
            };

    /**
     * Sixteen entries. 16842904 is also ComponentAttrs index 1, and 16842906 at index 4 is
     * WidgetAttrs index 0.
     */
    public static final int[] ViewAttrs =
            new int[]{
                    16842901,
                    16842902,
                    16842903,
                    16842904,
                    16842906,
                    16842907,
                    16843105,
                    16843106,
                    16843107,
                    16843108,
                    16843692,
                    16844165,
                    2130968865,
                    2130968874,
                    2130969233,
                    2130969260
            };

    /**
     * Fifty entries, the longest array in this class, made of several consecutive runs.
     */
    public static final int[] WidgetAttrs =
            new int[]{
                    16842906,
                    16843088,
                    2130968661,
                    2130968662,
                    2130968663,
                    2130968664,
                    2130968665,
                    2130968666,
                    2130968667,
                    2130968668,
                    2130968669,
                    2130968670,
                    2130968785,
                    2130968786,
                    2130968787,
                    2130968788,
                    2130968789,
                    2130968790,
                    2130968824,
                    2130968825,
                    2130968826,
                    2130968827,
                    2130968828,
                    2130968829,
                    2130968833,
                    2130968834,
                    2130968835,
                    2130968836,
                    2130968837,
                    2130968838,
                    2130968881,
                    2130968882,
                    2130968883,
                    2130968884,
                    2130968888,
                    2130968889,
                    2130968890,
                    2130968891,
                    2130969066,
                    2130969067,
                    2130969068,
                    2130969069,
                    2130969070,
                    2130969098,
                    2130969101,
                    2130969179,
                    2130969180,
                    2130969181,
                    2130969182,
                    2130969183
            };


    /**
     * Three entries. 16842804 at index 0 also starts ComponentAttrs and TabAttrs.
     */
    public static final int[] WindowAttrs =
            new int[]{
                    16842804,
                    2130968830,
                    2130968831
            };

}
