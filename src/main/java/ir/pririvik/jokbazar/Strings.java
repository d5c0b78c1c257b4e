/*
 * Holds 40 named int constants with values from 0x7f090000 to 0x7f090027, each value used once and
 * none outside that span, so no two names share a number. As constant variables, the values are
 * fixed into reading classes when those classes are compiled.
 */
package ir.pririvik.jokbazar;

public final class Strings {
    /**
     * The order is alphabetical by name, not by value. This field is 0x7f090006, the next two are
     * 0x7f090009 and 0x7f09000a, and the lowest value, 0x7f090000, belongs to crop__saving further
     * down.
     */
    public static final int abc_action_bar_home_description = 0x7f090006;
    public static final int abc_action_bar_home_description_format = 0x7f090009;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f09000a;
    public static final int abc_action_bar_up_description = 0x7f090007;
    public static final int abc_action_menu_overflow_description = 0x7f090008;
    public static final int abc_action_mode_done = 0x7f090005;
    public static final int abc_activity_chooser_view_see_all = 0x7f090011;
    public static final int abc_activitychooserview_choose_application = 0x7f090010;
    public static final int abc_searchview_description_clear = 0x7f09000d;
    public static final int abc_searchview_description_query = 0x7f09000c;
    public static final int abc_searchview_description_search = 0x7f09000b;
    public static final int abc_searchview_description_submit = 0x7f09000e;
    public static final int abc_searchview_description_voice = 0x7f09000f;
    public static final int abc_shareactionprovider_share_with = 0x7f090013;
    public static final int abc_shareactionprovider_share_with_application = 0x7f090012;
    /**
     * action_settings has the same name as Ids.action_settings but a different value, 0x7f090019
     * against 0x7f0600d7. Likewise, title here is 0x7f09001a while Ids.title is 0x7f06002a.
     */
    public static final int action_settings = 0x7f090019;
    public static final int add_post_noti = 0x7f090023;
    public static final int app_name = 0x7f090017;
    public static final int crop__cancel = 0x7f090004;
    public static final int crop__done = 0x7f090003;
    public static final int crop__pick_error = 0x7f090002;
    public static final int crop__saving = 0x7f090000;
    public static final int crop__wait = 0x7f090001;
    public static final int e = 0x7f090015;
    public static final int ga_trackingId = 0x7f090014;
    public static final int hello_world = 0x7f090018;
    public static final int message = 0x7f09001b;
    public static final int no = 0x7f09001d;
    public static final int p = 0x7f090016;
    public static final int title = 0x7f09001a;
    public static final int title_activity_comment = 0x7f090027;
    public static final int title_activity_friends_list = 0x7f090021;
    public static final int title_activity_help = 0x7f090026;
    public static final int title_activity_message = 0x7f09001f;
    public static final int title_activity_retail_message = 0x7f090020;
    public static final int title_activity_search = 0x7f09001e;
    public static final int title_activity_set_point = 0x7f090025;
    public static final int title_activity_view_image = 0x7f090024;
    public static final int vip_spce = 0x7f090022;
    public static final int yes = 0x7f09001c;
}
