/*
 * Collects view and attribute-value IDs as static int fields so other code can refer to them by
 * name. Almost all are inline compile-time constants. Seven are blank finals that the static block
 * assigns when ViewIds is initialized. Callers get the inline values copied in at compile time,
 * while reads of the seven go through this class at run time; that is the only difference in
 * behavior between the two kinds. The class has no methods and keeps no mutable state.
 */
package app.api;

/**
 * ID引用.
 *
 */
public final class ViewIds {


  /**
   * Fields are listed by name, not by value. action0 is 2131493109, while
   * action_bar_activity_content, two lines below, is 2131492864. Neither a field's position nor
   * its neighbors predict its ID.
   */
  public static final int action0 = 2131493109;
  public static final int action_bar = 2131493010;
  public static final int action_bar_activity_content =2131492864;
  public static final int action_bar_container =2131493009;
  public static final int action_bar_root =2131493005;
  public static final int action_bar_spinner =2131492865;
  public static final int action_bar_subtitle =2131492982;
  public static final int action_bar_title =2131492981;
  public static final int action_context_bar =2131493011;
  public static final int action_divider =2131493113;
  public static final int action_menu_divider =2131492866;
  public static final int action_menu_presenter =2131492867;
  public static final int action_mode_bar =2131493007;
  public static final int action_mode_bar_stub =2131493006;
  public static final int action_mode_close_button =2131492983;
  public static final int activity_chooser_view_content =2131492984;
  public static final int alertTitle =2131492994;
  public static final int all = 2131492935;
  public static final int always = 2131492926;
  public static final int beginning = 2131492924;
  public static final int both = 2131492938;
  public static final int bottom = 2131492909;
  public static final int buttonPanel = 2131493000;
  public static final int cancel_action = 2131493110;
  public static final int center =2131492910;
  public static final int center_horizontal =2131492911;
  public static final int center_vertical =2131492912;
  public static final int checkbox = 2131493002;
  public static final int choice = 2131492939;
  public static final int chronometer = 2131493115;
  public static final int clip_horizontal =2131492913;
  public static final int clip_vertical =2131492914;
  public static final int collapseActionView =2131492927;
  public static final int contentPanel =2131492995;
  public static final int custom = 2131492999;
  public static final int customPanel =2131492998;
  /**
   * A blank final that the static block sets to 2131493070, just after the ptr_classic_header
   * values 2131493065 to 2131493069. As a non-constant, it is read from this class at run time.
   */
  public static final int cube_views_load_more_default_footer_text_view;
  public static final int decor_content_parent =2131493008;
  public static final int default_activity_button =2131492987;
  /**
   * The static block sets this to 2131492872. Like the other blank finals here, it cannot appear
   * where Java requires a constant expression, such as a case label.
   */
  public static final int dgv_wobble_tag;
  public static final int dialog =2131492933;
  public static final int disableHome =2131492896;
  public static final int dismiss =2131492940;
  public static final int dropdown =2131492934;
  public static final int edit_query =2131493012;
  public static final int end =2131492915;
  public static final int end_padder =2131493119;
  public static final int enterAlways =2131492903;
  public static final int enterAlwaysCollapsed =2131492904;
  public static final int exitUntilCollapsed =2131492905;
  public static final int expand_activities_button =2131492985;
  public static final int expanded_menu = 2131493001;
  public static final int fill =2131492916;
  public static final int fill_horizontal =2131492917;
  public static final int fill_vertical =2131492918;
  public static final int fixed = 2131492942;
  /**
   * The static block sets this to 2131493048. A caller that reads it triggers initialization of
   * ViewIds.
   */
  public static final int fragment_shell_content;
  public static final int home = 2131492875;
  public static final int homeAsUp = 2131492897;
  public static final int icon =2131492989;
  public static final int ifRoom = 2131492928;
  public static final int image = 2131492986;
  public static final int img_list_item =2131493074;
  public static final int info = 2131493118;
  public static final int item_touch_helper_previous_elevation =2131492876;
  public static final int left =2131492919;
  public static final int lay_down = 2131492936;
  public static final int line1 = 2131493114;
  public static final int line3 = 2131493117;
  public static final int listMode =2131492893;
  public static final int list_item =2131492988;
  public static final int media_actions =2131493112;
  public static final int middle = 2131492925;
  public static final int mini =2131492923;
  public static final int multiply = 2131492945;
  public static final int never = 2131492929;
  public static final int none =2131492898;
  public static final int normal = 2131492894;
  public static final int parallax =2131492907;
  public static final int parentPanel =2131492991;
  public static final int pin =2131492908;
  public static final int progress_circular =2131492878;
  public static final int progress_horizontal =2131492879;
  /**
   * This field and its last_update, title and progressbar siblings are blank finals, but
   * ptr_classic_header_rotate_view_header_text is an inline constant. The group runs in steps of
   * one: text 2131493065, title 2131493066, last_update 2131493067, this field 2131493068,
   * progressbar 2131493069.
   */
  public static final int ptr_classic_header_rotate_view;
  public static final int ptr_classic_header_rotate_view_header_last_update;
  public static final int ptr_classic_header_rotate_view_header_text = 2131493065;
  public static final int ptr_classic_header_rotate_view_header_title;
  public static final int ptr_classic_header_rotate_view_progressbar;
  public static final int pull_out = 2131492937;
  public static final int radio = 2131493004;
  public static final int reveal = 2131492941;
  public static final int right =2131492920;
  public static final int screen = 2131492946;
  public static final int scroll =2131492906;
  public static final int scrollView =2131492996;
  public static final int scrollable = 2131492943;
  public static final int search_badge = 2131493014;
  public static final int search_bar = 2131493013;
  public static final int search_button = 2131493015;
  public static final int search_close_btn = 2131493020;
  public static final int search_edit_frame = 2131493016;
  public static final int search_go_btn = 2131493022;
  public static final int search_mag_icon = 2131493017;
  public static final int search_plate = 2131493018;
  public static final int search_src_text = 2131493019;
  public static final int search_voice_btn = 2131493023;
  public static final int select_dialog_listview = 2131493024;
  public static final int shortcut = 2131493003;
  public static final int showCustom =2131492899;
  public static final int showHome = 2131492900;
  public static final int showTitle = 2131492901;
  public static final int snackbar_action = 2131493103;
  public static final int snackbar_text =2131493102;
  public static final int split_action_bar = 2131492885;
  public static final int src_atop = 2131492947;
  public static final int src_in = 2131492948;
  public static final int src_over = 2131492949;
  public static final int start =2131492921;
  public static final int status_bar_latest_event_content = 2131493111;
  public static final int submit_area = 2131493021;
  /**
   * At 2131493570, swipe lies well above every other value in this class, which otherwise tops out
   * at end_padder's 2131493119.
   */
  public static final int swipe = 2131493570;
  public static final int tabMode =2131492895;
  public static final int text = 2131492957;
  public static final int text2 = 2131493116;
  public static final int textSpacerNoButtons =2131492997;
  public static final int text_list_item = 2131493075;
  public static final int time = 2131492980;
  public static final int title =2131492990;
  public static final int title_template =2131492993;
  public static final int top =2131492922;
  public static final int topPanel =2131492992;
  public static final int up =2131492891;
  public static final int useLogo = 2131492902;
  public static final int view_offset_helper =2131492892;
  public static final int withText = 2131492930;
  public static final int wrap_content = 2131492944;

  static {
    // These assignments run once, during class initialization, triggered by the first read of any
    // of the seven fields. Each blank final must be assigned exactly once, so adding one above
    // requires a matching line here.
    cube_views_load_more_default_footer_text_view = 2131493070;
    dgv_wobble_tag = 2131492872;
    fragment_shell_content = 2131493048;
    ptr_classic_header_rotate_view = 2131493068;
    ptr_classic_header_rotate_view_header_last_update = 2131493067;
    ptr_classic_header_rotate_view_header_title = 2131493066;
    ptr_classic_header_rotate_view_progressbar = 2131493069;
  }
}
