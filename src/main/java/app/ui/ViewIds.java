/*
 * Gathers the int ids of views and view tags as named constants: accessibility actions, action bar
 * and menu parts, search view and spinner list parts, tag keys and other layout ids. Each is a
 * static final int literal, so it is inlined wherever it is used, and callers must be recompiled
 * after a value changes. Across the whole class, names ascend in plain character order, where
 * upper case comes before underscore and underscore before lower case, and values ascend with
 * them, with gaps.
 */
package app.ui;

public final class ViewIds {

    /**
     * The value between this one and custom_action_0 is skipped: this is 0x7F0A000F and the next
     * is 0x7F0A0011.
     */
    public static final int accessibility_action_clickable_span = 0x7F0A000F;
    /**
     * The 32 custom action ids, numbered 0 to 31, are ordered by name as text, not by number, and
     * their values follow that order: _1 is 0x7F0A0012, _10 is 0x7F0A0013, and _2 comes only after
     * _19.
     */
    public static final int accessibility_custom_action_0 = 0x7F0A0011;
    public static final int accessibility_custom_action_1 = 0x7F0A0012;
    public static final int accessibility_custom_action_10 = 0x7F0A0013;
    public static final int accessibility_custom_action_11 = 0x7F0A0014;
    public static final int accessibility_custom_action_12 = 0x7F0A0015;
    public static final int accessibility_custom_action_13 = 0x7F0A0016;
    public static final int accessibility_custom_action_14 = 0x7F0A0017;
    public static final int accessibility_custom_action_15 = 0x7F0A0018;
    public static final int accessibility_custom_action_16 = 0x7F0A0019;
    public static final int accessibility_custom_action_17 = 0x7F0A001A;
    public static final int accessibility_custom_action_18 = 0x7F0A001B;
    public static final int accessibility_custom_action_19 = 0x7F0A001C;
    /**
     * _2 takes 0x7F0A001D, right after _19 at 0x7F0A001C, because "2" sorts after "19" character
     * by character.
     */
    public static final int accessibility_custom_action_2 = 0x7F0A001D;
    public static final int accessibility_custom_action_20 = 0x7F0A001E;
    public static final int accessibility_custom_action_21 = 0x7F0A001F;
    public static final int accessibility_custom_action_22 = 0x7F0A0020;
    public static final int accessibility_custom_action_23 = 0x7F0A0021;
    public static final int accessibility_custom_action_24 = 0x7F0A0022;
    public static final int accessibility_custom_action_25 = 0x7F0A0023;
    public static final int accessibility_custom_action_26 = 0x7F0A0024;
    public static final int accessibility_custom_action_27 = 0x7F0A0025;
    public static final int accessibility_custom_action_28 = 0x7F0A0026;
    public static final int accessibility_custom_action_29 = 0x7F0A0027;
    /**
     * _3 follows _29 for the same reason, and _30 and _31 come before _4.
     */
    public static final int accessibility_custom_action_3 = 0x7F0A0028;
    public static final int accessibility_custom_action_30 = 0x7F0A0029;
    public static final int accessibility_custom_action_31 = 0x7F0A002A;
    public static final int accessibility_custom_action_4 = 0x7F0A002B;
    public static final int accessibility_custom_action_5 = 0x7F0A002C;
    public static final int accessibility_custom_action_6 = 0x7F0A002D;
    public static final int accessibility_custom_action_7 = 0x7F0A002E;
    public static final int accessibility_custom_action_8 = 0x7F0A002F;
    /**
     * This ends a run of 32 consecutive values, 0x7F0A0011 to 0x7F0A0030.
     */
    public static final int accessibility_custom_action_9 = 0x7F0A0030;
    /**
     * The action bar, menu and action mode ids run consecutively from 0x7F0A003A to 0x7F0A004B, 18
     * values. actions sorts after action_text because underscore comes before "s".
     */
    public static final int action_bar = 0x7F0A003A;
    public static final int action_bar_activity_content = 0x7F0A003B;
    public static final int action_bar_container = 0x7F0A003C;
    public static final int action_bar_root = 0x7F0A003D;
    public static final int action_bar_spinner = 0x7F0A003E;
    public static final int action_bar_subtitle = 0x7F0A003F;
    public static final int action_bar_title = 0x7F0A0040;
    public static final int action_container = 0x7F0A0041;
    public static final int action_context_bar = 0x7F0A0042;
    public static final int action_divider = 0x7F0A0043;
    public static final int action_image = 0x7F0A0044;
    public static final int action_menu_divider = 0x7F0A0045;
    public static final int action_menu_presenter = 0x7F0A0046;
    public static final int action_mode_bar = 0x7F0A0047;
    public static final int action_mode_bar_stub = 0x7F0A0048;
    public static final int action_mode_close_button = 0x7F0A0049;
    public static final int action_text = 0x7F0A004A;
    public static final int actions = 0x7F0A004B;
    /**
     * From here on, values jump between neighbours, for example from 0x7F0A004E to add at
     * 0x7F0A0050, so an id cannot be worked out from the ids next to it.
     */
    public static final int activity_chooser_view_content = 0x7F0A004E;
    public static final int add = 0x7F0A0050;
    public static final int alertTitle = 0x7F0A0054;
    /**
     * The three align_ ids are consecutive, 0x7F0A0055 to 0x7F0A0057.
     */
    public static final int align_center = 0x7F0A0055;
    public static final int align_left = 0x7F0A0056;
    public static final int align_right = 0x7F0A0057;
    public static final int async = 0x7F0A006C;
    public static final int blocking = 0x7F0A0085;
    public static final int btn_dismiss = 0x7F0A0104;
    /**
     * buttonPanel follows btn_dismiss because "t" sorts before "u".
     */
    public static final int buttonPanel = 0x7F0A0111;
    public static final int checkbox = 0x7F0A0139;
    public static final int checked = 0x7F0A013B;
    public static final int chronometer = 0x7F0A0141;
    public static final int content = 0x7F0A0155;
    public static final int contentPanel = 0x7F0A0156;
    public static final int custom = 0x7F0A0160;
    public static final int customPanel = 0x7F0A0161;
    public static final int decor_content_parent = 0x7F0A0172;
    public static final int default_activity_button = 0x7F0A0174;
    public static final int dialog_button = 0x7F0A017E;
    public static final int dynamic_fields_layout = 0x7F0A0199;
    public static final int edit_query = 0x7F0A01A0;
    public static final int expand_activities_button = 0x7F0A0253;
    public static final int expanded_menu = 0x7F0A0254;
    public static final int forever = 0x7F0A0270;
    /**
     * This name ends in _view_tag like special_effects_controller_view_tag and
     * visible_removing_fragment_view_tag, but name order places all three far from the tag_ block.
     */
    public static final int fragment_container_view_tag = 0x7F0A0275;
    public static final int group_divider = 0x7F0A02AF;
    public static final int home = 0x7F0A02BE;
    public static final int icon = 0x7F0A02CD;
    public static final int icon_group = 0x7F0A02CE;
    public static final int image = 0x7F0A02D4;
    public static final int info = 0x7F0A033C;
    public static final int italic = 0x7F0A0344;
    public static final int item_search_list_container = 0x7F0A0345;
    public static final int line1 = 0x7F0A03DF;
    public static final int line3 = 0x7F0A03E0;
    /**
     * listMode comes before list_item because upper-case "M" sorts before underscore.
     */
    public static final int listMode = 0x7F0A03E6;
    public static final int list_item = 0x7F0A03E9;
    public static final int message = 0x7F0A04D7;
    public static final int multiply = 0x7F0A0500;
    public static final int none = 0x7F0A051E;
    public static final int normal = 0x7F0A051F;
    public static final int notification_background = 0x7F0A0521;
    public static final int notification_main_column = 0x7F0A0522;
    public static final int notification_main_column_container = 0x7F0A0523;
    public static final int off = 0x7F0A0527;
    public static final int on = 0x7F0A052A;
    public static final int parentPanel = 0x7F0A0538;
    public static final int progress_circular = 0x7F0A054C;
    public static final int progress_horizontal = 0x7F0A054D;
    public static final int radio = 0x7F0A0552;
    public static final int right_icon = 0x7F0A0577;
    public static final int right_side = 0x7F0A0578;
    public static final int screen = 0x7F0A05D2;
    public static final int scrollIndicatorDown = 0x7F0A05D4;
    public static final int scrollIndicatorUp = 0x7F0A05D5;
    public static final int scrollView = 0x7F0A05D6;
    /**
     * The thirteen search_ ids from search_badge through search_voice_btn are consecutive,
     * 0x7F0A05DA to 0x7F0A05E6.
     */
    public static final int search_badge = 0x7F0A05DA;
    public static final int search_bar = 0x7F0A05DB;
    public static final int search_button = 0x7F0A05DC;
    public static final int search_close_btn = 0x7F0A05DD;
    public static final int search_edit_frame = 0x7F0A05DE;
    public static final int search_go_btn = 0x7F0A05DF;
    public static final int search_header_layout = 0x7F0A05E0;
    public static final int search_list_item = 0x7F0A05E1;
    public static final int search_mag_icon = 0x7F0A05E2;
    public static final int search_plate = 0x7F0A05E3;
    public static final int search_src_text = 0x7F0A05E4;
    public static final int search_view = 0x7F0A05E5;
    public static final int search_voice_btn = 0x7F0A05E6;
    public static final int select_dialog_listview = 0x7F0A05EA;
    public static final int shortcut = 0x7F0A05F0;
    public static final int spacer = 0x7F0A0608;
    public static final int special_effects_controller_view_tag = 0x7F0A0609;
    public static final int split_action_bar = 0x7F0A0610;
    public static final int src_atop = 0x7F0A0626;
    public static final int src_in = 0x7F0A0627;
    public static final int src_over = 0x7F0A0628;
    public static final int submenuarrow = 0x7F0A0636;
    public static final int submit_area = 0x7F0A0637;
    public static final int tabMode = 0x7F0A0648;
    /**
     * The thirteen tag_ ids are consecutive, 0x7F0A064C to 0x7F0A0658.
     */
    public static final int tag_accessibility_actions = 0x7F0A064C;
    public static final int tag_accessibility_clickable_spans = 0x7F0A064D;
    public static final int tag_accessibility_heading = 0x7F0A064E;
    public static final int tag_accessibility_pane_title = 0x7F0A064F;
    public static final int tag_on_apply_window_listener = 0x7F0A0650;
    public static final int tag_on_receive_content_listener = 0x7F0A0651;
    public static final int tag_on_receive_content_mime_types = 0x7F0A0652;
    public static final int tag_screen_reader_focusable = 0x7F0A0653;
    public static final int tag_state_description = 0x7F0A0654;
    public static final int tag_transition_group = 0x7F0A0655;
    public static final int tag_unhandled_key_event_manager = 0x7F0A0656;
    public static final int tag_unhandled_key_listeners = 0x7F0A0657;
    public static final int tag_window_insets_animation_callback = 0x7F0A0658;
    public static final int text = 0x7F0A065D;
    /**
     * text2 sorts between text and textSpacerNoButtons because "2" comes before "S".
     */
    public static final int text2 = 0x7F0A065E;
    public static final int textSpacerNoButtons = 0x7F0A0662;
    public static final int textSpacerNoTitle = 0x7F0A0663;
    public static final int time = 0x7F0A0680;
    public static final int title = 0x7F0A0681;
    /**
     * titleDividerNoCustom comes before title_template because upper-case "D" sorts before
     * underscore.
     */
    public static final int titleDividerNoCustom = 0x7F0A0682;
    public static final int title_template = 0x7F0A0684;
    public static final int topPanel = 0x7F0A068B;
    /**
     * The tv_ ids for search and spinner rows sit close together, but no constant here takes
     * 0x7F0A0853, between tv_search_list_item and tv_spinner_dropdown.
     */
    public static final int tv_search_header = 0x7F0A0851;
    public static final int tv_search_list_item = 0x7F0A0852;
    public static final int tv_spinner_dropdown = 0x7F0A0854;
    public static final int tv_spinner_item = 0x7F0A0855;
    public static final int unchecked = 0x7F0A08A1;
    public static final int uniform = 0x7F0A08A2;
    public static final int up = 0x7F0A08A4;
    /**
     * The four view_tree_ ids are consecutive, 0x7F0A08CA to 0x7F0A08CD.
     */
    public static final int view_tree_lifecycle_owner = 0x7F0A08CA;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7F0A08CB;
    public static final int view_tree_saved_state_registry_owner = 0x7F0A08CC;
    public static final int view_tree_view_model_store_owner = 0x7F0A08CD;
    public static final int visible_removing_fragment_view_tag = 0x7F0A08D1;
    /**
     * This is the highest id in the class, so a new name that sorts after wrap_content would need
     * a value above 0x7F0A08E0 to keep the ascending order.
     */
    public static final int wrap_content = 0x7F0A08E0;
}
