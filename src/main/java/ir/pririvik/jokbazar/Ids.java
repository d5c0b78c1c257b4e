/*
 * Holds 219 named int constants and nothing else. Every value is a hex literal whose upper half is
 * 0x7f06 and whose lower half runs from 0x0000 to 0x00da, each value used exactly once, so no two
 * names share a number. The fields are declared in ASCII name order, which puts the capitalised
 * names first and leaves the values out of numeric order. Each field is a static final int
 * initialised with a literal, so Java treats it as a constant variable: it can serve as a switch
 * case label, and the compiler copies the number into each class that reads it.
 */
package ir.pririvik.jokbazar;

/**
 * The class has no methods, instance fields or static initialiser, so nothing runs at load time
 * and it holds no state. A value edited here reaches another class only when that class is
 * recompiled, because the number was fixed into it at its own compile time. Values must stay
 * distinct, since a switch that names two of them as case labels is rejected if they are equal.
 */
public final class Ids {
  /**
   * Edit_editBio is 0x7f0600b1 while the next name, Edit_editMail, is 0x7f0600ad. A name's
   * position in this list therefore says nothing about its number, and neighbouring names are not
   * adjacent integers.
   */
  public static final int Edit_editBio=0x7f0600b1;

  public static final int Edit_editMail=0x7f0600ad;

  public static final int Edit_editPass=0x7f0600af;

  public static final int ImageView01=0x7f0600d5;

  public static final int Liner_main_list_jok=0x7f06009d;

  public static final int SeekBar_fontSize=0x7f0600d4;

  /**
   * TextView01, TextView02 and TextView03 are separate fields from textView1 through textView5
   * further down. Java names are case-sensitive, so TextView01 (0x7f060081) and textView1
   * (0x7f0600ce) share only their spelling, and using one in place of the other still compiles.
   */
  public static final int TextView01=0x7f060081;

  public static final int TextView02=0x7f06007f;

  public static final int TextView03=0x7f060080;

  public static final int Text_fontSize=0x7f0600d3;

  public static final int Text_new_message=0x7f0600a2;

  public static final int User_btn_edit=0x7f060082;

  public static final int User_btn_fav=0x7f060090;

  public static final int User_btn_logout=0x7f060091;

  public static final int User_btn_message=0x7f06008e;

  public static final int User_btn_myjok=0x7f06008f;

  public static final int User_image_grade=0x7f06007c;

  public static final int User_image_inhand=0x7f060077;

  /**
   * User_imge_logo is the field's actual name, and every reference must match it exactly. Renaming
   * it here breaks each reader at compile time, not at run time.
   */
  public static final int User_imge_logo=0x7f060079;

  public static final int User_txt_bio=0x7f06008d;

  public static final int User_txt_grade=0x7f0600b4;

  public static final int User_txt_joknum=0x7f06007d;

  public static final int User_txt_name=0x7f060078;

  public static final int User_txt_score=0x7f060055;

  /**
   * action_add_post holds the largest value, 0x7f0600da, which is 218 above the smallest,
   * 0x7f060000, held by changing. With 219 names, that span is filled with no gap, so any new
   * value placed inside it would repeat an existing one.
   */
  public static final int action_add_post=0x7f0600da;

  public static final int action_bar=0x7f060034;

  public static final int action_bar_activity_content=0x7f06001b;

  public static final int action_bar_container=0x7f060033;

  public static final int action_bar_root=0x7f06002f;

  public static final int action_bar_spinner=0x7f06001a;

  public static final int action_bar_subtitle=0x7f060022;

  public static final int action_bar_title=0x7f060021;

  public static final int action_context_bar=0x7f060035;

  public static final int action_menu_divider=0x7f06001d;

  public static final int action_menu_presenter=0x7f06001e;

  public static final int action_mode_bar=0x7f060031;

  public static final int action_mode_bar_stub=0x7f060030;

  public static final int action_mode_close_button=0x7f060023;

  public static final int action_refresh=0x7f0600d8;

  public static final int action_search=0x7f0600d9;

  /**
   * action_settings is also declared in Strings, as 0x7f090019. The two numbers never collide
   * because every Strings value starts with 0x7f09. Where both classes are imported statically on
   * demand, though, the bare name is ambiguous and its use fails to compile unless it is qualified
   * with a class name.
   */
  public static final int action_settings=0x7f0600d7;

  public static final int activity_chooser_view_content=0x7f060024;

  public static final int ad=0x7f06004a;

  public static final int add_post_btn_submit=0x7f060097;

  public static final int add_post_edit_content=0x7f060095;

  public static final int add_post_spinner_cat=0x7f060096;

  public static final int add_post_txt_result=0x7f060098;

  public static final int always=0x7f060001;

  public static final int beginning=0x7f060013;

  public static final int bottom=0x7f060017;

  public static final int btn_cancel=0x7f06009b;

  public static final int btn_cm_list_jok=0x7f0600c7;

  public static final int btn_cm_send1=0x7f06004e;

  public static final int btn_copy_list_jok=0x7f0600ca;

