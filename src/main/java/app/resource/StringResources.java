/*
 * Maps names to fixed int constants and has no behavior. Values strictly increase in declaration
 * order, and no two fields share a value. Java inlines static final int fields with literal values
 * into the classes that read them, so a changed value reaches other classes only after they are
 * recompiled.
 */
package app.resource;

public final class StringResources
{
    /**
     * The abc_ fields form one unbroken run, 27 fields from 2131886086 to 2131886112, in
     * alphabetical order with each value one above the last.
     */
    public static final int abc_action_bar_home_description = 2131886086;
    
    public static final int abc_action_bar_up_description = 2131886087;
    
    public static final int abc_action_menu_overflow_description = 2131886088;
    
    public static final int abc_action_mode_done = 2131886089;
    
    public static final int abc_activity_chooser_view_see_all = 2131886090;
    
    public static final int abc_activitychooserview_choose_application = 2131886091;
    
    public static final int abc_capital_off = 2131886092;
    
    public static final int abc_capital_on = 2131886093;
    
    public static final int abc_menu_alt_shortcut_label = 2131886094;
    
    public static final int abc_menu_ctrl_shortcut_label = 2131886095;
    
    public static final int abc_menu_delete_shortcut_label = 2131886096;
    
    public static final int abc_menu_enter_shortcut_label = 2131886097;
    
    public static final int abc_menu_function_shortcut_label = 2131886098;
    
    public static final int abc_menu_meta_shortcut_label = 2131886099;
    
    public static final int abc_menu_shift_shortcut_label = 2131886100;
    
    public static final int abc_menu_space_shortcut_label = 2131886101;
    
    public static final int abc_menu_sym_shortcut_label = 2131886102;
    
    public static final int abc_prepend_shortcut_label = 2131886103;
    
    public static final int abc_search_hint = 2131886104;
    
    public static final int abc_searchview_description_clear = 2131886105;
    
    public static final int abc_searchview_description_query = 2131886106;
    
    public static final int abc_searchview_description_search = 2131886107;
    
    public static final int abc_searchview_description_submit = 2131886108;
    
    public static final int abc_searchview_description_voice = 2131886109;
    
    public static final int abc_shareactionprovider_share_with = 2131886110;
    
    public static final int abc_shareactionprovider_share_with_application = 2131886111;
    
    public static final int abc_toolbar_collapse_description = 2131886112;
    
    /**
     * Values jump here, from 2131886112 to 2131886131, so fields are consecutive only within small
     * runs, not across the whole class.
     */
    public static final int appbar_scrolling_view_behavior = 2131886131;
    
    public static final int bottom_sheet_behavior = 2131886184;
    
    /**
     * The three character_counter_ fields are consecutive, from 2131886263 to 2131886265.
     */
    public static final int character_counter_content_description = 2131886263;
    
    public static final int character_counter_overflowed_content_description = 2131886264;
    
    public static final int character_counter_pattern = 2131886265;
    
    public static final int chip_text = 2131886304;
    
    public static final int clear_text_end_icon_content_description = 2131886406;
    
    public static final int confirm_device_credential_password = 2131886443;
    
    public static final int default_error_msg = 2131886523;
    
    public static final int error_icon_content_description = 2131886652;
    
    /**
     * exposed_dropdown_menu_content_description and the two fab_transformation_ fields form a
     * consecutive run, from 2131886710 to 2131886712.
     */
    public static final int exposed_dropdown_menu_content_description = 2131886710;
    
    public static final int fab_transformation_scrim_behavior = 2131886711;
    
    public static final int fab_transformation_sheet_behavior = 2131886712;
    
    /**
     * The seven fingerprint_ fields are consecutive, from 2131886727 to 2131886733.
     */
    public static final int fingerprint_dialog_touch_sensor = 2131886727;
    
    public static final int fingerprint_error_hw_not_available = 2131886728;
    
    public static final int fingerprint_error_hw_not_present = 2131886729;
    
    public static final int fingerprint_error_lockout = 2131886730;
    
    public static final int fingerprint_error_no_fingerprints = 2131886731;
    
    public static final int fingerprint_error_user_canceled = 2131886732;
    
    public static final int fingerprint_not_recognized = 2131886733;
    
    /**
     * generic_error_user_canceled is declared right after the fingerprint_ run but sits ten above
     * its end (2131886743 against 2131886733), so it is not part of that run.
     */
    public static final int generic_error_user_canceled = 2131886743;
    
    public static final int hide_bottom_view_on_scroll_behavior = 2131886856;
    
    public static final int icon_content_description = 2131886929;
    
    /**
     * The mtrl_ values go 2131887231, 2131887232 and then 2131887234; no field in this class uses
     * 2131887233.
     */
    public static final int mtrl_badge_numberless_content_description = 2131887231;
    
    public static final int mtrl_chip_close_icon_content_description = 2131887232;
    
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887234;
    
    /**
     * The 31 mtrl_picker_ fields fill 2131887235 to 2131887265 with no gaps, in alphabetical
     * order.
     */
    public static final int mtrl_picker_a11y_next_month = 2131887235;
    
