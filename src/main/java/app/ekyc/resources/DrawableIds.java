/*
 * Holds drawable resource ids as named int constants, with no methods or state. All but the last
 * two are literals, and a static final int with a literal initializer is a compile-time constant,
 * so javac copies its value into every class that reads it; a changed value reaches a caller only
 * after that caller is recompiled. Each literal must equal the id the resource build gives that
 * drawable, and nothing here checks it.
 */
package app.ekyc.resources;

import com.briveren.it3.ralvaza.R;

public final class DrawableIds {
    /**
     * The values rise by one from 2131230758 to 2131230761, but field order does not always follow
     * value order further down, so never derive one id from its neighbour.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230758;
    public static final int abc_action_bar_item_background_material = 2131230759;
    public static final int abc_btn_borderless_material = 2131230760;
    public static final int abc_btn_check_material = 2131230761;
    /**
     * The values jump from 2131230761 to 2131230763 here, and from 2131230767 to 2131230769 two
     * fields later, so this block is not one contiguous range.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230763;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230764;
    public static final int abc_btn_colored_material = 2131230765;
    public static final int abc_btn_default_mtrl_shape = 2131230766;
    public static final int abc_btn_radio_material = 2131230767;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230769;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230770;
    /**
     * From abc_btn_radio_to_on_mtrl_000 at 2131230769 through
     * abc_spinner_textfield_background_material at 2131230820, each field is one above the one
     * before.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230771;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230772;
    public static final int abc_cab_background_internal_bg = 2131230773;
    public static final int abc_cab_background_top_material = 2131230774;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230775;
    public static final int abc_control_background_material = 2131230776;
    public static final int abc_dialog_material_background = 2131230777;
    public static final int abc_edit_text_material = 2131230778;
    public static final int abc_ic_ab_back_material = 2131230779;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230780;
    public static final int abc_ic_clear_material = 2131230781;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230782;
    public static final int abc_ic_go_search_api_material = 2131230783;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230784;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230785;
    public static final int abc_ic_menu_overflow_material = 2131230786;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230787;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230788;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230789;
    public static final int abc_ic_search_api_material = 2131230790;
    public static final int abc_ic_voice_search_api_material = 2131230791;
    public static final int abc_item_background_holo_dark = 2131230792;
    public static final int abc_item_background_holo_light = 2131230793;
    public static final int abc_list_divider_material = 2131230794;
    public static final int abc_list_divider_mtrl_alpha = 2131230795;
    public static final int abc_list_focused_holo = 2131230796;
    public static final int abc_list_longpressed_holo = 2131230797;
    public static final int abc_list_pressed_holo_dark = 2131230798;
    public static final int abc_list_pressed_holo_light = 2131230799;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230800;
    public static final int abc_list_selector_background_transition_holo_light = 2131230801;
    public static final int abc_list_selector_disabled_holo_dark = 2131230802;
    public static final int abc_list_selector_disabled_holo_light = 2131230803;
    public static final int abc_list_selector_holo_dark = 2131230804;
    public static final int abc_list_selector_holo_light = 2131230805;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230806;
    public static final int abc_popup_background_mtrl_mult = 2131230807;
    public static final int abc_ratingbar_indicator_material = 2131230808;
    public static final int abc_ratingbar_material = 2131230809;
    public static final int abc_ratingbar_small_material = 2131230810;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230811;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230812;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230813;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230814;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230815;
    public static final int abc_seekbar_thumb_material = 2131230816;
    public static final int abc_seekbar_tick_mark_material = 2131230817;
    public static final int abc_seekbar_track_material = 2131230818;
    public static final int abc_spinner_mtrl_am_alpha = 2131230819;
    public static final int abc_spinner_textfield_background_material = 2131230820;
    /**
     * The run breaks here, with 2131230820 followed by 2131230823, then climbs by one again to
     * abc_text_cursor_material at 2131230827.
     */
    public static final int abc_switch_thumb_material = 2131230823;
    public static final int abc_switch_track_mtrl_alpha = 2131230824;
    public static final int abc_tab_indicator_material = 2131230825;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230826;
    public static final int abc_text_cursor_material = 2131230827;
    /**
     * A second break, from 2131230827 to 2131230831; the five textfield fields and abc_vector_test
     * then run 2131230831 to 2131230836.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230831;
    public static final int abc_textfield_default_mtrl_alpha = 2131230832;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230833;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230834;
    public static final int abc_textfield_search_material = 2131230835;
    public static final int abc_vector_test = 2131230836;
    public static final int avd_hide_password = 2131230846;
    public static final int avd_show_password = 2131230847;
    public static final int background_button_blue_dialog = 2131230848;
    public static final int background_button_left_right_10dp = 2131230849;
    /**
     * From here the gaps are irregular: 2131230862 jumps to 2131230871, and 2131230874 to
     * 2131230876.
     */
    public static final int bg_document_capture = 2131230861;
    public static final int bg_ekyc_dialog = 2131230862;
    public static final int bg_number_new_green = 2131230871;
    public static final int bg_scan_face_basic = 2131230873;
    public static final int bg_scan_preview_border = 2131230874;
    public static final int bg_view_compare_failed = 2131230876;
    public static final int bg_view_compare_success = 2131230877;
    public static final int design_fab_background = 2131230939;
    public static final int design_ic_visibility = 2131230940;
    public static final int design_ic_visibility_off = 2131230941;
    public static final int design_password_eye = 2131230942;
    public static final int design_snackbar_background = 2131230943;
    public static final int dialog_bg_radius = 2131230944;
    /**
     * The four guide fields are not declared in value order: guide_bang_lai_xe, at 2131231110, is
     * the smallest though it comes second, while guide_cmt is 2131231112.
     */
    public static final int guide_cmt          = 2131231112;
    public static final int guide_bang_lai_xe    = 2131231110;
    public static final int guide_hochieu       = 2131231116;
    public static final int guide_military     = 2131231118;

