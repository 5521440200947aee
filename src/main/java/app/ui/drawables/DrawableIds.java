/*
 * Holds int identifiers for drawable images as static final fields, with no methods, so callers
 * read the fields directly. The values rise in declaration order from 2131165224 and are
 * consecutive through the first 79 fields, then continue in separate runs with gaps. Fields given
 * a value in their declaration are compile-time constants, while the blank finals get theirs from
 * the static block when the class is first initialized. No two fields share a value.
 */
package app.ui.drawables;

/**
 * Declared final, so it can't be subclassed; every member is static, so nothing needs an instance.
 */
public final class DrawableIds {
    /**
     * Blank final: the compiler requires exactly one assignment, which the static block below
     * supplies, and callers read its value at run time rather than copying it into their own code.
     * Declaring another field like this without assigning it there fails compilation.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized with a constant expression, so it is a compile-time constant: classes compiled
     * against it embed 2131165225 directly, and a changed value reaches them only after they are
     * recompiled. Such constants may also serve as switch case labels, which the blank finals
     * cannot.
     */
    public static final int abc_action_bar_item_background_material = 2131165225;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * These two values sit one apart, 2131165229 then 2131165230, as do the other numbered pairs
     * in this run.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165229;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165230;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165235;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165236;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131165242;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 2131165245;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165246;
    public static final int abc_ic_clear_material = 2131165247;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131165249;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131165252;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131165256;
    public static final int abc_ic_voice_search_api_material = 2131165257;
    public static final int abc_item_background_holo_dark = 2131165258;
    public static final int abc_item_background_holo_light = 2131165259;
    public static final int abc_list_divider_material = 2131165260;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131165262;
    public static final int abc_list_longpressed_holo = 2131165263;
    public static final int abc_list_pressed_holo_dark = 2131165264;
    public static final int abc_list_pressed_holo_light = 2131165265;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165266;
    public static final int abc_list_selector_background_transition_holo_light = 2131165267;
    public static final int abc_list_selector_disabled_holo_dark = 2131165268;
    public static final int abc_list_selector_disabled_holo_light = 2131165269;
    public static final int abc_list_selector_holo_dark = 2131165270;
    public static final int abc_list_selector_holo_light = 2131165271;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165277;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165280;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165281;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165292;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * 2131165302 closes the run that began at 2131165224 in the first field: the 79 fields from
     * there to here, inline or blank, take every value in that range exactly once, in declaration
     * order.
     */
    public static final int abc_vector_test = 2131165302;
    /**
     * Values restart at 2131165326, so 2131165303 through 2131165325 are not used by this class;
     * this group of eight runs consecutively up to 2131165333.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165326;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165327;
    public static final int btn_checkbox_unchecked_mtrl = 2131165328;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165329;
    public static final int btn_radio_off_mtrl = 2131165330;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165331;
    public static final int btn_radio_on_mtrl = 2131165332;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165333;
    /**
     * From here the values are not consecutive: 2131166415, then 2131166418 through 2131166423,
     * then 2131166426 and 2131166428 onward. Neighbouring fields therefore can't be assumed to
     * differ by one.
     */
    public static final int notification_action_background = 2131166415;
    public static final int notification_bg = 2131166418;
    public static final int notification_bg_low = 2131166419;
    public static final int notification_bg_low_normal = 2131166420;
    public static final int notification_bg_low_pressed = 2131166421;
    public static final int notification_bg_normal = 2131166422;
    public static final int notification_bg_normal_pressed = 2131166423;
    public static final int notification_icon_background = 2131166426;
    public static final int notification_template_icon_bg = 2131166428;
    public static final int notification_template_icon_low_bg = 2131166429;
    public static final int notification_tile_bg = 2131166430;
    public static final int notify_panel_notification_icon_bg = 2131166431;
    /**
     * These last two values, 2131166649 and 2131166650, are the largest in the class.
     */
    public static final int tooltip_frame_dark = 2131166649;
    public static final int tooltip_frame_light = 2131166650;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // The assignments follow the declaration order of the blank finals, and each of the 44
        // blank finals is set exactly once. Their values fill the gaps between the inline
        // constants; for example, 2131165224 here comes just before the inline 2131165225.
        abc_ab_share_pack_mtrl_alpha = 2131165224;
        abc_btn_borderless_material = 2131165226;
        abc_btn_check_material = 2131165227;
        abc_btn_check_material_anim = 2131165228;
        abc_btn_colored_material = 2131165231;
        abc_btn_default_mtrl_shape = 2131165232;
        abc_btn_radio_material = 2131165233;
        abc_btn_radio_material_anim = 2131165234;
        abc_cab_background_internal_bg = 2131165239;
        abc_cab_background_top_material = 2131165240;
        abc_cab_background_top_mtrl_alpha = 2131165241;
        abc_dialog_material_background = 2131165243;
        abc_edit_text_material = 2131165244;
        abc_ic_commit_search_api_mtrl_alpha = 2131165248;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
        abc_ic_menu_cut_mtrl_alpha = 2131165251;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
        abc_ic_menu_selectall_mtrl_alpha = 2131165254;
        abc_ic_menu_share_mtrl_alpha = 2131165255;
        abc_list_divider_mtrl_alpha = 2131165261;
        abc_menu_hardkey_panel_mtrl_mult = 2131165272;
        abc_popup_background_mtrl_mult = 2131165273;
        abc_ratingbar_indicator_material = 2131165274;
        abc_ratingbar_material = 2131165275;
        abc_ratingbar_small_material = 2131165276;
        abc_seekbar_thumb_material = 2131165282;
        abc_seekbar_tick_mark_material = 2131165283;
        abc_seekbar_track_material = 2131165284;
        abc_spinner_mtrl_am_alpha = 2131165285;
        abc_spinner_textfield_background_material = 2131165286;
        abc_star_black_48dp = 2131165287;
        abc_star_half_black_48dp = 2131165288;
        abc_switch_thumb_material = 2131165289;
        abc_switch_track_mtrl_alpha = 2131165290;
        abc_tab_indicator_material = 2131165291;
        abc_text_cursor_material = 2131165293;
        abc_text_select_handle_left_mtrl = 2131165294;
        abc_text_select_handle_middle_mtrl = 2131165295;
        abc_text_select_handle_right_mtrl = 2131165296;
        abc_textfield_activated_mtrl_alpha = 2131165297;
        abc_textfield_default_mtrl_alpha = 2131165298;
        abc_textfield_search_activated_mtrl_alpha = 2131165299;
        abc_textfield_search_default_mtrl_alpha = 2131165300;
        // The last assignment, 2131165301, sits just before the inline 2131165302. Once this block
        // finishes, every field holds its value. A read of any blank final from another class
        // first runs this block if it has not run yet.
        abc_textfield_search_material = 2131165301;
    }
}
