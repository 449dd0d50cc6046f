/*
 * Pairs integer arrays with index constants: each int[] holds a fixed list of values in ascending
 * order, and each int constant whose name starts with that array's name plus an underscore is a
 * position into it. The constants are listed alphabetically, not by position, so a value is read
 * by using the constant as the subscript, e.g. ArcProgress[ArcProgress_arc_max] is ArcProgress[3],
 * which is 2130771984. For every array the constants cover each position from zero to length minus
 * one exactly once.
 */
package com.solvalio.res;

/**
 * All compiler warnings are suppressed for the whole class, which holds only static final fields
 * and no methods.
 */
@SuppressWarnings("all")
public final class Styleable {

	/**
	 * Eleven consecutive values, 2130771970 through 2130771980, addressed by the AbsListView_
	 * constants at positions 0 to 10.
	 */
	public static final int[] AbsListView = { 2130771970,
			2130771971, 2130771972,
			2130771973, 2130771974,
			2130771975, 2130771976,
			2130771977, 2130771978,
			2130771979, 2130771980 };
	/**
	 * Position 6 picks 2130771976; because the values here run consecutively, each entry equals
	 * the first plus its index, 2130771970 + 6.
	 */
	public static final int AbsListView_cacheColorHint = 6;
	public static final int AbsListView_choiceMode = 9;
	public static final int AbsListView_drawSelectorOnTop = 1;
	public static final int AbsListView_fastScrollAlwaysVisible = 10;
	public static final int AbsListView_fastScrollEnabled = 7;
	/**
	 * Index 0 although it appears sixth in this alphabetical listing; declaration order says
	 * nothing about position.
	 */
	public static final int AbsListView_listSelector = 0;
	public static final int AbsListView_scrollingCache = 3;
	public static final int AbsListView_smoothScrollbar = 8;
	public static final int AbsListView_stackFromBottom = 2;
	public static final int AbsListView_textFilterEnabled = 4;
	public static final int AbsListView_transcriptMode = 5;
	/**
	 * Thirteen consecutive values; adding or removing one in the middle shifts every later
	 * position, so all matching index constants would need renumbering.
	 */
	public static final int[] ArcProgress = { 2130771981,
			2130771982, 2130771983, 2130771984,
			2130771985, 2130771986,
			2130771987, 2130771988,
			2130771989, 2130771990,
			2130771991, 2130771992,
			2130771993 };
	/**
	 * Index 1 gives 2130771982; ArcProgress_arc_bottom_text_size at 12 takes the last slot,
	 * 2130771993.
	 */
	public static final int ArcProgress_arc_angle = 1;
	public static final int ArcProgress_arc_bottom_text = 11;
	public static final int ArcProgress_arc_bottom_text_size = 12;
	public static final int ArcProgress_arc_finished_color = 5;
	public static final int ArcProgress_arc_max = 3;
	public static final int ArcProgress_arc_progress = 0;
	public static final int ArcProgress_arc_stroke_width = 2;
	public static final int ArcProgress_arc_suffix_text = 8;
	public static final int ArcProgress_arc_suffix_text_padding = 10;
	public static final int ArcProgress_arc_suffix_text_size = 9;
	public static final int ArcProgress_arc_text_color = 7;
	public static final int ArcProgress_arc_text_size = 6;
	public static final int ArcProgress_arc_unfinished_color = 4;
	/**
	 * Eight values, indexed 0 to 7 by the CircleProgress_ constants.
	 */
	public static final int[] CircleProgress = { 2130771994,
			2130771995, 2130771996,
			2130771997, 2130771998,
			2130771999, 2130772000,
			2130772001 };
	/**
	 * Index 3 gives 2130771997, the fourth entry.
	 */
	public static final int CircleProgress_circle_finished_color = 3;
	public static final int CircleProgress_circle_max = 1;
	public static final int CircleProgress_circle_prefix_text = 6;
	public static final int CircleProgress_circle_progress = 0;
	public static final int CircleProgress_circle_suffix_text = 7;
	public static final int CircleProgress_circle_text_color = 5;
	public static final int CircleProgress_circle_text_size = 4;
	public static final int CircleProgress_circle_unfinished_color = 2;
	/**
	 * Fifteen values; the largest index, DonutProgress_donut_inner_bottom_text_color = 14, selects
	 * the final entry 2130772016.
	 */
	public static final int[] DonutProgress = { 2130772002,
			2130772003, 2130772004,
			2130772005, 2130772006,
			2130772007, 2130772008,
			2130772009, 2130772010,
			2130772011, 2130772012,
			2130772013, 2130772014,
			2130772015,
			2130772016 };
	public static final int DonutProgress_donut_background_color = 11;
	public static final int DonutProgress_donut_finished_color = 3;
	public static final int DonutProgress_donut_finished_stroke_width = 4;
	public static final int DonutProgress_donut_inner_bottom_text = 12;
	public static final int DonutProgress_donut_inner_bottom_text_color = 14;
	public static final int DonutProgress_donut_inner_bottom_text_size = 13;
	public static final int DonutProgress_donut_max = 1;
	public static final int DonutProgress_donut_prefix_text = 8;
	public static final int DonutProgress_donut_progress = 0;
	public static final int DonutProgress_donut_suffix_text = 9;
	public static final int DonutProgress_donut_text = 10;
	public static final int DonutProgress_donut_text_color = 7;
	public static final int DonutProgress_donut_text_size = 6;
	public static final int DonutProgress_donut_unfinished_color = 2;
	public static final int DonutProgress_donut_unfinished_stroke_width = 5;
	/**
	 * Six values. ListView and ListView2 are separate arrays, so a ListView_ index is not
	 * interchangeable with a ListView2_ one even where the names match: ListView_divider is 0 but
	 * ListView2_android_divider is 1.
	 */
	public static final int[] ListView = { 2130772017, 2130772018,
			2130772019, 2130772020,
			2130772021, 2130772022 };
	public static final int ListView_divider = 0;
	public static final int ListView_dividerHeight = 1;
	public static final int ListView_footerDividersEnabled = 3;
	public static final int ListView_headerDividersEnabled = 2;
	public static final int ListView_overScrollFooter = 5;
	public static final int ListView_overScrollHeader = 4;
	/**
	 * Seven ascending values that, unlike the arrays above, are not consecutive and lie in a lower
	 * numeric range; ListView2_android_entries = 0 picks 16842930.
	 */
	public static final int[] ListView2 = { 16842930,
			16843049, 16843050,
			16843310,
			16843311,
			16843458, 16843459 };
	public static final int ListView2_android_divider = 1;
	public static final int ListView2_android_dividerHeight = 2;
	public static final int ListView2_android_entries = 0;
	public static final int ListView2_android_footerDividersEnabled = 4;
	public static final int ListView2_android_headerDividersEnabled = 3;
	public static final int ListView2_android_overScrollFooter = 6;
	public static final int ListView2_android_overScrollHeader = 5;
	/**
	 * Four values; the two column-count constants take positions 0 and 1, the two padding
	 * constants 2 and 3.
	 */
	public static final int[] PinterestLikeAdapterView = {
			2130772023, 2130772024,
			2130772025, 2130772026 };
	public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
	public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
	public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
	public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
	/**
	 * Nineteen consecutive values, 2130772027 through 2130772045, indexed 0 to 18.
	 */
	public static final int[] PullToRefresh = { 2130772027,
			2130772028, 2130772029,
			2130772030, 2130772031,
			2130772032, 2130772033,
			2130772034, 2130772035,
			2130772036, 2130772037,
			2130772038, 2130772039,
			2130772040,
			2130772041,
			2130772042,
			2130772043, 2130772044,
			2130772045 };
	/**
	 * Index 16 selects 2130772043, that is 2130772027 + 16; positions here are far out of step
	 * with the listing, so look up the constant rather than counting lines.
	 */
	public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	public static final int PullToRefresh_ptrAnimationStyle = 12;
	public static final int PullToRefresh_ptrDrawable = 6;
	public static final int PullToRefresh_ptrDrawableBottom = 18;
	public static final int PullToRefresh_ptrDrawableEnd = 8;
	public static final int PullToRefresh_ptrDrawableStart = 7;
	public static final int PullToRefresh_ptrDrawableTop = 17;
	public static final int PullToRefresh_ptrHeaderBackground = 1;
	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	public static final int PullToRefresh_ptrHeaderTextColor = 2;
	public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	public static final int PullToRefresh_ptrMode = 4;
	public static final int PullToRefresh_ptrOverScroll = 9;
	public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	public static final int PullToRefresh_ptrShowIndicator = 5;
	public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	/**
	 * Eight ascending values; only the first lies in the lower range, and the constant for
	 * position 0 is the only one here whose name carries the android_ prefix.
	 */
	public static final int[] SelectableRoundedImageView = {
			16843037, 2130772046,
			2130772047,
			2130772048,
			2130772049,
			2130772050, 2130772051,
			2130772052 };
	/**
	 * Position 0 selects 16843037; the sriv_ constants fill positions 1 through 7.
	 */
	public static final int SelectableRoundedImageView_android_scaleType = 0;
	public static final int SelectableRoundedImageView_sriv_border_color = 6;
	public static final int SelectableRoundedImageView_sriv_border_width = 5;
	public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
	public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
	public static final int SelectableRoundedImageView_sriv_oval = 7;
	public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
	public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;
	/**
	 * Three values; Themes_circleProgressStyle = 0 selects 2130772053, and Themes_arcProgressStyle
	 * comes last at 2.
	 */
	public static final int[] Themes = { 2130772053,
			2130772054, 2130772055 };
	public static final int Themes_arcProgressStyle = 2;
	public static final int Themes_circleProgressStyle = 0;
	public static final int Themes_donutProgressStyle = 1;
	/**
	 * Sixty-five consecutive values, 2130772056 through 2130772120, indexed 0 to 64 by the View_
	 * constants that follow.
	 */
	public static final int[] View = { 2130772056, 2130772057, 2130772058,
			2130772059, 2130772060, 2130772061,
			2130772062, 2130772063, 2130772064,
			2130772065, 2130772066, 2130772067,
			2130772068, 2130772069,
			2130772070, 2130772071,
			2130772072, 2130772073,
			2130772074, 2130772075,
			2130772076,
			2130772077, 2130772078,
			2130772079,
			2130772080,
			2130772081, 2130772082,
			2130772083, 2130772084,
			2130772085, 2130772086,
			2130772087, 2130772088,
			2130772089, 2130772090, 2130772091,
			2130772092, 2130772093,
			2130772094, 2130772095,
			2130772096, 2130772097, 2130772098,
			2130772099, 2130772100,
			2130772101, 2130772102,
			2130772103, 2130772104,
			2130772105, 2130772106, 2130772107,
			2130772108, 2130772109, 2130772110,
			2130772111, 2130772112, 2130772113,
			2130772114, 2130772115,
			2130772116, 2130772117,
			2130772118, 2130772119,
			2130772120 };
	/**
	 * The highest index in the class: 64 selects the last View entry, 2130772120.
	 */
	public static final int View_accessibilityFocusable = 64;
	public static final int View_alpha = 48;
	public static final int View_clickable = 34;
	public static final int View_contentDescription = 45;
	public static final int View_drawingCacheQuality = 38;
	public static final int View_duplicateParentState = 40;
	public static final int View_fadeScrollbars = 16;
	public static final int View_fadingEdge = 26;
	public static final int View_fadingEdgeLength = 28;
	public static final int View_filterTouchesWhenObscured = 37;
	public static final int View_fitsSystemWindows = 12;
	public static final int View_focusable = 9;
	public static final int View_focusableInTouchMode = 10;
	public static final int View_hapticFeedbackEnabled = 44;
	/**
	 * Index 0, the first entry, 2130772056.
	 */
	public static final int View_id = 0;
	public static final int View_importantForAccessibility = 63;
	public static final int View_isScrollContainer = 15;
	public static final int View_keepScreenOn = 39;
	public static final int View_layerType = 59;
	public static final int View_layoutDirection = 60;
	public static final int View_longClickable = 35;
	public static final int View_minHeight = 41;
	public static final int View_minWidth = 42;
	public static final int View_nextFocusDown = 32;
	public static final int View_nextFocusForward = 33;
	public static final int View_nextFocusLeft = 29;
	public static final int View_nextFocusRight = 30;
	public static final int View_nextFocusUp = 31;
	public static final int View_onClick = 46;
	public static final int View_overScrollMode = 47;
	/**
	 * View_padding sits at 4 and the four side paddings take 5 to 8: left 5, top 6, right 7,
	 * bottom 8.
	 */
	public static final int View_padding = 4;
	public static final int View_paddingBottom = 8;
	public static final int View_paddingLeft = 5;
	public static final int View_paddingRight = 7;
	public static final int View_paddingTop = 6;
	public static final int View_requiresFadingEdge = 27;
	public static final int View_rotation = 53;
	public static final int View_rotationX = 54;
	public static final int View_rotationY = 55;
	public static final int View_saveEnabled = 36;
	public static final int View_scaleX = 56;
	public static final int View_scaleY = 57;
	public static final int View_scrollX = 2;
	public static final int View_scrollY = 3;
	public static final int View_scrollbarAlwaysDrawHorizontalTrack = 24;
	public static final int View_scrollbarAlwaysDrawVerticalTrack = 25;
	public static final int View_scrollbarDefaultDelayBeforeFade = 18;
	public static final int View_scrollbarFadeDuration = 17;
	public static final int View_scrollbarSize = 19;
	public static final int View_scrollbarStyle = 14;
	public static final int View_scrollbarThumbHorizontal = 20;
	public static final int View_scrollbarThumbVertical = 21;
	public static final int View_scrollbarTrackHorizontal = 22;
	public static final int View_scrollbarTrackVertical = 23;
	public static final int View_scrollbars = 13;
	public static final int View_soundEffectsEnabled = 43;
	public static final int View_tag = 1;
	public static final int View_textAlignment = 62;
	public static final int View_textDirection = 61;
	public static final int View_transformPivotX = 51;
	public static final int View_transformPivotY = 52;
	public static final int View_translationX = 49;
	public static final int View_translationY = 50;
	public static final int View_verticalScrollbarPosition = 58;
	/**
	 * Index 11 selects 2130772067, that is 2130772056 + 11.
	 */
	public static final int View_visibility = 11;
	/**
	 * Ten consecutive values indexed 0 to 9; ViewGroup_splitMotionEvents = 9 picks the last,
	 * 2130772130.
	 */
	public static final int[] ViewGroup = { 2130772121,
			2130772122, 2130772123,
			2130772124, 2130772125,
			2130772126,
			2130772127, 2130772128,
			2130772129, 2130772130 };
	public static final int ViewGroup_addStatesFromChildren = 7;
	public static final int ViewGroup_alwaysDrawnWithCache = 6;
	public static final int ViewGroup_animateLayoutChanges = 0;
	public static final int ViewGroup_animationCache = 4;
	public static final int ViewGroup_clipChildren = 1;
	public static final int ViewGroup_clipToPadding = 2;
	public static final int ViewGroup_descendantFocusability = 8;
	public static final int ViewGroup_layoutAnimation = 3;
	public static final int ViewGroup_persistentDrawingCache = 5;
	public static final int ViewGroup_splitMotionEvents = 9;
	/**
	 * Eight ascending values, all in the lower range and not consecutive; every constant below
	 * carries the android_ prefix.
	 */
	public static final int[] ZrcAbsListView = { 16843003,
			16843004,
			16843005,
			16843006,
			16843008,
			16843009,
			16843051,
			16843313 };
	/**
	 * Index 5 selects 16843009, the sixth entry, since 16843007 is absent from the array.
	 */
	public static final int ZrcAbsListView_android_cacheColorHint = 5;
	public static final int ZrcAbsListView_android_choiceMode = 6;
	public static final int ZrcAbsListView_android_drawSelectorOnTop = 1;
	public static final int ZrcAbsListView_android_listSelector = 0;
	public static final int ZrcAbsListView_android_scrollingCache = 3;
	public static final int ZrcAbsListView_android_smoothScrollbar = 7;
	public static final int ZrcAbsListView_android_stackFromBottom = 2;
	public static final int ZrcAbsListView_android_transcriptMode = 4;
}