    /**
     * Each _en field is one above its base, for example guide_cmt 2131231112 and guide_cmt_en
     * 2131231113, and the same holds for the other pairs here and for guide_face_standard; no code
     * derives one from the other, so each value is kept by hand.
     */
    public static final int guide_cmt_en          = 2131231113;
    public static final int guide_bang_lai_xe_en    = 2131231111;
    public static final int guide_hochieu_en       = 2131231117;
    public static final int guide_military_en     = 2131231119;

    /**
     * Here the _en field is declared before its base, yet the values keep the pattern: 2131231114
     * for the base and 2131231115 for _en.
     */
    public static final int guide_face_standard_en     = 2131231115;
    public static final int guide_face_standard     = 2131231114;

    /**
     * Right and straight each have a v2 and a v3 field, while left has only v3; the five values
     * run 2131231480 to 2131231484 in declared order.
     */
    public static final int img_face_support_left_v3     = 2131231480;
    public static final int img_face_support_right_v2     = 2131231481;

    public static final int img_face_support_right_v3     = 2131231482;
    public static final int img_face_support_straight_v2     = 2131231483;
    public static final int img_face_support_straight_v3     = 2131231484;

    /**
     * These are far apart in value: ic_phai is 2131231377, ic_trai 2131231423 and ic_giua
     * 2131231272, with ic_volumn written between them.
     */
    public static final int ic_phai = 2131231377;
    public static final int ic_volumn = 2131231447;
    public static final int ic_trai = 2131231423;

    public static final int ic_giua = 2131231272;
    public static final int placeholder = 2131231554;
    public static final int placeholder_3d = 2131231555;

    /**
     * ic_mute, at 2131231351, sits one above ic_mtrl_chip_close_circle, at 2131231350, which is
     * declared further down.
     */
    public static final int ic_mute = 2131231351;
    public static final int ic_pause = 2131231372;
    public static final int ic_resume = 2131231387;
    public static final int ic_vnpt = 2131231442;
    public static final int ic_vnpt_2 = 2131231443;
    public static final int ic_vnpt_gray = 2131231444;

