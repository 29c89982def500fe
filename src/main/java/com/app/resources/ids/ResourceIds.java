/*
 * Holds a flat table of 847 named int constants and nothing else: no methods, no instance state
 * and no lookup logic. The values start at 0x7f090000 and climb by one from entry to entry up to
 * 0x7f09034E, while the names are laid out in case-sensitive ordinal (raw char code) order. Every
 * field is a static final int initialised from a literal, so it is a compile-time constant that
 * javac copies into any class reading it; a changed value reaches those classes only when they are
 * recompiled. Because the run has no gaps, no two names share a value, so callers can treat each
 * name as a distinct int key.
 */
package com.app.resources.ids;

/**
 * Declared final, so no subclass can add or shadow constants under these names. Every member is
 * static and is read as ResourceIds.NAME without an instance. Because each field is a constant
 * expression, it can serve as a case label in a switch over an int. Two case labels with the same
 * value would be a compile error, and the one-value-per-name layout below keeps that from
 * happening.
 */
public final class ResourceIds {
  /**
   * ALT opens the table at the base value 0x7f090000, which is 2131296256 in decimal. The ten
   * upper-case names come first because upper-case letters sort below lower-case ones in ordinal
   * order: 'Z' is 0x5A and 'a' is 0x61. Any entry's value is the base plus its zero-based position
   * in the table.
   */
  public static final int ALT = 0x7f090000;

  public static final int CTRL = 0x7f090001;

  public static final int FUNCTION = 0x7f090002;

  public static final int META = 0x7f090003;

  /**
   * Within the upper-case run, NO_DEBUG sorts ahead of SHIFT by its first letter. The three SHOW_
   * names are then ordered by what follows the shared prefix, with SHOW_PATH ahead of
   * SHOW_PROGRESS because 'A' is below 'R'.
   */
  public static final int NO_DEBUG = 0x7f090004;

  public static final int SHIFT = 0x7f090005;

  public static final int SHOW_ALL = 0x7f090006;

  public static final int SHOW_PATH = 0x7f090007;

  public static final int SHOW_PROGRESS = 0x7f090008;

  /**
   * SYM closes the upper-case run at 0x7f090009, position 9. It is the last value whose low hex
   * digit alone separates it from the base. The next entry carries into 0x7f09000A rather than
   * starting any new numbering.
   */
  public static final int SYM = 0x7f090009;

  /**
   * abl_stacks is the first lower-case name, at position 10 (0x7f09000A). It shows the rule that
   * holds throughout: offset from the base equals position. Ten upper-case entries precede it, so
   * its offset is 10.
   */
  public static final int abl_stacks = 0x7f09000A;

  public static final int accelerate = 0x7f09000B;

  /**
   * The action_ names from here to action_text sit together only as a side effect of sorting;
   * nothing in their values marks them as a family. action_bar (0x7f09000C) comes before
   * action_bar_activity_content because a name that is a prefix of another always sorts first.
   */
  public static final int action_bar = 0x7f09000C;

  public static final int action_bar_activity_content = 0x7f09000D;

  public static final int action_bar_container = 0x7f09000E;

  public static final int action_bar_root = 0x7f09000F;

  public static final int action_bar_spinner = 0x7f090010;

  public static final int action_bar_subtitle = 0x7f090011;

  public static final int action_bar_title = 0x7f090012;

  public static final int action_container = 0x7f090013;

  public static final int action_context_bar = 0x7f090014;

  public static final int action_divider = 0x7f090015;

  public static final int action_image = 0x7f090016;

  public static final int action_menu_divider = 0x7f090017;

  public static final int action_menu_presenter = 0x7f090018;

  public static final int action_mode_bar = 0x7f090019;

  public static final int action_mode_bar_stub = 0x7f09001A;

  public static final int action_mode_close_button = 0x7f09001B;

  public static final int action_text = 0x7f09001C;

  /**
   * actionbarLayoutId follows action_text rather than sitting among the action_bar names. Under
   * raw char codes, '_' (0x5F) is below 'b' (0x62). Keeping the table ordered when adding a name
   * therefore means comparing exact char codes, not ignoring case or underscores.
   */
  public static final int actionbarLayoutId = 0x7f09001D;

  public static final int actions = 0x7f09001E;

  public static final int activity_chooser_view_content = 0x7f09001F;

  /**
   * add sits at offset 0x20, 32 entries after ALT. If a name were inserted above it and the run
   * renumbered to stay unbroken, add and every later constant would rise by one. Classes already
   * compiled against the old numbers would keep the stale inlined ints until rebuilt.
   */
  public static final int add = 0x7f090020;

  public static final int alertTitle = 0x7f090021;

  public static final int all = 0x7f090022;

  public static final int always = 0x7f090023;

  public static final int anticipate = 0x7f090024;

  public static final int asConfigured = 0x7f090025;

  public static final int async = 0x7f090026;

  public static final int auto = 0x7f090027;

  public static final int back_iv = 0x7f090028;

  public static final int bannerContainer = 0x7f090029;

  public static final int bannerDefaultImage = 0x7f09002A;

  public static final int bannerTitle = 0x7f09002B;

  public static final int bannerViewPager = 0x7f09002C;

  public static final int barrier = 0x7f09002D;

  public static final int beginning = 0x7f09002E;

  public static final int binging_phone_et = 0x7f09002F;

  public static final int binging_verification_code_et = 0x7f090030;

  public static final int blocking = 0x7f090031;

  public static final int book_currency_commit_tv = 0x7f090032;

  public static final int book_currency_num_tv = 0x7f090033;

  public static final int book_currency_tablayout = 0x7f090034;

  public static final int book_currency_vp = 0x7f090035;

  public static final int both = 0x7f090036;

  public static final int bottom = 0x7f090037;

  public static final int bounce = 0x7f090038;

  public static final int bstv_top = 0x7f090039;

  /**
   * btn_confirm (0x7f09003A) and the later tv_confirm (0x7f09027F) share a suffix but are
   * unrelated ints 581 apart. Only the full name picks a value; a shared word in two names implies
   * nothing about their numbers.
   */
  public static final int btn_confirm = 0x7f09003A;

  public static final int buttonPanel = 0x7f09003B;

  public static final int bv_price = 0x7f09003C;

  public static final int cb_account_balance = 0x7f09003D;

  public static final int cb_auto_buy = 0x7f09003E;

  public static final int cb_batch = 0x7f09003F;

  public static final int cb_coupon_none = 0x7f090040;

  public static final int cb_selected = 0x7f090041;

  public static final int cb_weixin = 0x7f090042;

  /**
   * center and its five variants take the six adjacent values 0x7f090043 to 0x7f090048. They are
   * plain distinct ints, not flags, so no bit pattern encodes the shared prefix. A test such as
   * value == center matches that single name only, never the whole family.
   */
  public static final int center = 0x7f090043;

  public static final int center_circle = 0x7f090044;

  public static final int center_crop = 0x7f090045;

  public static final int center_horizontal = 0x7f090046;

  public static final int center_inside = 0x7f090047;

  public static final int center_vertical = 0x7f090048;

  public static final int chains = 0x7f090049;

  public static final int checkbox = 0x7f09004A;

  public static final int chronometer = 0x7f09004B;

