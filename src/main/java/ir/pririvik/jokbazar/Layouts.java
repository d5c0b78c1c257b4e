/*
 * Holds 59 named int constants whose values run from 0x7f030000 to 0x7f03003a, each used exactly
 * once. The shared upper half 0x7f03 keeps them apart from every value in Ids, Strings, Raws and
 * Integers. Because they are static final ints with literal initialisers, each is a constant
 * variable, copied into every reading class when that class is compiled.
 */
package ir.pririvik.jokbazar;

public final class Layouts {
  /**
   * Here name order and numeric order coincide: abc_action_bar_title_item is 0x7f030000, and each
   * following name is one higher. The last name, support_simple_spinner_dropdown_item, is
   * therefore 0x7f03003a, the 59th value.
   */
  public static final int abc_action_bar_title_item=0x7f030000;

  public static final int abc_action_bar_up_container=0x7f030001;

  public static final int abc_action_bar_view_list_nav_layout=0x7f030002;

  public static final int abc_action_menu_item_layout=0x7f030003;

  public static final int abc_action_menu_layout=0x7f030004;

  public static final int abc_action_mode_bar=0x7f030005;

  public static final int abc_action_mode_close_item_material=0x7f030006;

  public static final int abc_activity_chooser_view=0x7f030007;

  public static final int abc_activity_chooser_view_include=0x7f030008;

  public static final int abc_activity_chooser_view_list_item=0x7f030009;

  public static final int abc_expanded_menu_layout=0x7f03000a;

  public static final int abc_list_menu_item_checkbox=0x7f03000b;

  public static final int abc_list_menu_item_icon=0x7f03000c;

  public static final int abc_list_menu_item_layout=0x7f03000d;

  public static final int abc_list_menu_item_radio=0x7f03000e;

  public static final int abc_popup_menu_item_layout=0x7f03000f;

  public static final int abc_screen_content_include=0x7f030010;

  public static final int abc_screen_simple=0x7f030011;

  public static final int abc_screen_simple_overlay_action_mode=0x7f030012;

  public static final int abc_screen_toolbar=0x7f030013;

  public static final int abc_search_dropdown_item_icons_2line=0x7f030014;

  public static final int abc_search_view=0x7f030015;

  public static final int abc_simple_dropdown_hint=0x7f030016;

  public static final int activity_about=0x7f030017;

  public static final int activity_comment=0x7f030018;

  public static final int activity_friends_list=0x7f030019;

  public static final int activity_help=0x7f03001a;

  public static final int activity_login=0x7f03001b;

  public static final int activity_main=0x7f03001c;

  public static final int activity_message=0x7f03001d;

  public static final int activity_retail_message=0x7f03001e;

  public static final int activity_search=0x7f03001f;

  public static final int activity_set_point=0x7f030020;

  public static final int activity_splash=0x7f030021;

  public static final int activity_user_panel=0x7f030022;

  public static final int activity_view_image=0x7f030023;

  public static final int add_post=0x7f030024;

  public static final int animate_action=0x7f030025;

  public static final int crop__activity_crop=0x7f030026;

  public static final int crop__layout_done_cancel=0x7f030027;

  public static final int custom_ad=0x7f030028;

  public static final int dialog_bevip=0x7f030029;

  public static final int dialog_new_message=0x7f03002a;

  public static final int dialog_noti=0x7f03002b;

  public static final int dialog_pick_photo=0x7f03002c;

  public static final int drawer_list_item=0x7f03002d;

  public static final int edit_profile=0x7f03002e;

  public static final int forget=0x7f03002f;

  public static final int ghavanin=0x7f030030;

  public static final int list_friend=0x7f030031;

  public static final int list_group=0x7f030032;

  /**
   * list_item here (0x7f030033) and Ids.list_item (0x7f060028) are different numbers under one
   * name. The same holds for list_message here (0x7f030035) and Ids.list_message (0x7f06006b), so
   * a reader must name the class it means.
   */
  public static final int list_item=0x7f030033;

  public static final int list_jok=0x7f030034;

  public static final int list_message=0x7f030035;

  public static final int list_retailmessage_friend=0x7f030036;

  public static final int list_retailmessage_user=0x7f030037;

  public static final int send_message=0x7f030038;

  public static final int setting=0x7f030039;

  public static final int support_simple_spinner_dropdown_item=0x7f03003a;
}