  public static final int btn_dialog_beVip1=0x7f0600a0;

  public static final int btn_dialog_noti=0x7f0600a6;

  public static final int btn_dialog_pick_photo_camera=0x7f0600a7;

  public static final int btn_dialog_pick_photo_gallery=0x7f0600a8;

  public static final int btn_dislike_list_jok=0x7f0600c5;

  public static final int btn_done=0x7f06009c;

  public static final int btn_edit_OK=0x7f0600b2;

  public static final int btn_fav_list_jok=0x7f0600c8;

  public static final int btn_ghav_accept1=0x7f0600ba;

  public static final int btn_like_list_jok=0x7f0600c3;

  public static final int btn_new_message=0x7f0600a3;

  public static final int btn_ok_setting=0x7f0600d1;

  public static final int btn_report_cm=0x7f060053;

  public static final int btn_retail_send=0x7f06006f;

  public static final int btn_send_msg=0x7f0600cd;

  public static final int btn_share_list_jok=0x7f0600c9;

  public static final int changing=0x7f060000;

  public static final int check_displayNoti=0x7f0600d6;

  public static final int check_notiSound=0x7f0600d2;

  public static final int checkbox=0x7f06002c;

  public static final int collapseActionView=0x7f060010;

  public static final int crop_image=0x7f06009a;

  public static final int decor_content_parent=0x7f060032;

  public static final int default_activity_button=0x7f060027;

  public static final int dialog=0x7f060011;

  public static final int disableHome=0x7f06000d;

  public static final int done_cancel_bar=0x7f060099;

  public static final int drawer=0x7f06005f;

  public static final int drawer_layout=0x7f06005c;

  public static final int dropdown=0x7f060012;

  public static final int edit_cm_send1=0x7f06004d;

  public static final int edit_editUserName=0x7f0600ab;

  public static final int edit_query=0x7f060036;

  public static final int edit_retailmsg_send=0x7f06006e;

  public static final int edit_send_msg=0x7f0600cc;

  public static final int end=0x7f060015;

  public static final int expand_activities_button=0x7f060025;

  public static final int expandableListView1=0x7f060068;

  public static final int expanded_menu=0x7f06002b;

  public static final int forget_btn_retrive=0x7f0600b6;

  public static final int forget_edit_mail=0x7f0600b5;

  public static final int forget_txt_result=0x7f0600b7;

  public static final int home=0x7f060018;

  public static final int homeAsUp=0x7f06000a;

  public static final int icon=0x7f060029;

  public static final int ifRoom=0x7f06000e;

  public static final int image=0x7f060026;

  public static final int image_customAd=0x7f06009e;

  public static final int image_line=0x7f060048;

  public static final int image_logo=0x7f060043;

  public static final int image_logo_list_joke=0x7f0600bb;

  public static final int image_logo_mainmenu=0x7f060061;

  public static final int image_logo_slash=0x7f060073;

  public static final int image_user_follow=0x7f06008a;

  public static final int image_viewImage=0x7f060093;

  public static final int in_hand=0x7f060076;

  public static final int lblListHeader=0x7f0600be;

  public static final int lblListItem=0x7f0600c0;

  public static final int liner_follow=0x7f060089;

  public static final int liner_followers=0x7f060085;

  public static final int liner_following=0x7f060087;

  public static final int liner_score_list_jok=0x7f0600c2;

  public static final int liner_user=0x7f060075;

  public static final int listMode=0x7f060005;

  public static final int list_cm1=0x7f06004c;

  public static final int list_friends=0x7f060051;

  /**
   * list_item is also declared in Layouts with a different number, 0x7f030033 against 0x7f060028
   * here. Every field is a plain int, so passing the one from the wrong class compiles without
   * error and simply hands over the other number.
   */
  public static final int list_item=0x7f060028;

  /**
   * list_message is 0x7f06006b here but 0x7f030035 in Layouts; the class qualifier decides which
   * number a reader gets.
   */
  public static final int list_message=0x7f06006b;

  public static final int list_question_img_logo=0x7f0600bf;

  /**
   * list_question_img_logo1, 2 and 3 are 0x7f060063, 0x7f060065 and 0x7f060067, two apart, with
   * text_be_vip (0x7f060064) and text_top_user (0x7f060066) between them. list_question_img_logo,
   * without a digit, is 0x7f0600bf, far from all three.
   */
  public static final int list_question_img_logo1=0x7f060063;

  public static final int list_question_img_logo2=0x7f060065;

  public static final int list_question_img_logo3=0x7f060067;

  public static final int list_retailMessage=0x7f06006c;

  public static final int list_search=0x7f060071;

  public static final int list_slidermenu=0x7f060049;

  public static final int login_btn_login=0x7f060058;

  public static final int login_edit_mail=0x7f060056;

  public static final int login_edit_pass=0x7f060057;

  public static final int login_txt_forget=0x7f060059;

  public static final int login_txt_result=0x7f06005a;

  public static final int middle=0x7f060014;

  public static final int never=0x7f060002;

  public static final int none=0x7f060007;