  public static final int circle = 0x7f09004C;

  public static final int circleIndicator = 0x7f09004D;

  public static final int cl_stacks = 0x7f09004E;

  public static final int clamp = 0x7f09004F;

  public static final int clip_horizontal = 0x7f090050;

  public static final int clip_vertical = 0x7f090051;

  public static final int collapseActionView = 0x7f090052;

  public static final int container = 0x7f090053;

  public static final int content = 0x7f090054;

  public static final int contentPanel = 0x7f090055;

  public static final int coordinator = 0x7f090056;

  public static final int cos = 0x7f090057;

  /**
   * custom (0x7f090058), customPanel (0x7f090059) and custom_selector (0x7f09005A) show a
   * three-way ordering: the bare name first, then 'P' (0x50), then '_' (0x5F). The same
   * prefix-then-uppercase-then-underscore pattern repeats in many families below.
   */
  public static final int custom = 0x7f090058;

  public static final int customPanel = 0x7f090059;

  public static final int custom_selector = 0x7f09005A;

  public static final int data_modify_commit_tv = 0x7f09005B;

  public static final int decelerate = 0x7f09005C;

  public static final int decor_content_parent = 0x7f09005D;

  public static final int default_activity_button = 0x7f09005E;

  public static final int default_footer_progressbar = 0x7f09005F;

  public static final int default_footer_title = 0x7f090060;

  public static final int default_header_arrow = 0x7f090061;

  public static final int default_header_progressbar = 0x7f090062;

  public static final int default_header_text = 0x7f090063;

  public static final int default_header_time = 0x7f090064;

  public static final int default_header_title = 0x7f090065;

  public static final int deltaRelative = 0x7f090066;

  public static final int design_bottom_sheet = 0x7f090067;

  public static final int design_menu_item_action_area = 0x7f090068;

  public static final int design_menu_item_action_area_stub = 0x7f090069;

  public static final int design_menu_item_text = 0x7f09006A;

  public static final int design_navigation_view = 0x7f09006B;

  public static final int dimensions = 0x7f09006C;

  public static final int direct = 0x7f09006D;

  public static final int disableHome = 0x7f09006E;

  public static final int divider_line = 0x7f09006F;

  /**
   * drag and its four directional variants run from 0x7f090070 to 0x7f090074. The directions
   * follow alphabetical order (Down, Left, Right, Up), not a spatial cycle. Adding one to drag
   * gives dragDown simply because it is the next name in sort order.
   */
  public static final int drag = 0x7f090070;

  public static final int dragDown = 0x7f090071;

  public static final int dragLeft = 0x7f090072;

  public static final int dragRight = 0x7f090073;

  public static final int dragUp = 0x7f090074;

  public static final int earning_fragment_tablayout = 0x7f090075;

  public static final int earning_fragment_vp = 0x7f090076;

  public static final int earning_now_withdrawals_tv = 0x7f090077;

  public static final int earning_payment_tv = 0x7f090078;

  /**
   * easeIn, easeInOut and easeOut take 0x7f090079 to 0x7f09007B. easeInOut falls between the other
   * two because the shorter easeIn is its prefix and 'I' is below 'O'.
   */
  public static final int easeIn = 0x7f090079;

  public static final int easeInOut = 0x7f09007A;

  public static final int easeOut = 0x7f09007B;

  public static final int edit_query = 0x7f09007C;

  public static final int empty_view = 0x7f09007D;

  public static final int end = 0x7f09007E;

  public static final int enterAlways = 0x7f09007F;

  public static final int enterAlwaysCollapsed = 0x7f090080;

  /**
   * The et_ names fill the nine values 0x7f090081 to 0x7f090089, from et_address to et_receiver.
   * Adding another et_ name in order would push exitUntilCollapsed and everything after it up by
   * one.
   */
  public static final int et_address = 0x7f090081;

  public static final int et_alipay_account = 0x7f090082;

  public static final int et_area = 0x7f090083;

  public static final int et_comment = 0x7f090084;

  public static final int et_mobile = 0x7f090085;

  public static final int et_nickname = 0x7f090086;

  public static final int et_phone = 0x7f090087;

  public static final int et_realname = 0x7f090088;

  public static final int et_receiver = 0x7f090089;

  public static final int exitUntilCollapsed = 0x7f09008A;

  public static final int expand_activities_button = 0x7f09008B;

  public static final int expand_text_view = 0x7f09008C;

  public static final int expanded_menu = 0x7f09008D;

  public static final int fast = 0x7f09008E;

  /**
   * fill and its four variants take 0x7f09008F to 0x7f090093. fill_parent is a separate constant
   * from parent, which sits far later at 0x7f090180. The two share no value even though one name
   * contains the other.
   */
  public static final int fill = 0x7f09008F;

  public static final int fill_horizontal = 0x7f090090;

  public static final int fill_parent = 0x7f090091;

  public static final int fill_vertical = 0x7f090092;

  public static final int filled = 0x7f090093;

  public static final int fit_center = 0x7f090094;

  public static final int fit_end = 0x7f090095;

  public static final int fit_start = 0x7f090096;

  public static final int fit_xy = 0x7f090097;

  public static final int fixed = 0x7f090098;

  /**
   * The fl_ run covers nine values, 0x7f090099 to 0x7f0900A1. fl_root lands at 0x7f09009F, and
   * fl_search then continues at 0x7f0900A0 by ordinary hex carry.
   */
  public static final int fl_content = 0x7f090099;

  public static final int fl_coupon = 0x7f09009A;

  public static final int fl_download_all_catalog = 0x7f09009B;

  public static final int fl_image = 0x7f09009C;

  public static final int fl_opt = 0x7f09009D;

  public static final int fl_recharge = 0x7f09009E;

  public static final int fl_root = 0x7f09009F;

  public static final int fl_search = 0x7f0900A0;

  public static final int fl_selected = 0x7f0900A1;

  public static final int flip = 0x7f0900A2;

  public static final int follow = 0x7f0900A3;

  public static final int forever = 0x7f0900A4;

  /**
   * The fragment_ names span 23 entries, 0x7f0900A5 to 0x7f0900BB (0xBB minus 0xA5 is 22, plus
   * one). Letters right after the prefix order them, so fragment_b_ sorts ahead of fragment_c_ and
   * fragment_webview ends the group.
   */
  public static final int fragment_b_horn_iv = 0x7f0900A5;

  public static final int fragment_b_more_iv = 0x7f0900A6;

  public static final int fragment_c_banner = 0x7f0900A7;

  public static final int fragment_c_tl = 0x7f0900A8;

  public static final int fragment_c_vp = 0x7f0900A9;

  public static final int fragment_lower_agent_a_iv = 0x7f0900AA;

  public static final int fragment_lower_agent_b_iv = 0x7f0900AB;

  public static final int fragment_lower_agent_tv = 0x7f0900AC;

  public static final int fragment_myfriends_tl = 0x7f0900AD;

  public static final int fragment_myfriends_vp = 0x7f0900AE;

  public static final int fragment_read_details_bottom_add_tv = 0x7f0900AF;

  public static final int fragment_read_details_bottom_ll = 0x7f0900B0;

  public static final int fragment_search_clear_iv = 0x7f0900B1;

  public static final int fragment_search_custom_flowlayout = 0x7f0900B2;

