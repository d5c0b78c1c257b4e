/*
 * Maps each color or color-state-list name to an integer resource ID, as compile-time int
 * constants in a final class. Because they are constant expressions, code that reads these fields
 * gets the number inlined at compile time. Changing a value therefore requires recompiling every
 * user. Declarations follow alphabetical name order, so the numbers jump around rather than rising
 * line by line.
 */
package ir.pririvik.jokbazar;

/**
 * Resource IDs of colors and color state lists.
 */
public final class ColorIds {

    /**
     * This value, 2131165251, starts the run of abc_ state-list IDs that ends with
     * abc_secondary_text_material_light at 2131165259. The abc_search_url_text_* entries are the
     * exception, with much lower numbers (2131165188 to 2131165190).
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131165251;

    public static final int abc_background_cache_hint_selector_material_light = 2131165252;

    public static final int abc_input_method_navigation_guard = 2131165191;

    public static final int abc_primary_text_disable_only_material_dark = 2131165253;

    public static final int abc_primary_text_disable_only_material_light = 2131165254;

    public static final int abc_primary_text_material_dark = 2131165255;

    public static final int abc_primary_text_material_light = 2131165256;

    public static final int abc_search_url_text = 2131165257;

    public static final int abc_search_url_text_normal = 2131165188;

    public static final int abc_search_url_text_pressed = 2131165190;

    public static final int abc_search_url_text_selected = 2131165189;

    public static final int abc_secondary_text_material_dark = 2131165258;

    public static final int abc_secondary_text_material_light = 2131165259;

    public static final int accent_material_dark = 2131165203;

    public static final int accent_material_light = 2131165202;

    public static final int actionbar = 2131165250;

    public static final int back_list = 2131165242;

    public static final int back_listjok = 2131165246;

    public static final int back_listjokRead = 2131165247;

    public static final int back_progress = 2131165249;

    public static final int background_floating_material_dark = 2131165194;

    public static final int background_floating_material_light = 2131165195;

    public static final int background_material_dark = 2131165192;

    public static final int background_material_light = 2131165193;

    /**
     * black (2131165241) and white (2131165240) are adjacent numerically even though they are
     * declared at opposite ends of the list.
     */
    public static final int black = 2131165241;

    public static final int bright_foreground_disabled_material_dark = 2131165210;

    public static final int bright_foreground_disabled_material_light = 2131165211;

    public static final int bright_foreground_inverse_material_dark = 2131165212;

    public static final int bright_foreground_inverse_material_light = 2131165213;

    public static final int bright_foreground_material_dark = 2131165208;

    public static final int bright_foreground_material_light = 2131165209;

    public static final int button_material_dark = 2131165204;

    public static final int button_material_light = 2131165205;

    /**
     * color1, color2 and color3 hold the consecutive values 2131165237, 2131165238 and 2131165239.
     */
    public static final int color1 = 2131165237;

    public static final int color2 = 2131165238;

    public static final int color3 = 2131165239;

    /**
     * The four crop__ entries hold the lowest values in this class, 2131165184 through 2131165187.
     * Note that selector_pressed (…186) comes before selector_focused (…187) numerically.
     */
    public static final int crop__button_bar = 2131165184;

    public static final int crop__button_text = 2131165185;

    public static final int crop__selector_focused = 2131165187;

    public static final int crop__selector_pressed = 2131165186;

    public static final int dim_foreground_disabled_material_dark = 2131165216;

    public static final int dim_foreground_disabled_material_light = 2131165217;

    public static final int dim_foreground_material_dark = 2131165214;

    public static final int dim_foreground_material_light = 2131165215;

    public static final int green_like = 2131165244;

    public static final int highlighted_text_material_dark = 2131165220;

    public static final int highlighted_text_material_light = 2131165221;

    public static final int hint_foreground_material_dark = 2131165218;

    public static final int hint_foreground_material_light = 2131165219;

    public static final int link_text_material_dark = 2131165222;

    public static final int link_text_material_light = 2131165223;

    public static final int material_blue_grey_800 = 2131165234;

    public static final int material_blue_grey_900 = 2131165235;

    public static final int material_blue_grey_950 = 2131165236;

    public static final int material_deep_teal_200 = 2131165232;

    public static final int material_deep_teal_500 = 2131165233;

    public static final int primary_dark_material_dark = 2131165198;

    public static final int primary_dark_material_light = 2131165199;

    public static final int primary_material_dark = 2131165196;

    public static final int primary_material_light = 2131165197;

    public static final int primary_text_default_material_dark = 2131165226;

    public static final int primary_text_default_material_light = 2131165224;

    public static final int primary_text_disabled_material_dark = 2131165230;

    public static final int primary_text_disabled_material_light = 2131165228;

    public static final int red_dis = 2131165243;

    public static final int ripple_material_dark = 2131165200;

    public static final int ripple_material_light = 2131165201;

    public static final int secondary_text_default_material_dark = 2131165227;

    public static final int secondary_text_default_material_light = 2131165225;

    public static final int secondary_text_disabled_material_dark = 2131165231;

    public static final int secondary_text_disabled_material_light = 2131165229;

    public static final int switch_thumb_normal_material_dark = 2131165206;

    public static final int switch_thumb_normal_material_light = 2131165207;

    public static final int tusi = 2131165245;

    public static final int user_name_back = 2131165248;

    public static final int white = 2131165240;
}