    public static final int mtrl_picker_a11y_prev_month = 2131887236;
    
    public static final int mtrl_picker_announce_current_selection = 2131887237;
    
    public static final int mtrl_picker_cancel = 2131887238;
    
    public static final int mtrl_picker_confirm = 2131887239;
    
    public static final int mtrl_picker_date_header_selected = 2131887240;
    
    public static final int mtrl_picker_date_header_title = 2131887241;
    
    public static final int mtrl_picker_date_header_unselected = 2131887242;
    
    public static final int mtrl_picker_day_of_week_column_header = 2131887243;
    
    public static final int mtrl_picker_invalid_format = 2131887244;
    
    public static final int mtrl_picker_invalid_format_example = 2131887245;
    
    public static final int mtrl_picker_invalid_format_use = 2131887246;
    
    public static final int mtrl_picker_invalid_range = 2131887247;
    
    public static final int mtrl_picker_navigate_to_year_description = 2131887248;
    
    public static final int mtrl_picker_out_of_range = 2131887249;
    
    public static final int mtrl_picker_range_header_only_end_selected = 2131887250;
    
    public static final int mtrl_picker_range_header_only_start_selected = 2131887251;
    
    public static final int mtrl_picker_range_header_selected = 2131887252;
    
    public static final int mtrl_picker_range_header_title = 2131887253;
    
    public static final int mtrl_picker_range_header_unselected = 2131887254;
    
    public static final int mtrl_picker_save = 2131887255;
    
    public static final int mtrl_picker_text_input_date_hint = 2131887256;
    
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887257;
    
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887258;
    
    public static final int mtrl_picker_text_input_day_abbr = 2131887259;
    
    public static final int mtrl_picker_text_input_month_abbr = 2131887260;
    
    public static final int mtrl_picker_text_input_year_abbr = 2131887261;
    
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887262;
    
    public static final int mtrl_picker_toggle_to_day_selection = 2131887263;
    
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887264;
    
    public static final int mtrl_picker_toggle_to_year_selection = 2131887265;
    
    /**
     * password_toggle_content_description and the four path_password_ fields are consecutive, from
     * 2131887460 to 2131887464.
     */
    public static final int password_toggle_content_description = 2131887460;
    
    public static final int path_password_eye = 2131887461;
    
    public static final int path_password_eye_mask_strike_through = 2131887462;
    
    public static final int path_password_eye_mask_visible = 2131887463;
    
    public static final int path_password_strike_through = 2131887464;
    
    /**
     * search_menu_title (2131887570) and status_bar_notification_info_overflow (2131887627) each
     * stand alone, with no neighbouring value in this class.
     */
    public static final int search_menu_title = 2131887570;
    
    /**
     * Names are alphabetical up to this field. The dorrinex_ block that follows breaks that order
     * because fields are placed by ascending value.
     */
    public static final int status_bar_notification_info_overflow = 2131887627;
    
    /**
     * The dorrinex_* block is contiguous: 83 fields from 2131888018 to 2131888100, ordered by name.
     * Names are kept exactly as spelled, since a renamed field no longer matches its resource
     * entry.
     */
    public static final int dorrinex_action_add = 2131888018;
    
    /**
     * Each field's value is the block start plus its position. For example, dorrinex_action_edit
     * is third, so 2131888018 + 2 = 2131888020.
     */
    public static final int dorrinex_action_cancel = 2131888019;
    
    public static final int dorrinex_action_edit = 2131888020;
    
    public static final int dorrinex_action_settings = 2131888021;
    
    public static final int dorrinex_hello_blank_fragment = 2131888022;
    
    public static final int dorrinex_infor_indentifi = 2131888023;
    
    public static final int dorrinex_new_password = 2131888024;
    
    public static final int dorrinex_re_new_password_dont_match = 2131888025;
    
    public static final int dorrinex_str_account_link = 2131888026;
    
    public static final int dorrinex_str_account_or_pass_empty = 2131888027;
    
    public static final int dorrinex_str_accout_illegal = 2131888028;
    
    public static final int dorrinex_str_add_account_link = 2131888029;
    
    public static final int dorrinex_str_add_accountlink_susses = 2131888030;
    
    public static final int dorrinex_str_add_delete_new_fingprint = 2131888031;
    
    public static final int dorrinex_str_cancel_xoa_group_xac_thuc = 2131888032;
    
    public static final int dorrinex_str_change_account = 2131888033;
    
    public static final int dorrinex_str_change_name_success = 2131888034;
    
    /**
     * Ordering goes by character code, so the capital W in passWord (code 87) sorts before the
     * lowercase w (code 119) in dorrinex_str_change_password.
     */
    public static final int dorrinex_str_change_passWord_success = 2131888035;
    
    public static final int dorrinex_str_change_password = 2131888036;
    
    public static final int dorrinex_str_chon_gioi_tinh = 2131888037;
    
    public static final int dorrinex_str_chon_phuong_thuc_xac_thuc = 2131888038;
    
    public static final int dorrinex_str_dang_nhap_touch_id = 2131888039;
    
    public static final int dorrinex_str_dat_mat_khau_moi = 2131888040;
    