  public static final int fragment_search_et = 0x7f0900B3;

  public static final int fragment_search_flowlayout = 0x7f0900B4;

  public static final int fragment_setting_loginstatus_tv = 0x7f0900B5;

  public static final int fragment_share_a_ll = 0x7f0900B6;

  public static final int fragment_share_b_ll = 0x7f0900B7;

  public static final int fragment_share_c_ll = 0x7f0900B8;

  public static final int fragment_share_d_ll = 0x7f0900B9;

  public static final int fragment_share_e_ll = 0x7f0900BA;

  public static final int fragment_webview = 0x7f0900BB;

  /**
   * fullWebView (0x7f0900BC) follows fragment_webview because 'u' is above 'r'. It is a different
   * constant from webview (0x7f09033B) and wvPopwin (0x7f09034E) despite the shared word.
   */
  public static final int fullWebView = 0x7f0900BC;

  public static final int ghost_view = 0x7f0900BD;

  public static final int glide_custom_view_target_tag = 0x7f0900BE;

  public static final int gone = 0x7f0900BF;

  public static final int group_divider = 0x7f0900C0;

  public static final int groups = 0x7f0900C1;

  public static final int gv_gifts = 0x7f0900C2;

  /**
   * home (0x7f0900C3) is a prefix of homeAsUp, so it takes the lower of the two adjacent values.
   * The same rule places icon before icon_group and image before imageView just below.
   */
  public static final int home = 0x7f0900C3;

  public static final int homeAsUp = 0x7f0900C4;

  public static final int horizontal = 0x7f0900C5;

  public static final int icon = 0x7f0900C6;

  public static final int icon_group = 0x7f0900C7;

  public static final int ifRoom = 0x7f0900C8;

  public static final int image = 0x7f0900C9;

  public static final int imageView = 0x7f0900CA;

  public static final int imgRichpushBtnBack = 0x7f0900CB;

  public static final int imgView = 0x7f0900CC;

  public static final int indicatorInside = 0x7f0900CD;

  public static final int info = 0x7f0900CE;

  public static final int invation_back_iv = 0x7f0900CF;

  public static final int invation_code_commit_tv = 0x7f0900D0;

  public static final int invation_code_et = 0x7f0900D1;

  public static final int invation_code_hint_et = 0x7f0900D2;

  public static final int invisible = 0x7f0900D3;

  public static final int invitation_read_poster_iv = 0x7f0900D4;

  public static final int invitation_read_share_rl = 0x7f0900D5;

  public static final int italic = 0x7f0900D6;

  public static final int item = 0x7f0900D7;

  public static final int item_touch_helper_previous_elevation = 0x7f0900D8;

  /**
   * The iv_ names form a 54-entry run, 0x7f0900D9 to 0x7f09010E. Digits sort before letters ('0'
   * is 0x30), so iv_01 through iv_3 lead the run. iv_01 precedes iv_1 because '0' is below '1'.
   */
  public static final int iv_01 = 0x7f0900D9;

  public static final int iv_02 = 0x7f0900DA;

  public static final int iv_03 = 0x7f0900DB;

  public static final int iv_1 = 0x7f0900DC;

  public static final int iv_2 = 0x7f0900DD;

  public static final int iv_3 = 0x7f0900DE;

  public static final int iv_ad = 0x7f0900DF;

  public static final int iv_ads_task_above_menu = 0x7f0900E0;

  public static final int iv_ads_task_bottom = 0x7f0900E1;

  public static final int iv_ads_task_bottom_close = 0x7f0900E2;

  public static final int iv_agent_earn = 0x7f0900E3;

  public static final int iv_arrow = 0x7f0900E4;

  public static final int iv_award_bg = 0x7f0900E5;

  public static final int iv_award_image = 0x7f0900E6;

  public static final int iv_back = 0x7f0900E7;

  public static final int iv_bg = 0x7f0900E8;

  public static final int iv_card_bg = 0x7f0900E9;

  public static final int iv_close = 0x7f0900EA;

  public static final int iv_continue_read = 0x7f0900EB;

  public static final int iv_coupon_bg = 0x7f0900EC;

  public static final int iv_cover = 0x7f0900ED;

  public static final int iv_download_all_catalog = 0x7f0900EE;

  public static final int iv_empty_tip = 0x7f0900EF;

  public static final int iv_gift_img = 0x7f0900F0;

  public static final int iv_gift_selected = 0x7f0900F1;

  public static final int iv_give = 0x7f0900F2;

  public static final int iv_guide_item = 0x7f0900F3;

  public static final int iv_head = 0x7f0900F4;

  public static final int iv_headimage = 0x7f0900F5;

  public static final int iv_iamge = 0x7f0900F6;

  public static final int iv_icon = 0x7f0900F7;

  public static final int iv_image = 0x7f0900F8;

  public static final int iv_loading = 0x7f0900F9;

  public static final int iv_lottery_envelope = 0x7f0900FA;

  public static final int iv_menu = 0x7f0900FB;

  public static final int iv_menu_2 = 0x7f0900FC;

  public static final int iv_people_num = 0x7f0900FD;

  public static final int iv_rank_top = 0x7f0900FE;

  /**
   * iv_right takes 0x7f0900FF and iv_right_arrow the next value, 0x7f090100. The carry into the
   * third hex digit is plain addition, with no boundary or reserved range at 0x100.
   */
  public static final int iv_right = 0x7f0900FF;

  public static final int iv_right_arrow = 0x7f090100;

  public static final int iv_right_beside = 0x7f090101;

  public static final int iv_search = 0x7f090102;

  public static final int iv_search_2 = 0x7f090103;

  public static final int iv_selected = 0x7f090104;

  public static final int iv_sex = 0x7f090105;

  public static final int iv_share = 0x7f090106;

  public static final int iv_sign = 0x7f090107;

  public static final int iv_sign_2 = 0x7f090108;

  public static final int iv_spread = 0x7f090109;

  public static final int iv_state = 0x7f09010A;

  public static final int iv_task = 0x7f09010B;

  public static final int iv_title = 0x7f09010C;

  public static final int iv_top = 0x7f09010D;

  public static final int iv_top_bg = 0x7f09010E;

  public static final int jumpToEnd = 0x7f09010F;

  public static final int jumpToStart = 0x7f090110;

  public static final int labeled = 0x7f090111;

  public static final int largeLabel = 0x7f090112;

  public static final int layout = 0x7f090113;

  /**
   * layout1 lands between layout and layout_balance. '1' (0x31) sorts below '_' (0x5F), so a
   * numeric suffix on a name always precedes an underscore-extended name with the same stem.
   */
  public static final int layout1 = 0x7f090114;

  public static final int layout_balance = 0x7f090115;

  public static final int layout_bulk_select1 = 0x7f090116;

  public static final int layout_bulk_select2 = 0x7f090117;

  public static final int layout_bulk_select3 = 0x7f090118;

  public static final int layout_content_item = 0x7f090119;

  public static final int layout_minus = 0x7f09011A;

  public static final int layout_plus = 0x7f09011B;

  public static final int layout_selector_root = 0x7f09011C;

  public static final int left = 0x7f09011D;

  public static final int line = 0x7f09011E;

  public static final int line1 = 0x7f09011F;