  public static final int normal=0x7f060004;

  public static final int pager_help=0x7f060052;

  public static final int pager_main=0x7f06005d;

  public static final int progressBar1=0x7f06005b;

  public static final int progress_circular=0x7f06001f;

  public static final int progress_horizontal=0x7f060020;

  public static final int radio=0x7f06002e;

  public static final int rel_Main_Login=0x7f060054;

  public static final int rel_Main_about=0x7f060042;

  public static final int rel_adad=0x7f06005e;

  public static final int rel_line=0x7f06008c;

  public static final int rel_main_addpost=0x7f060094;

  public static final int rel_main_forget=0x7f0600b3;

  public static final int rel_main_ghavanin=0x7f0600b8;

  public static final int rel_main_splash=0x7f060072;

  public static final int rel_main_userpanel=0x7f060074;

  public static final int rel_mainmenu=0x7f060060;

  public static final int rel_retail_msg=0x7f0600cb;

  public static final int rel_send=0x7f06006d;

  public static final int rel_send1=0x7f06004b;

  public static final int rel_t=0x7f060069;

  public static final int rel_titr=0x7f06004f;

  public static final int rel_userPanel_progress=0x7f060092;

  /**
   * relativeLayout1 to relativeLayout4 are 0x7f0600aa, 0x7f0600ac, 0x7f0600ae and 0x7f0600b0.
   * These interleave with edit_editUserName, Edit_editMail, Edit_editPass and Edit_editBio at
   * 0x7f0600ab, 0x7f0600ad, 0x7f0600af and 0x7f0600b1.
   */
  public static final int relativeLayout1=0x7f0600aa;

  public static final int relativeLayout2=0x7f0600ac;

  public static final int relativeLayout3=0x7f0600ae;

  public static final int relativeLayout4=0x7f0600b0;

  public static final int scrollView1=0x7f060083;

  public static final int search_badge=0x7f060038;

  public static final int search_bar=0x7f060037;

  public static final int search_button=0x7f060039;

  public static final int search_close_btn=0x7f06003e;

  public static final int search_edit_frame=0x7f06003a;

  public static final int search_go_btn=0x7f060040;

  public static final int search_mag_icon=0x7f06003b;

  public static final int search_plate=0x7f06003c;

  public static final int search_src_text=0x7f06003d;

  public static final int search_voice_btn=0x7f060041;

  public static final int seekBar_limit_setting=0x7f0600d0;

  public static final int shortcut=0x7f06002d;

  public static final int showCustom=0x7f06000c;

  public static final int showHome=0x7f060009;

  public static final int showTitle=0x7f06000b;

  public static final int split_action_bar=0x7f06001c;

  public static final int submit_area=0x7f06003f;

  public static final int tabMode=0x7f060006;

  public static final int tableLayout1=0x7f06007a;

  public static final int tableRow1=0x7f06007b;

  public static final int tableRow2=0x7f06007e;

  public static final int tableRow_follow=0x7f060084;

  /**
   * textView1 (0x7f0600ce) lies apart from textView2 to textView5 (0x7f060044 to 0x7f060047).
   * Adding 1 to textView1 gives 0x7f0600cf, which is text_limit_setting, not textView2, so the
   * numeric suffix cannot be used to step from one of these fields to the next.
   */
  public static final int textView1=0x7f0600ce;

  public static final int textView2=0x7f060044;

  public static final int textView3=0x7f060045;

  public static final int textView4=0x7f060046;

  public static final int textView5=0x7f060047;

  public static final int text_author_list_jok=0x7f0600bc;

  public static final int text_author_mainmenu=0x7f060062;

  public static final int text_beFollow=0x7f06008b;

  public static final int text_be_vip=0x7f060064;

  public static final int text_content_list_jok=0x7f0600c6;

  public static final int text_date_list_jok=0x7f0600c1;

  public static final int text_dialog_bevip_title1=0x7f06009f;

  public static final int text_dialog_noti_content=0x7f0600a5;

  public static final int text_dialog_noti_title=0x7f0600a4;

  public static final int text_edit_titr=0x7f0600a9;

  public static final int text_frinds_title=0x7f060050;

  public static final int text_ghavanin1=0x7f0600b9;

  public static final int text_limit_setting=0x7f0600cf;

  public static final int text_list_friend_score=0x7f0600bd;

  public static final int text_message_title=0x7f06006a;

  public static final int text_pick_title=0x7f0600a1;

  public static final int text_score_list_jok=0x7f0600c4;

  public static final int text_search_title=0x7f060070;

  public static final int text_top_user=0x7f060066;

  public static final int text_user_followers=0x7f060086;

  public static final int text_user_following=0x7f060088;

  /**
   * title is 0x7f06002a here and 0x7f09001a in Strings, another name that two classes share with
   * different values.
   */
  public static final int title=0x7f06002a;

  public static final int top=0x7f060016;

  public static final int up=0x7f060019;

  public static final int useLogo=0x7f060008;

  public static final int withText=0x7f06000f;

  public static final int wrap_content=0x7f060003;
}
