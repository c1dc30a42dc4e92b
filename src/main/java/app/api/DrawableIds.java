/*
 * Holds drawable resource IDs as static int fields so other code can refer to them by name instead
 * of repeating the numbers. The class has no methods and no mutable state, and every value is a
 * literal. Most fields get their value on the declaration, which makes them compile-time constants
 * that callers copy into their own compiled code. The four shadow fields and
 * web_view_progress_bar_states are blank finals set in the static block, so callers read those
 * from this class at run time, after it is initialized.
 */
package app.api;

/**
 * 资源ID的引用.
 *
 */
public final class DrawableIds {

  /**
   * From here through abc_textfield_search_material the values rise by exactly one, from
   * 2130837504 to 2130837562 across 59 fields. After that they skip: drawer_shadow is 2130837565,
   * fab_background is 2130837566 and ic_drawer is 2130837577.
   */
  public static final int abc_ab_share_pack_mtrl_alpha =2130837504;
  public static final int abc_btn_borderless_material =2130837505;
  public static final int abc_btn_check_material =2130837506;
  public static final int abc_btn_check_to_on_mtrl_000 =2130837507;
  public static final int abc_btn_check_to_on_mtrl_015 =2130837508;
  public static final int abc_btn_default_mtrl_shape =2130837509;
  public static final int abc_btn_radio_material =2130837510;
  public static final int abc_btn_radio_to_on_mtrl_000 =2130837511;
  public static final int abc_btn_radio_to_on_mtrl_015 =2130837512;
  public static final int abc_btn_rating_star_off_mtrl_alpha =2130837513;
  public static final int abc_btn_rating_star_on_mtrl_alpha =2130837514;
  public static final int abc_btn_switch_to_on_mtrl_00001 =2130837515;
  public static final int abc_btn_switch_to_on_mtrl_00012 =2130837516;
  public static final int abc_cab_background_internal_bg =2130837517;
  public static final int abc_cab_background_top_material =2130837518;
  public static final int abc_cab_background_top_mtrl_alpha =2130837519;
  public static final int abc_dialog_material_background_dark =2130837520;
  public static final int abc_dialog_material_background_light =2130837521;
  public static final int abc_edit_text_material =2130837522;
  public static final int abc_ic_ab_back_mtrl_am_alpha =2130837523;
  public static final int abc_ic_clear_mtrl_alpha =2130837524;
  public static final int abc_ic_commit_search_api_mtrl_alpha =2130837525;
  public static final int abc_ic_go_search_api_mtrl_alpha =2130837526;
  public static final int abc_ic_menu_copy_mtrl_am_alpha =2130837527;
  public static final int abc_ic_menu_cut_mtrl_alpha =2130837528;
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha =2130837529;
  public static final int abc_ic_menu_paste_mtrl_am_alpha =2130837530;
  public static final int abc_ic_menu_selectall_mtrl_alpha =2130837531;
  public static final int abc_ic_menu_share_mtrl_alpha =2130837532;
  public static final int abc_ic_search_api_mtrl_alpha =2130837533;
  public static final int abc_ic_voice_search_api_mtrl_alpha =2130837534;
  public static final int abc_item_background_holo_dark =2130837535;
  public static final int abc_item_background_holo_light =2130837536;
  public static final int abc_list_divider_mtrl_alpha =2130837537;
  public static final int abc_list_focused_holo =2130837538;
  public static final int abc_list_longpressed_holo =2130837539;
  public static final int abc_list_pressed_holo_dark =2130837540;
  public static final int abc_list_pressed_holo_light =2130837541;
  public static final int abc_list_selector_background_transition_holo_dark =2130837542;
  public static final int abc_list_selector_background_transition_holo_light =2130837543;
  public static final int abc_list_selector_disabled_holo_dark =2130837544;
  public static final int abc_list_selector_disabled_holo_light =2130837545;
  public static final int abc_list_selector_holo_dark =2130837546;
  public static final int abc_list_selector_holo_light =2130837547;
  public static final int abc_menu_hardkey_panel_mtrl_mult =2130837548;
  public static final int abc_popup_background_mtrl_mult =2130837549;
  public static final int abc_ratingbar_full_material =2130837550;
  public static final int abc_spinner_mtrl_am_alpha =2130837551;
  public static final int abc_spinner_textfield_background_material =2130837552;
  public static final int abc_switch_thumb_material =2130837553;
  public static final int abc_switch_track_mtrl_alpha =2130837554;
  public static final int abc_tab_indicator_material =2130837555;
  public static final int abc_tab_indicator_mtrl_alpha =2130837556;
  public static final int abc_text_cursor_mtrl_alpha =2130837557;
  public static final int abc_textfield_activated_mtrl_alpha =2130837558;
  public static final int abc_textfield_default_mtrl_alpha =2130837559;
  public static final int abc_textfield_search_activated_mtrl_alpha =2130837560;
  public static final int abc_textfield_search_default_mtrl_alpha =2130837561;
  public static final int abc_textfield_search_material =2130837562;
  public static final int drawer_shadow =2130837565;
  public static final int fab_background =2130837566;
  public static final int ic_drawer =2130837577;
  public static final int ic_launcher =2130837588;
  /**
   * notification_template_icon_bg (2130837826) comes before ptr_rotate_arrow (2130837611) even
   * though its value is larger. Fields are ordered by name, so a field's place in the list says
   * nothing about its ID.
   */
  public static final int notification_template_icon_bg =2130837826;
  public static final int ptr_rotate_arrow =2130837611;
  /**
   * This is a blank final, so it is not a constant variable. The static block must assign it
   * exactly once or the class will not compile. Unlike drawer_shadow, it cannot be used as a
   * switch case label or an annotation value.
   */
  public static final int shadow_bottom;
  public static final int shadow_left;
  public static final int shadow_right;
  public static final int shadow_top;
  public static final int snackbar_background =2130837793;
  public static final int web_view_progress_bar_states;

  static {
    // Runs once, when DrawableIds is first initialized, for example on the first read of
    // shadow_bottom. Reading only an inline constant such as ic_launcher does not run this block,
    // because that value was already copied into the caller. A value changed here reaches callers
    // without rebuilding them; a changed inline value needs them recompiled.
    shadow_bottom =2130837696;
    shadow_left =2130837697;
    shadow_right =2130837698;
    shadow_top =2130837699;
    // The four shadow values assigned above are consecutive, 2130837696 to 2130837699, in the same
    // bottom, left, right, top order as their names. This one sits apart at 2130837819.
    web_view_progress_bar_states =2130837819;
  }
}
