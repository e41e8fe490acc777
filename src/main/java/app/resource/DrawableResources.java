/*
 * Holds a flat table of named int identifiers for drawables as public static final fields, with no
 * methods and no state beyond the fields. Most fields have literal initialisers, so they are
 * compile-time constants that other classes copy into their own code when compiled. Eight fields
 * are blank finals that get their values in the static initializer at the end, which runs once
 * when the class is first initialized. Values rise down the list but skip numbers in places, so
 * callers should refer to a field by name rather than derive one value from another.
 */
package app.resource;

/**
 * Declares no constructor, so the compiler supplies a public no-argument one; every member is
 * static, so no caller needs an instance.
 */
public final class DrawableResources {
    /**
     * A literal initialiser makes this field, and every other field written with an = value, a
     * constant expression; a changed number here reaches other classes only after they are
     * recompiled, because they hold their own copy of the value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230758;
    public static final int abc_action_bar_item_background_material = 2131230759;
    public static final int abc_btn_borderless_material = 2131230760;
    public static final int abc_btn_check_material = 2131230761;
    public static final int abc_btn_check_material_anim = 2131230762;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230763;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230764;
    public static final int abc_btn_colored_material = 2131230765;
    public static final int abc_btn_default_mtrl_shape = 2131230766;
    public static final int abc_btn_radio_material = 2131230767;
    public static final int abc_btn_radio_material_anim = 2131230768;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230769;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230770;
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
     * The previous field is 2131230820 and this one is 2131230823, so 2131230821 and 2131230822
     * belong to no field in this class.
     */
    public static final int abc_switch_thumb_material = 2131230823;
    public static final int abc_switch_track_mtrl_alpha = 2131230824;
    public static final int abc_tab_indicator_material = 2131230825;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230826;
    public static final int abc_text_cursor_material = 2131230827;
    /**
     * Another gap follows 2131230827: the next three values are skipped, so a field added for a
     * skipped value must still keep its number unique across the class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230831;
    public static final int abc_textfield_default_mtrl_alpha = 2131230832;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230833;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230834;
    public static final int abc_textfield_search_material = 2131230835;
    public static final int abc_vector_test = 2131230836;
    /**
     * The step from 2131230836 to 2131230846 is larger than elsewhere, so two neighbouring fields
     * do not mark the ends of a range in which every value is used.
     */
    public static final int avd_hide_password = 2131230846;
    public static final int avd_show_password = 2131230847;
    public static final int btn_checkbox_checked_mtrl = 2131230888;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230889;
    public static final int btn_checkbox_unchecked_mtrl = 2131230890;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230891;
    public static final int btn_radio_off_mtrl = 2131230892;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230893;
    public static final int btn_radio_on_mtrl = 2131230894;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230895;
    public static final int design_fab_background = 2131230939;
    public static final int design_ic_visibility = 2131230940;
    public static final int design_ic_visibility_off = 2131230941;
    public static final int design_password_eye = 2131230942;
    public static final int design_snackbar_background = 2131230943;
    /**
     * The list jumps from 2131230943 to 2131231347 here, so the values before and after this point
     * are far apart even though the declarations are adjacent.
     */
    public static final int ic_mtrl_checked_circle = 2131231347;
    public static final int ic_mtrl_chip_checked_black = 2131231348;
    public static final int ic_mtrl_chip_checked_circle = 2131231349;
    public static final int ic_mtrl_chip_close_circle = 2131231350;
    public static final int mtrl_dialog_background = 2131231519;
    public static final int mtrl_dropdown_arrow = 2131231520;
    public static final int mtrl_ic_arrow_drop_down = 2131231521;
    public static final int mtrl_ic_arrow_drop_up = 2131231522;
    public static final int mtrl_ic_cancel = 2131231523;
    public static final int mtrl_ic_error = 2131231524;
    /**
     * The value 2131231525 is skipped between mtrl_ic_error and this field, and 2131231527 is
     * skipped before the next one.
     */
    public static final int mtrl_popupmenu_background = 2131231526;
    public static final int mtrl_tabs_default_indicator = 2131231528;
    public static final int navigation_empty_icon = 2131231529;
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
    /**
     * Values here skip 2131231577, and the next group starts at 2131231598, after a further gap.
     */
    public static final int test_custom_background = 2131231576;
    public static final int tooltip_frame_dark = 2131231578;
    public static final int tooltip_frame_light = 2131231579;
    /**
     * Fields with this prefix run in steps of one from 2131231598 to 2131231636, with the blank
     * finals below filling the values the literals leave out, so each number in that span is used
     * exactly once.
     */
    public static final int dorrinex_background_supper_app = 2131231598;
    public static final int dorrinex_combobox_background = 2131231599;
    public static final int dorrinex_content_screen_background = 2131231600;
    public static final int dorrinex_ic_add_authentication = 2131231601;
    public static final int dorrinex_ic_add_authentication_blue = 2131231602;
    public static final int dorrinex_ic_arrow_drop_down_black_24dp = 2131231603;
    /**
     * Blank final: it is declared without a value, so the compiler requires exactly one
     * assignment, which the static block makes (2131231604, between 2131231603 above and
     * 2131231605 below). Because it is not a constant expression, each read from another class
     * happens at run time, and the first such read starts initialization of this class.
     */
    public static final int dorrinex_ic_avatar_icon;
    public static final int dorrinex_ic_avatar_img = 2131231605;
    public static final int dorrinex_ic_background = 2131231606;
    public static final int dorrinex_ic_background_img = 2131231607;
    public static final int dorrinex_ic_check = 2131231608;
    /**
     * Blank final like dorrinex_ic_avatar_icon; the static block sets it to 2131231609, between
     * 2131231608 and 2131231610. Not usable as a switch case label.
     */
    public static final int dorrinex_ic_delete;
    public static final int dorrinex_ic_dialog_error = 2131231610;
    public static final int dorrinex_ic_dialog_oke = 2131231611;
    public static final int dorrinex_ic_drop_down = 2131231612;
    public static final int dorrinex_ic_edit = 2131231613;
    /**
     * Set to 2131231614 in the static block, the value between dorrinex_ic_edit (2131231613) and
     * dorrinex_ic_group (2131231615); like the other blank finals, it is read at run time rather
     * than copied into callers when they are compiled.
     */
    public static final int dorrinex_ic_edit_gray;
    public static final int dorrinex_ic_group = 2131231615;
    public static final int dorrinex_ic_icon_aunthentication = 2131231616;
    public static final int dorrinex_ic_icon_infor_indentifi = 2131231617;
    public static final int dorrinex_ic_icon_infor_user = 2131231618;
    public static final int dorrinex_ic_icon_manager_login = 2131231619;
    public static final int dorrinex_ic_launcher_background = 2131231620;
    public static final int dorrinex_ic_launcher_foreground = 2131231621;
    public static final int dorrinex_ic_log_out = 2131231622;
    public static final int dorrinex_ic_negative = 2131231623;
    /**
     * Set to 2131231624 in the static block, between dorrinex_ic_negative (2131231623) and
     * dorrinex_ic_positive (2131231625).
     */
    public static final int dorrinex_ic_placeholder;
    public static final int dorrinex_ic_positive = 2131231625;
    public static final int dorrinex_ic_qr_code = 2131231626;
    public static final int dorrinex_ic_right = 2131231627;
    /**
     * Set to 2131231628 in the static block, between dorrinex_ic_right (2131231627) and the
     * 2131231629 field below.
     */
    public static final int dorrinex_ic_right_arrow_signal;
    public static final int dorrinex_ic_vnpt_off_eye = 2131231629;
    public static final int dorrinex_ic_vnpt_on_eye = 2131231630;
    public static final int dorrinex_ic_dorrinex_touch_id = 2131231631;
    /**
     * This field and the next two blank finals take three consecutive values, 2131231632 to
     * 2131231634, from the static block, between 2131231631 above and 2131231635 below.
     */
    public static final int dorrinex_ic_warning;
    public static final int dorrinex_loa_leve123;
    public static final int dorrinex_loa_leve_normal;
    /**
     * Literal initialisers resume here, so these last two fields are again constant expressions,
     * unlike the blank finals just above.
     */
    public static final int dorrinex_show_password_selector = 2131231635;
    public static final int dorrinex_spinner_background = 2131231636;

    static {
        // Runs once, during class initialization, and must assign each of the eight blank finals
        // exactly once or compilation fails; the order of these statements does not matter,
        // because none of them reads another field.
        dorrinex_ic_avatar_icon = 2131231604;
        dorrinex_ic_delete = 2131231609;
        dorrinex_ic_edit_gray = 2131231614;
        dorrinex_ic_placeholder = 2131231624;
        dorrinex_ic_right_arrow_signal = 2131231628;
        dorrinex_ic_warning = 2131231632;
        dorrinex_loa_leve123 = 2131231633;
        dorrinex_loa_leve_normal = 2131231634;
    }
}