  public static final int line3 = 0x7f090120;

  public static final int linear = 0x7f090121;

  public static final int listMode = 0x7f090122;

  public static final int list_item = 0x7f090123;

  /**
   * llDayNight (0x7f090124) precedes ll_15_days because 'D' (0x44) is below '_' (0x5F). ll_15_days
   * then precedes ll_7_days since '1' is below '7'. The comparison is char by char, not numeric,
   * so "15" sorts ahead of "7".
   */
  public static final int llDayNight = 0x7f090124;

  public static final int ll_15_days = 0x7f090125;

  public static final int ll_7_days = 0x7f090126;

  public static final int ll_amout = 0x7f090127;

  public static final int ll_bottom = 0x7f090128;

  public static final int ll_buy = 0x7f090129;

  public static final int ll_clear_cache = 0x7f09012A;

  public static final int ll_content = 0x7f09012B;

  public static final int ll_continue = 0x7f09012C;

  public static final int ll_empty = 0x7f09012D;

  public static final int ll_excel_content = 0x7f09012E;

  public static final int ll_excel_header = 0x7f09012F;

  public static final int ll_exchange_sex = 0x7f090130;

  public static final int ll_expenditure = 0x7f090131;

  public static final int ll_female = 0x7f090132;

  public static final int ll_full_sign_award = 0x7f090133;

  public static final int ll_invite_code = 0x7f090134;

  /**
   * ll_item at 0x7f090135 sits in the middle of the 32-entry ll_ run, 0x7f090124 to 0x7f090143
   * counting llDayNight. The run is the second largest prefix family after tv_.
   */
  public static final int ll_item = 0x7f090135;

  public static final int ll_lottery = 0x7f090136;

  public static final int ll_male = 0x7f090137;

  public static final int ll_month_vote = 0x7f090138;

  public static final int ll_my_score = 0x7f090139;

  public static final int ll_not_winning = 0x7f09013A;

  public static final int ll_notificaiton = 0x7f09013B;

  public static final int ll_read_start = 0x7f09013C;

  public static final int ll_recommend = 0x7f09013D;

  public static final int ll_result = 0x7f09013E;

  public static final int ll_share = 0x7f09013F;

  public static final int ll_shelf_opt = 0x7f090140;

  public static final int ll_sub = 0x7f090141;

  public static final int ll_vip_of_coupon = 0x7f090142;

  public static final int ll_vip_recharge = 0x7f090143;

  public static final int ll_winning = 0x7f090144;

  public static final int login_back_iv = 0x7f090145;

  public static final int login_cancel_tv = 0x7f090146;

  public static final int login_commit_tv = 0x7f090147;

  public static final int lotteryview = 0x7f090148;

  public static final int lower_agent_a_ll = 0x7f090149;

  public static final int lower_agent_b_ll = 0x7f09014A;

  public static final int lv_first_agent = 0x7f09014B;

  public static final int lv_second_agent = 0x7f09014C;

  public static final int main_framelayout_tab = 0x7f09014D;

  public static final int main_framelayout_tab_this = 0x7f09014E;

  /**
   * main_tab (0x7f09014F) is a prefix of the main_tab_ names and so precedes them. main_tab_my_rb
   * comes after main_tab_ll because 'm' is above 'l', not because of its position on any screen.
   */
  public static final int main_tab = 0x7f09014F;

  public static final int main_tab_a_rb = 0x7f090150;

  public static final int main_tab_b_rb = 0x7f090151;

  public static final int main_tab_c_rb = 0x7f090152;

  public static final int main_tab_ll = 0x7f090153;

  public static final int main_tab_my_rb = 0x7f090154;

  public static final int masked = 0x7f090155;

  public static final int matrix = 0x7f090156;

  public static final int medium = 0x7f090157;

  public static final int message = 0x7f090158;

  public static final int message_fragment_tablayout = 0x7f090159;

  public static final int message_fragment_vp = 0x7f09015A;

  public static final int middle = 0x7f09015B;

  public static final int mini = 0x7f09015C;

  public static final int mirror = 0x7f09015D;

  public static final int mlmi_icon_left_iv = 0x7f09015E;

  public static final int month_ticket_down_iv = 0x7f09015F;

  public static final int month_ticket_num_tv = 0x7f090160;

  public static final int month_ticket_rule_tv = 0x7f090161;

  public static final int month_ticket_up_iv = 0x7f090162;

  public static final int mtrl_child_content_container = 0x7f090163;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090164;

  public static final int multiply = 0x7f090165;

  public static final int mv_news = 0x7f090166;

  public static final int my_account_all_money_tv = 0x7f090167;

  public static final int my_account_bookmoney_tv = 0x7f090168;

  public static final int my_account_idinfo_tv = 0x7f090169;

  public static final int my_currency_ll = 0x7f09016A;

  public static final int my_earning_ll = 0x7f09016B;

  public static final int my_head_iv = 0x7f09016C;

  public static final int my_name_login_tv = 0x7f09016D;

  public static final int my_name_tv = 0x7f09016E;

  public static final int my_self_setting_rl = 0x7f09016F;

  public static final int myfriends_state_tv = 0x7f090170;

  public static final int navigation_bar = 0x7f090171;

  public static final int navigation_bar_2 = 0x7f090172;

  public static final int navigation_header_container = 0x7f090173;

  /**
   * never, none and normal take 0x7f090174 to 0x7f090176, ordered by their second and third
   * letters. Being adjacent ints does not make them interchangeable.
   */
  public static final int never = 0x7f090174;

  public static final int none = 0x7f090175;

  public static final int normal = 0x7f090176;

  public static final int notification_background = 0x7f090177;

  public static final int notification_main_column = 0x7f090178;

  public static final int notification_main_column_container = 0x7f090179;

  public static final int numIndicator = 0x7f09017A;

  public static final int numIndicatorInside = 0x7f09017B;

  public static final int outline = 0x7f09017C;

  public static final int overlap = 0x7f09017D;

  public static final int packed = 0x7f09017E;

  public static final int parallax = 0x7f09017F;

  /**
   * parent (0x7f090180), parentPanel, parentRelative and parent_matrix show uppercase
   * continuations ('P' then 'R') sorting ahead of the underscore one. That puts parent_matrix last
   * at 0x7f090183.
   */
  public static final int parent = 0x7f090180;

  public static final int parentPanel = 0x7f090181;

  public static final int parentRelative = 0x7f090182;

  public static final int parent_matrix = 0x7f090183;

  public static final int path = 0x7f090184;

  public static final int pathRelative = 0x7f090185;

  public static final int pb_progress = 0x7f090186;

  public static final int percent = 0x7f090187;

  public static final int phone_binging_commit_btn = 0x7f090188;

  public static final int phone_binging_content_ll = 0x7f090189;

  public static final int phone_binging_result_ll = 0x7f09018A;

  public static final int phone_num_binging_tv = 0x7f09018B;

  public static final int phone_send_message_btn = 0x7f09018C;

  public static final int pin = 0x7f09018D;

  public static final int placeholder = 0x7f09018E;

  public static final int popLayoutId = 0x7f09018F;

  public static final int position = 0x7f090190;

