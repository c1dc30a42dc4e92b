/*
 * Keeps string resource IDs as static int fields for lookup by name. Most values are inline
 * compile-time constants that callers copy at build time. Fourteen, mostly the cube_ptr_ and
 * cube_views_load_more_ entries, are blank finals that the static block assigns when the class is
 * initialized.
 */
package app.api;

/**
 * 字符串资源ID.
 *
 */
public final class StringIds {

  public static final int abc_action_bar_home_description =2131099648;
  /**
   * Its value, 2131099676, is out of step with its neighbors, 2131099648 above and 2131099649
   * below, because the fields are sorted by name. Never infer an ID from a field's position in the
   * list.
   */
  public static final int abc_action_bar_home_description_format =2131099676;
  public static final int abc_action_bar_home_subtitle_description_format =2131099677;
  public static final int abc_action_bar_up_description =2131099649;
  public static final int abc_action_menu_overflow_description =2131099650;
  public static final int abc_action_mode_done =2131099651;
  public static final int abc_activity_chooser_view_see_all =2131099652;
  public static final int abc_activitychooserview_choose_application =2131099653;
  public static final int abc_search_hint =2131099678;
  public static final int abc_searchview_description_clear =2131099654;
  public static final int abc_searchview_description_query =2131099655;
  public static final int abc_searchview_description_search =2131099656;
  public static final int abc_searchview_description_submit =2131099657;
  public static final int abc_searchview_description_voice =2131099658;
  public static final int abc_shareactionprovider_share_with =2131099659;
  public static final int abc_shareactionprovider_share_with_application =2131099660;
  public static final int abc_toolbar_collapse_description =2131099679;
  public static final int appbar_scrolling_view_behavior =2131099688;
  public static final int cube_mints_exit_tip =2131099661;
  /**
   * The cube_ptr_ fields from here to cube_ptr_seconds_ago are blank finals. Their values,
   * 2131099662 through 2131099670, come from the static block. They are not constant expressions,
   * so they cannot be switch labels or annotation arguments.
   */
  public static final int cube_ptr_hours_ago;
  public static final int cube_ptr_last_update;
  public static final int cube_ptr_minutes_ago;
  public static final int cube_ptr_pull_down;
  public static final int cube_ptr_pull_down_to_refresh;
  public static final int cube_ptr_refresh_complete;
  public static final int cube_ptr_refreshing;
  public static final int cube_ptr_release_to_refresh;
  public static final int cube_ptr_seconds_ago;
  public static final int cube_views_load_more_click_to_load_more;
  public static final int cube_views_load_more_error;
  /**
   * loaded_empty (2131099673) and the loaded_no_more field below it (2131099674) are inline
   * constants. Their neighbors cube_views_load_more_error (2131099672) and
   * cube_views_load_more_loading (2131099675) are set in the static block.
   */
  public static final int cube_views_load_more_loaded_empty =2131099673;
  public static final int cube_views_load_more_loaded_no_more =2131099674;
  public static final int cube_views_load_more_loading;
  public static final int key_click_event_id;
  public static final int key_view_position;
  public static final int status_bar_notification_info_overflow =2131099792;

  static {
    // Executed once, when StringIds is initialized. Each field is written once and none reads
    // another, so the order of these assignments has no effect.
    cube_ptr_hours_ago =2131099662;
    cube_ptr_last_update =2131099663;
    cube_ptr_minutes_ago =2131099664;
    cube_ptr_pull_down =2131099665;
    cube_ptr_pull_down_to_refresh =2131099666;
    cube_ptr_refresh_complete =2131099667;
    cube_ptr_refreshing =2131099668;
    cube_ptr_release_to_refresh =2131099669;
    cube_ptr_seconds_ago =2131099670;
    cube_views_load_more_click_to_load_more =2131099671;
    cube_views_load_more_error =2131099672;
    cube_views_load_more_loading =2131099675;
    key_click_event_id =2131099728;
    key_view_position =2131099729;
  }
}