    /**
     * The ekyc, ellipse and emo fields run 2131231257 to 2131231262 in declared order, while
     * ic_camera, ic_mark_3 and ic_rectangle_6 stand apart.
     */
    public static final int ic_camera = 2131231170;
    public static final int ic_ekyc_capture = 2131231257;
    public static final int ic_ekyc_cmt = 2131231258;
    public static final int ic_ellipse_loading = 2131231259;
    public static final int ic_emo_central = 2131231260;
    public static final int ic_emo_left = 2131231261;
    public static final int ic_emo_right = 2131231262;
    public static final int ic_mark_3 = 2131231344;
    public static final int ic_mtrl_chip_checked_black = 2131231348;
    public static final int ic_mtrl_chip_checked_circle = 2131231349;
    public static final int ic_mtrl_chip_close_circle = 2131231350;
    public static final int ic_rectangle_6 = 2131231384;

    /**
     * The four rounded_background fields form one run, blue 2131231559, gray_btn 2131231560, green
     * 2131231561 and green_btn 2131231562, though they are declared in three places.
     */
    public static final int rounded_background_green = 2131231561;
    public static final int mtrl_tabs_default_indicator = 2131231528;
    public static final int navigation_empty_icon = 2131231529;
    /**
     * From notification_action_background to notify_panel_notification_icon_bg the values run
     * 2131231533 to 2131231544 with no gap.
     */
    public static final int notification_action_background = 2131231533;
    public static final int notification_bg = 2131231534;
    public static final int notification_bg_low = 2131231535;
    public static final int notification_bg_low_normal = 2131231536;
    public static final int notification_bg_low_pressed = 2131231537;
    public static final int notification_bg_normal = 2131231538;
    public static final int notification_bg_normal_pressed = 2131231539;
    public static final int notification_icon_background = 2131231540;
    public static final int notification_template_icon_bg = 2131231541;
    public static final int notification_template_icon_low_bg = 2131231542;
    public static final int notification_tile_bg = 2131231543;
    public static final int notify_panel_notification_icon_bg = 2131231544;
    public static final int rounded_background_blue = 2131231559;
    public static final int rounded_background_gray_btn = 2131231560;
    public static final int tooltip_frame_dark = 2131231578;
    public static final int tooltip_frame_light = 2131231579;

    public static final int ic_sp_tieu_chuan = 2131231399;
    public static final int rounded_background_green_btn = 2131231562;
    /**
     * Declared order differs from value order: ic_circle_portrait_inner is one below
     * ic_circle_scan_face, and ic_bg_portrait_bottom is one below ic_bg_portrait_top.
     */
    public static final int ic_circle_scan_face = 2131231209;
    public static final int ic_circle_portrait_inner = 2131231208;
    public static final int ic_bg_portrait_top = 2131231160;
    public static final int ic_bg_portrait_bottom = 2131231159;
    /**
     * In value order the dots run central 2131231247, green 2131231248, left 2131231249, right
     * 2131231250, not the order written.
     */
    public static final int ic_dot_left = 2131231249;
    public static final int ic_dot_central = 2131231247;
    public static final int ic_dot_right = 2131231250;
    public static final int ic_dot_green = 2131231248;

    /**
     * ic_group_2_20, at 2131231277, is one below ic_group_select, at 2131231278, though it is
     * declared after it.
     */
    public static final int ic_group_select = 2131231278;
    public static final int ic_group_2_20 = 2131231277;
    /** Ids of drawables that this part adds, taken from R rather than pinned. */
    public static final int ic_correct = R.drawable.ic_correct;
    /**
     * Whether these two are inlined into callers like the literals depends on how R declares its
     * fields, since a static final field is a constant only when its initializer is one.
     */
    public static final int ic_not_correct = R.drawable.ic_not_correct;
}