  /**
   * progreebar_battery (0x7f090191) sorts before progressBar because the seventh letters are 'e'
   * and 's'. The names are used exactly as spelled; only their char codes decide the order.
   */
  public static final int progreebar_battery = 0x7f090191;

  public static final int progressBar = 0x7f090192;

  public static final int progress_circular = 0x7f090193;

  public static final int progress_horizontal = 0x7f090194;

  public static final int prompt_dialog_tv = 0x7f090195;

  public static final int pushPrograssBar = 0x7f090196;

  public static final int radio = 0x7f090197;

  public static final int ratio = 0x7f090198;

  public static final int rb_imitate = 0x7f090199;

  public static final int rb_smooth = 0x7f09019A;

  public static final int rb_vertical = 0x7f09019B;

  public static final int readDetailsSpringview = 0x7f09019C;

  public static final int read_details_back_iv = 0x7f09019D;

  public static final int read_details_startRead_tv = 0x7f09019E;

  public static final int read_details_whole_purchase_tv = 0x7f09019F;

  /**
   * The read_main_ names form a 33-entry block, 0x7f0901A0 to 0x7f0901C0. The four
   * read_main_theme_ names sit on consecutive values 0x7f0901BA to 0x7f0901BD. Adding one to
   * read_main_theme_a_rb gives read_main_theme_b_rb only for as long as no name sorts between
   * them.
   */
  public static final int read_main_bottom_ll = 0x7f0901A0;

  public static final int read_main_catalog_back_iv = 0x7f0901A1;

  public static final int read_main_catalog_content_ll = 0x7f0901A2;

  public static final int read_main_catalog_iv = 0x7f0901A3;

  public static final int read_main_catalog_ll = 0x7f0901A4;

  public static final int read_main_catalog_tv = 0x7f0901A5;

  public static final int read_main_comment_iv = 0x7f0901A6;

  public static final int read_main_comment_ll = 0x7f0901A7;

  public static final int read_main_comment_tv = 0x7f0901A8;

  public static final int read_main_downchapter_tv = 0x7f0901A9;

  public static final int read_main_fl = 0x7f0901AA;

  public static final int read_main_mode_iv = 0x7f0901AB;

  public static final int read_main_mode_tv = 0x7f0901AC;

  public static final int read_main_more_details_iv = 0x7f0901AD;

  public static final int read_main_more_details_tv = 0x7f0901AE;

  public static final int read_main_recommend_reward_ll = 0x7f0901AF;

  public static final int read_main_rl = 0x7f0901B0;

  public static final int read_main_seekBar = 0x7f0901B1;

  public static final int read_main_setting_cb = 0x7f0901B2;

  public static final int read_main_setting_content_ll = 0x7f0901B3;

  public static final int read_main_setting_iv = 0x7f0901B4;

  public static final int read_main_setting_ll = 0x7f0901B5;

  public static final int read_main_setting_night_iv = 0x7f0901B6;

  public static final int read_main_setting_sun_iv = 0x7f0901B7;

  public static final int read_main_setting_tv = 0x7f0901B8;

  public static final int read_main_share_ll = 0x7f0901B9;

  public static final int read_main_theme_a_rb = 0x7f0901BA;

  public static final int read_main_theme_b_rb = 0x7f0901BB;

  public static final int read_main_theme_c_rb = 0x7f0901BC;

  public static final int read_main_theme_d_rb = 0x7f0901BD;

  public static final int read_main_tjds_iv = 0x7f0901BE;

  public static final int read_main_tjds_tv = 0x7f0901BF;

  public static final int read_main_upchapter_tv = 0x7f0901C0;

  public static final int read_more_ll = 0x7f0901C1;

  public static final int read_typeface_siz_down_rb = 0x7f0901C2;

  public static final int read_typeface_siz_up_rb = 0x7f0901C3;

  public static final int recommend_vote_a_cb = 0x7f0901C4;

  public static final int recommend_vote_b_cb = 0x7f0901C5;

  public static final int recommend_vote_c_cb = 0x7f0901C6;

  public static final int recommend_vote_d_cb = 0x7f0901C7;

  public static final int rect = 0x7f0901C8;

  public static final int rectangles = 0x7f0901C9;

  /**
   * recyclerView (0x7f0901CA) and recyclerview (0x7f0901CB) differ only in the case of one letter
   * but are two separate constants. 'V' (0x56) is below 'v' (0x76), which fixes their order.
   * Merging or renaming either would change which int callers get.
   */
  public static final int recyclerView = 0x7f0901CA;

  public static final int recyclerview = 0x7f0901CB;

  public static final int repeat = 0x7f0901CC;

  public static final int reverseSawtooth = 0x7f0901CD;

  public static final int rg_flip_style = 0x7f0901CE;

  public static final int right = 0x7f0901CF;

  public static final int right_icon = 0x7f0901D0;

  public static final int right_side = 0x7f0901D1;

  public static final int rlRichpushTitleBar = 0x7f0901D2;

  public static final int rl_buy_detail = 0x7f0901D3;

  public static final int rl_charge = 0x7f0901D4;

  public static final int rl_content = 0x7f0901D5;

  public static final int rl_info = 0x7f0901D6;

  public static final int rl_item = 0x7f0901D7;

  public static final int rl_root = 0x7f0901D8;

  public static final int rl_sub_whole = 0x7f0901D9;

  public static final int rl_text = 0x7f0901DA;

  /**
   * The rv_ names run 16 entries, 0x7f0901DB to 0x7f0901EA. This run and the sv_ run farther down
   * share several suffixes, such as book, catalog and rank, without any fixed numeric distance
   * between matching pairs.
   */
  public static final int rv_amount = 0x7f0901DB;

  public static final int rv_book = 0x7f0901DC;

  public static final int rv_catalog = 0x7f0901DD;

  public static final int rv_comment = 0x7f0901DE;

  public static final int rv_coupon = 0x7f0901DF;

  public static final int rv_data = 0x7f0901E0;

  public static final int rv_free = 0x7f0901E1;

  public static final int rv_navid = 0x7f0901E2;

  public static final int rv_orderby = 0x7f0901E3;

  public static final int rv_rank = 0x7f0901E4;

  public static final int rv_recharge = 0x7f0901E5;

  public static final int rv_rule = 0x7f0901E6;

  public static final int rv_selected = 0x7f0901E7;

  public static final int rv_tstype = 0x7f0901E8;

  public static final int rv_update_time = 0x7f0901E9;

  public static final int rv_xstype = 0x7f0901EA;

  public static final int save_image_matrix = 0x7f0901EB;

  public static final int save_non_transition_alpha = 0x7f0901EC;

  public static final int save_scale_type = 0x7f0901ED;

  public static final int sawtooth = 0x7f0901EE;

  public static final int screen = 0x7f0901EF;

  public static final int scroll = 0x7f0901F0;

  public static final int scrollIndicatorDown = 0x7f0901F1;

  public static final int scrollIndicatorUp = 0x7f0901F2;

  public static final int scrollView = 0x7f0901F3;

  public static final int scrollable = 0x7f0901F4;

  /**
   * The search_ names occupy 13 values, 0x7f0901F5 to 0x7f090201. search_src_text reaches
   * 0x7f090200, the first value with a 2 in its third hex digit.
   */
  public static final int search_badge = 0x7f0901F5;

  public static final int search_bar = 0x7f0901F6;