    public static final int dorrinex_str_delete_success = 2131888041;
    
    public static final int dorrinex_str_doi_mat_khau = 2131888042;
    
    public static final int dorrinex_str_dsphuongthucxacthuc = 2131888043;
    
    public static final int dorrinex_str_email_validate = 2131888044;
    
    public static final int dorrinex_str_error_connect_server = 2131888045;
    
    public static final int dorrinex_str_hint_nhap_mat_khau_moi = 2131888046;
    
    public static final int dorrinex_str_hint_nhap_mk_cu = 2131888047;
    
    public static final int dorrinex_str_hint_nhap_mk_moi = 2131888048;
    
    public static final int dorrinex_str_huy = 2131888049;
    
    public static final int dorrinex_str_input_newpass = 2131888050;
    
    public static final int dorrinex_str_input_oldpass = 2131888051;
    
    public static final int dorrinex_str_input_pass = 2131888052;
    
    public static final int dorrinex_str_input_password = 2131888053;
    
    public static final int dorrinex_str_input_password_hint = 2131888054;
    
    /**
     * This name sorts after input_password_hint because r follows p. The capital N comes later in
     * the name and plays no part in that comparison.
     */
    public static final int dorrinex_str_input_reNew_password = 2131888055;
    
    public static final int dorrinex_str_input_user_biometric_login = 2131888056;
    
    public static final int dorrinex_str_internet_connection = 2131888057;
    
    public static final int dorrinex_str_list_account_link = 2131888058;
    
    public static final int dorrinex_str_logout_app = 2131888059;
    
    public static final int dorrinex_str_mat_khau_cu = 2131888060;
    
    public static final int dorrinex_str_mat_khau_moi = 2131888061;
    
    public static final int dorrinex_str_new_accout = 2131888062;
    
    public static final int dorrinex_str_not_have_fingerprint_sensor = 2131888063;
    
    public static final int dorrinex_str_not_lock_screen_fingerprint_sensor = 2131888064;
    
    public static final int dorrinex_str_not_permission_fingerprint_sensor = 2131888065;
    
    public static final int dorrinex_str_not_register_fingerprint_sensor = 2131888066;
    
    public static final int dorrinex_str_note_biometric_authen = 2131888067;
    
    public static final int dorrinex_str_old_account = 2131888068;
    
    public static final int dorrinex_str_phone_validate = 2131888069;
    
    public static final int dorrinex_str_phuongthucxacthuc = 2131888070;
    
    public static final int dorrinex_str_quan_ly_dang_nhap = 2131888071;
    
    public static final int dorrinex_str_register_touch_id = 2131888072;
    
    public static final int dorrinex_str_register_touch_succes = 2131888073;
    
    public static final int dorrinex_str_select_connect_3G_4G = 2131888074;
    
    public static final int dorrinex_str_select_info_update_account_link = 2131888075;
    
    public static final int dorrinex_str_select_service_account_link = 2131888076;
    
    public static final int dorrinex_str_su_dung_8_ki_tu_tro_len = 2131888077;
    
    public static final int dorrinex_str_thong_bao = 2131888078;
    
    public static final int dorrinex_str_thong_tin_ca_nhan = 2131888079;
    
    public static final int dorrinex_str_thong_tin_tk = 2131888080;
    
    public static final int dorrinex_str_title_biometric_authen = 2131888081;
    
    public static final int dorrinex_str_update_account_link = 2131888082;
    
    public static final int dorrinex_str_user_biometric_for_login = 2131888083;
    
    public static final int dorrinex_str_validate_birth_Place = 2131888084;
    
    public static final int dorrinex_str_validate_datebirthday = 2131888085;
    
    public static final int dorrinex_str_validate_gender = 2131888086;
    
    public static final int dorrinex_str_validate_ho_ten = 2131888087;
    
    public static final int dorrinex_str_validate_nunber_phone = 2131888088;
    
    public static final int dorrinex_str_xac_nhan = 2131888089;
    
    public static final int dorrinex_str_xac_nhan_lai_mk = 2131888090;
    
    public static final int dorrinex_str_xac_thuc_sim_ki_so = 2131888091;
    
    public static final int dorrinex_str_xac_thuc_van_tay = 2131888092;
    
    public static final int dorrinex_str_xoa_group_xac_thuc = 2131888093;
    
    public static final int dorrinex_str_xoa_xac_account_link = 2131888094;
    
    public static final int dorrinex_str_xoa_xac_thuc_biometric = 2131888095;
    
    public static final int dorrinex_str_xoa_xac_thuc_phone_number = 2131888096;
    
    public static final int dorrinex_str_xoa_xac_thuc_sms = 2131888097;
    
    /**
     * dorrinex_title_ sorts after every dorrinex_str_ name because t follows s.
     */
    public static final int dorrinex_title_activity_infor_indentifi = 2131888098;
    
    public static final int dorrinex_validate_newpass = 2131888099;
    
    /**
     * At 2131888100, this is the highest value in the class and the end of the dorrinex_ run.
     */
    public static final int dorrinex_xac_thuc_sms = 2131888100;
}