  public static final int search_button = 0x7f0901F7;

  public static final int search_close_btn = 0x7f0901F8;

  public static final int search_edit_frame = 0x7f0901F9;

  public static final int search_go_btn = 0x7f0901FA;

  public static final int search_hot_name_tv = 0x7f0901FB;

  public static final int search_mag_icon = 0x7f0901FC;

  public static final int search_plate = 0x7f0901FD;

  public static final int search_shake_iv = 0x7f0901FE;

  public static final int search_shake_opensong_cb = 0x7f0901FF;

  public static final int search_src_text = 0x7f090200;

  public static final int search_voice_btn = 0x7f090201;

  public static final int seekBarLight = 0x7f090202;

  public static final int select_dialog_listview = 0x7f090203;

  public static final int selected = 0x7f090204;

  public static final int share_back_iv = 0x7f090205;

  public static final int share_commission_tv = 0x7f090206;

  public static final int share_read_num_tv = 0x7f090207;

  public static final int shortcut = 0x7f090208;

  public static final int showCustom = 0x7f090209;

  public static final int showHome = 0x7f09020A;

  public static final int showTitle = 0x7f09020B;

  public static final int sin = 0x7f09020C;

  public static final int slow = 0x7f09020D;

  public static final int smallLabel = 0x7f09020E;

  public static final int smv_news = 0x7f09020F;

  public static final int snackbar_action = 0x7f090210;

  public static final int snackbar_text = 0x7f090211;

  public static final int snap = 0x7f090212;

  public static final int snapMargins = 0x7f090213;

  public static final int spacer = 0x7f090214;

  public static final int splash_progress = 0x7f090215;

  public static final int spline = 0x7f090216;

  public static final int split_action_bar = 0x7f090217;

  public static final int spread = 0x7f090218;

  public static final int spread_inside = 0x7f090219;

  public static final int springview = 0x7f09021A;

  public static final int square = 0x7f09021B;

  public static final int src_atop = 0x7f09021C;

  public static final int src_in = 0x7f09021D;

  public static final int src_over = 0x7f09021E;

  public static final int ss_push = 0x7f09021F;

  public static final int standard = 0x7f090220;

  /**
   * start (0x7f090221) precedes startHorizontal and startVertical. The two variants follow each
   * other by 'H' (0x48) sorting below 'V' (0x56).
   */
  public static final int start = 0x7f090221;

  public static final int startHorizontal = 0x7f090222;

  public static final int startVertical = 0x7f090223;

  public static final int stretch = 0x7f090224;

  public static final int structure_fragment_tablayout = 0x7f090225;

  public static final int structure_fragment_vp = 0x7f090226;

  public static final int submenuarrow = 0x7f090227;

  public static final int submit_area = 0x7f090228;

  public static final int sure_dialog_add_ll = 0x7f090229;

  public static final int sure_dialog_sure_tv = 0x7f09022A;

  public static final int sv_book = 0x7f09022B;

  public static final int sv_catalog = 0x7f09022C;

  public static final int sv_comment = 0x7f09022D;

  public static final int sv_data = 0x7f09022E;

  public static final int sv_rank = 0x7f09022F;

  public static final int tabLayout = 0x7f090230;

  public static final int tabMode = 0x7f090231;

  public static final int tab_child_1 = 0x7f090232;

  public static final int tab_sign_tv = 0x7f090233;

  public static final int tab_text = 0x7f090234;

  /**
   * tag_transition_group and the two tag_unhandled_ names take 0x7f090235 to 0x7f090237. Like
   * every entry, they are unique ints, which lets them act as keys that cannot collide with any
   * other name here.
   */
  public static final int tag_transition_group = 0x7f090235;

  public static final int tag_unhandled_key_event_manager = 0x7f090236;

  public static final int tag_unhandled_key_listeners = 0x7f090237;

  public static final int tagflowlayout = 0x7f090238;

  public static final int tb_title = 0x7f090239;

  /**
   * text, text2, textSpacerNoButtons, textSpacerNoTitle, textStart, textView, text_endLoading and
   * then the textinput_ names show the full ordering chain. The order runs bare name, digit,
   * uppercase letters by code, underscore, then lowercase continuation.
   */
  public static final int text = 0x7f09023A;

  public static final int text2 = 0x7f09023B;

  public static final int textSpacerNoButtons = 0x7f09023C;

  public static final int textSpacerNoTitle = 0x7f09023D;

  public static final int textStart = 0x7f09023E;

  public static final int textView = 0x7f09023F;

  public static final int text_endLoading = 0x7f090240;

  public static final int text_input_password_toggle = 0x7f090241;

  public static final int textinput_counter = 0x7f090242;

  public static final int textinput_error = 0x7f090243;

  public static final int textinput_helper_text = 0x7f090244;

  public static final int time = 0x7f090245;

  public static final int title = 0x7f090246;

  public static final int titleDividerNoCustom = 0x7f090247;

  public static final int titleView = 0x7f090248;

  public static final int title_name_tv = 0x7f090249;

  public static final int title_template = 0x7f09024A;

  public static final int tl_coupon = 0x7f09024B;

  public static final int tl_store = 0x7f09024C;

  public static final int toggle = 0x7f09024D;

  public static final int top = 0x7f09024E;

  public static final int topPanel = 0x7f09024F;

  public static final int touch_outside = 0x7f090250;

  public static final int transitionToEnd = 0x7f090251;

  public static final int transitionToStart = 0x7f090252;

  public static final int transition_current_scene = 0x7f090253;

  public static final int transition_layout_save = 0x7f090254;

  public static final int transition_position = 0x7f090255;

  public static final int transition_scene_layoutid_cache = 0x7f090256;

  public static final int transition_transform = 0x7f090257;

  public static final int triangle = 0x7f090258;

  public static final int tvRichpushTitle = 0x7f090259;

  /**
   * The tv_ run is the largest prefix family: 204 entries from tv_1 at 0x7f09025A to tv_word_num
   * at 0x7f090325 (0xCB apart, plus one). That is about a quarter of all 847 constants.
   */
  public static final int tv_1 = 0x7f09025A;

  public static final int tv_2 = 0x7f09025B;

  public static final int tv_3 = 0x7f09025C;

  public static final int tv_about = 0x7f09025D;

  public static final int tv_action = 0x7f09025E;

  public static final int tv_ad_title = 0x7f09025F;

  public static final int tv_agent_earn_tip = 0x7f090260;

  public static final int tv_agent_num = 0x7f090261;

  public static final int tv_amount = 0x7f090262;

  public static final int tv_amount_unit = 0x7f090263;

  public static final int tv_audit_time = 0x7f090264;

  public static final int tv_audit_time_tip = 0x7f090265;

  public static final int tv_award = 0x7f090266;

  public static final int tv_award_name = 0x7f090267;

  public static final int tv_award_state = 0x7f090268;

  public static final int tv_balance = 0x7f090269;

  public static final int tv_balance_all = 0x7f09026A;

  public static final int tv_balance_warning = 0x7f09026B;

  public static final int tv_batch = 0x7f09026C;

  public static final int tv_binding = 0x7f09026D;

  public static final int tv_book_currency = 0x7f09026E;

  public static final int tv_book_name = 0x7f09026F;

  public static final int tv_bulk_buy_price = 0x7f090270;

  /**
   * The numbered tv_bulk_select_count and tv_bulk_select_rebate names each take three consecutive
   * values, 0x7f090271 to 0x7f090273 and 0x7f090274 to 0x7f090276. A trailing digit keeps the
   * members of a numbered set adjacent.
   */
  public static final int tv_bulk_select_count1 = 0x7f090271;

  public static final int tv_bulk_select_count2 = 0x7f090272;

  public static final int tv_bulk_select_count3 = 0x7f090273;

  public static final int tv_bulk_select_rebate1 = 0x7f090274;

  public static final int tv_bulk_select_rebate2 = 0x7f090275;

  public static final int tv_bulk_select_rebate3 = 0x7f090276;

  public static final int tv_buy = 0x7f090277;

  public static final int tv_buycount = 0x7f090278;

  public static final int tv_cache_size = 0x7f090279;

  public static final int tv_cancel = 0x7f09027A;

  public static final int tv_catalog_name = 0x7f09027B;

  public static final int tv_chapter = 0x7f09027C;

  public static final int tv_code_title = 0x7f09027D;

  public static final int tv_condition = 0x7f09027E;

  public static final int tv_confirm = 0x7f09027F;

  public static final int tv_content = 0x7f090280;

  public static final int tv_continue_invite = 0x7f090281;

  public static final int tv_count = 0x7f090282;

  public static final int tv_coupon_amount = 0x7f090283;

  public static final int tv_coupon_day1 = 0x7f090284;

  public static final int tv_coupon_day2 = 0x7f090285;

  public static final int tv_coupon_day3 = 0x7f090286;

  public static final int tv_coupon_name = 0x7f090287;

  /**
   * tv_coupon_status (0x7f090288) precedes tv_coupon_status1 through tv_coupon_status3, because a
   * name sorts before any longer name it prefixes.
   */
  public static final int tv_coupon_status = 0x7f090288;

  public static final int tv_coupon_status1 = 0x7f090289;

  public static final int tv_coupon_status2 = 0x7f09028A;

  public static final int tv_coupon_status3 = 0x7f09028B;

  public static final int tv_credit = 0x7f09028C;

  public static final int tv_currency = 0x7f09028D;

  public static final int tv_current_ticket = 0x7f09028E;

  public static final int tv_data = 0x7f09028F;

  public static final int tv_debug = 0x7f090290;

  public static final int tv_delete = 0x7f090291;

  public static final int tv_desc = 0x7f090292;

  public static final int tv_desc1 = 0x7f090293;

  public static final int tv_desc2 = 0x7f090294;

  public static final int tv_detail = 0x7f090295;

  public static final int tv_display = 0x7f090296;

  public static final int tv_download_all_catalog = 0x7f090297;

  public static final int tv_earning = 0x7f090298;

  public static final int tv_edit = 0x7f090299;

  public static final int tv_empty_tip = 0x7f09029A;

  public static final int tv_end = 0x7f09029B;

  public static final int tv_entrance = 0x7f09029C;

  public static final int tv_etime = 0x7f09029D;

  public static final int tv_explain = 0x7f09029E;

  public static final int tv_first_agent = 0x7f09029F;

  public static final int tv_friend_name = 0x7f0902A0;

  public static final int tv_gap = 0x7f0902A1;

  public static final int tv_gap1 = 0x7f0902A2;

  public static final int tv_gap2 = 0x7f0902A3;

  public static final int tv_gap3 = 0x7f0902A4;

  public static final int tv_gift_name = 0x7f0902A5;

  public static final int tv_gift_price = 0x7f0902A6;

  public static final int tv_give = 0x7f0902A7;

  public static final int tv_giving_num = 0x7f0902A8;

  public static final int tv_grid = 0x7f0902A9;

  public static final int tv_help = 0x7f0902AA;

  public static final int tv_hint = 0x7f0902AB;

  public static final int tv_icon = 0x7f0902AC;

  public static final int tv_invitations = 0x7f0902AD;

  public static final int tv_invite = 0x7f0902AE;

  public static final int tv_invite_code = 0x7f0902AF;

  public static final int tv_invited_num = 0x7f0902B0;

  public static final int tv_jump_out = 0x7f0902B1;

  public static final int tv_last_day = 0x7f0902B2;

  public static final int tv_level = 0x7f0902B3;

  public static final int tv_liner = 0x7f0902B4;

  public static final int tv_location = 0x7f0902B5;

  public static final int tv_lottery_chance = 0x7f0902B6;

  public static final int tv_lottery_rules = 0x7f0902B7;

  public static final int tv_menu = 0x7f0902B8;

  public static final int tv_message = 0x7f0902B9;

  public static final int tv_money = 0x7f0902BA;

  public static final int tv_money_give = 0x7f0902BB;

  public static final int tv_month_vote = 0x7f0902BC;

  public static final int tv_more = 0x7f0902BD;

  public static final int tv_msg1 = 0x7f0902BE;

  public static final int tv_msg2 = 0x7f0902BF;

  public static final int tv_msg3 = 0x7f0902C0;

  public static final int tv_my_eran = 0x7f0902C1;

  public static final int tv_my_rank = 0x7f0902C2;

  public static final int tv_my_score = 0x7f0902C3;

  public static final int tv_name = 0x7f0902C4;

  public static final int tv_name_1 = 0x7f0902C5;

  public static final int tv_name_2 = 0x7f0902C6;

  public static final int tv_name_3 = 0x7f0902C7;

  public static final int tv_new_count = 0x7f0902C8;

  public static final int tv_nickname = 0x7f0902C9;

  public static final int tv_not_winning_tip = 0x7f0902CA;

  public static final int tv_num = 0x7f0902CB;

  public static final int tv_num_tip = 0x7f0902CC;

  public static final int tv_number = 0x7f0902CD;

  public static final int tv_obtain_tip = 0x7f0902CE;

  public static final int tv_open = 0x7f0902CF;

  public static final int tv_opt = 0x7f0902D0;

  public static final int tv_opt_sub = 0x7f0902D1;

  public static final int tv_order = 0x7f0902D2;

  public static final int tv_order_no = 0x7f0902D3;

  public static final int tv_order_time = 0x7f0902D4;

  public static final int tv_other_recharge = 0x7f0902D5;

  public static final int tv_pay_price = 0x7f0902D6;

  public static final int tv_people_num_tip = 0x7f0902D7;

  public static final int tv_phone_title = 0x7f0902D8;

  public static final int tv_price = 0x7f0902D9;

  public static final int tv_price_bottom = 0x7f0902DA;

  public static final int tv_progress = 0x7f0902DB;

  public static final int tv_progress_pre = 0x7f0902DC;

  public static final int tv_promotion = 0x7f0902DD;

  /**
   * tv_rank_1 to tv_rank_3 are consecutive at 0x7f0902DE to 0x7f0902E0. tv_ranking follows at
   * 0x7f0902E1 because '_' (0x5F) is below 'i' (0x69).
   */
  public static final int tv_rank_1 = 0x7f0902DE;

  public static final int tv_rank_2 = 0x7f0902DF;

  public static final int tv_rank_3 = 0x7f0902E0;

  public static final int tv_ranking = 0x7f0902E1;

  public static final int tv_read = 0x7f0902E2;

  public static final int tv_read_num = 0x7f0902E3;

  public static final int tv_rebate = 0x7f0902E4;

  public static final int tv_recharge = 0x7f0902E5;

  public static final int tv_recharge_num = 0x7f0902E6;

  public static final int tv_recommend = 0x7f0902E7;

  public static final int tv_reg_time = 0x7f0902E8;

  public static final int tv_retroactive_card = 0x7f0902E9;

  public static final int tv_reward = 0x7f0902EA;

  public static final int tv_reward_currency = 0x7f0902EB;

  public static final int tv_reward_name = 0x7f0902EC;

  public static final int tv_reward_time = 0x7f0902ED;

  public static final int tv_reward_type = 0x7f0902EE;

  public static final int tv_right_title = 0x7f0902EF;

  public static final int tv_save = 0x7f0902F0;

  public static final int tv_score = 0x7f0902F1;

  public static final int tv_second_agent = 0x7f0902F2;

  public static final int tv_select_all = 0x7f0902F3;

  public static final int tv_select_ok = 0x7f0902F4;

  public static final int tv_send = 0x7f0902F5;

  public static final int tv_sex = 0x7f0902F6;

  public static final int tv_sex_select_tag = 0x7f0902F7;

  public static final int tv_share = 0x7f0902F8;

  public static final int tv_sign_days = 0x7f0902F9;

  public static final int tv_sign_role = 0x7f0902FA;

  public static final int tv_sign_status = 0x7f0902FB;

  public static final int tv_size = 0x7f0902FC;

  public static final int tv_skip = 0x7f0902FD;

  public static final int tv_source = 0x7f0902FE;

  public static final int tv_start_chapter = 0x7f0902FF;

  public static final int tv_state = 0x7f090300;

  public static final int tv_state_sub = 0x7f090301;

  public static final int tv_status = 0x7f090302;

  public static final int tv_sub = 0x7f090303;

  public static final int tv_sub_this = 0x7f090304;

  public static final int tv_sub_whole = 0x7f090305;

  public static final int tv_subscribe_time = 0x7f090306;

  public static final int tv_sure = 0x7f090307;

  public static final int tv_text = 0x7f090308;

  public static final int tv_time = 0x7f090309;

  public static final int tv_time_tip = 0x7f09030A;

  public static final int tv_tip = 0x7f09030B;

  public static final int tv_title = 0x7f09030C;

  public static final int tv_title_multiple = 0x7f09030D;

  public static final int tv_title_single = 0x7f09030E;

  public static final int tv_title_sub_single = 0x7f09030F;

  public static final int tv_total_earning = 0x7f090310;

  public static final int tv_total_num = 0x7f090311;

  public static final int tv_total_people = 0x7f090312;

  public static final int tv_tuijian = 0x7f090313;

  public static final int tv_type = 0x7f090314;

  public static final int tv_username = 0x7f090315;

  public static final int tv_validity = 0x7f090316;

  public static final int tv_version = 0x7f090317;

  public static final int tv_view_count = 0x7f090318;

  /**
   * The tv_vip_ names run from 0x7f090319 to 0x7f090321. tv_vip_year_info follows tv_vip_year as
   * its longer extension, and tv_vote continues at 0x7f090322.
   */
  public static final int tv_vip_date = 0x7f090319;

  public static final int tv_vip_days = 0x7f09031A;

  public static final int tv_vip_days_used = 0x7f09031B;

  public static final int tv_vip_help = 0x7f09031C;

  public static final int tv_vip_open_tip = 0x7f09031D;

  public static final int tv_vip_status = 0x7f09031E;

  public static final int tv_vip_status_tag = 0x7f09031F;

  public static final int tv_vip_year = 0x7f090320;

  public static final int tv_vip_year_info = 0x7f090321;

  public static final int tv_vote = 0x7f090322;

  public static final int tv_winners_list = 0x7f090323;

  public static final int tv_winning_tip = 0x7f090324;

  public static final int tv_word_num = 0x7f090325;

  public static final int uniform = 0x7f090326;

  public static final int unlabeled = 0x7f090327;

  public static final int up = 0x7f090328;

  public static final int useLogo = 0x7f090329;

  /**
   * The v_ names take 11 values, 0x7f09032A to 0x7f090334. They all precede vertical because '_'
   * (0x5F) is below 'e' (0x65) at the second character.
   */
  public static final int v_bg_cover = 0x7f09032A;

  public static final int v_bg_white = 0x7f09032B;

  public static final int v_gradient = 0x7f09032C;

  public static final int v_line = 0x7f09032D;

  public static final int v_read_main_bottom_empty = 0x7f09032E;

  public static final int v_split = 0x7f09032F;

  public static final int v_split_2 = 0x7f090330;

  public static final int v_split_auto_buy = 0x7f090331;

  public static final int v_split_batch = 0x7f090332;

  public static final int v_split_bottom = 0x7f090333;

  public static final int v_split_h = 0x7f090334;

  public static final int vertical = 0x7f090335;

  public static final int view_offset_helper = 0x7f090336;

  public static final int viewpager = 0x7f090337;

  public static final int visible = 0x7f090338;

  public static final int vp_coupon = 0x7f090339;

  public static final int vp_store = 0x7f09033A;

  public static final int webview = 0x7f09033B;

  /**
   * whole_puchase_back_iv sorts ahead of the whole_purchase_ names because its fourth letter after
   * the prefix is 'c' rather than 'r'. Spelling, exactly as written, sets its value of 0x7f09033C.
   */
  public static final int whole_puchase_back_iv = 0x7f09033C;

  public static final int whole_purchase_balance_tv = 0x7f09033D;

  public static final int whole_purchase_buy_subscription_section_tv = 0x7f09033E;

  public static final int whole_purchase_commit_tv = 0x7f09033F;

  public static final int whole_purchase_company_atv = 0x7f090340;

  public static final int whole_purchase_company_btv = 0x7f090341;

  public static final int whole_purchase_company_ctv = 0x7f090342;

  public static final int whole_purchase_nopayment_tv = 0x7f090343;

  public static final int whole_purchase_read_hint_tv = 0x7f090344;

  public static final int whole_purchase_subscription_section_tv = 0x7f090345;

  /**
   * withText (0x7f090346) precedes the withdrawals_ names because 'T' (0x54) is below 'd' (0x64).
   * The uppercase-before-lowercase rule applies mid-name just as at the start.
   */
  public static final int withText = 0x7f090346;

  public static final int withdrawals_data_modify_tv = 0x7f090347;

  public static final int withdrawals_edit_et = 0x7f090348;

  public static final int withdrawals_money_hint_tv = 0x7f090349;

  public static final int withdrawals_money_tv = 0x7f09034A;

  public static final int withdrawals_record_rv = 0x7f09034B;

  public static final int wrap = 0x7f09034C;

  public static final int wrap_content = 0x7f09034D;

  /**
   * wvPopwin closes the table at 0x7f09034E, offset 846 from the base and 2131297102 in decimal,
   * well inside the positive int range. The next unused value is 0x7f09034F. The low 16 bits leave
   * room for 65536 values in total before the upper half of the int would change.
   */
  public static final int wvPopwin = 0x7f09034E;
}
