/*
 * Gathers the int ids of string resources as named constants: action bar, menu shortcut, search
 * view and item-selection texts. Each is a static final int set from a literal, so it is a
 * compile-time constant that the compiler copies into every class that reads it. A changed value
 * therefore takes effect only in callers that are recompiled.
 */
package app.ui;

public final class StringResources {

    /**
     * From here through abc_toolbar_collapse_description, the names run in alphabetical order and
     * the values rise by exactly one per line: 27 constants, from 0x7F120006 to 0x7F120020.
     */
    public static final int abc_action_bar_home_description = 0x7F120006;
    public static final int abc_action_bar_up_description = 0x7F120007;
    public static final int abc_action_menu_overflow_description = 0x7F120008;
    public static final int abc_action_mode_done = 0x7F120009;
    public static final int abc_activity_chooser_view_see_all = 0x7F12000A;
    public static final int abc_activitychooserview_choose_application = 0x7F12000B;
    public static final int abc_capital_off = 0x7F12000C;
    public static final int abc_capital_on = 0x7F12000D;
    public static final int abc_menu_alt_shortcut_label = 0x7F12000E;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F12000F;
    public static final int abc_menu_delete_shortcut_label = 0x7F120010;
    public static final int abc_menu_enter_shortcut_label = 0x7F120011;
    public static final int abc_menu_function_shortcut_label = 0x7F120012;
    public static final int abc_menu_meta_shortcut_label = 0x7F120013;
    public static final int abc_menu_shift_shortcut_label = 0x7F120014;
    public static final int abc_menu_space_shortcut_label = 0x7F120015;
    public static final int abc_menu_sym_shortcut_label = 0x7F120016;
    public static final int abc_prepend_shortcut_label = 0x7F120017;
    public static final int abc_search_hint = 0x7F120018;
    public static final int abc_searchview_description_clear = 0x7F120019;
    public static final int abc_searchview_description_query = 0x7F12001A;
    public static final int abc_searchview_description_search = 0x7F12001B;
    public static final int abc_searchview_description_submit = 0x7F12001C;
    public static final int abc_searchview_description_voice = 0x7F12001D;
    public static final int abc_shareactionprovider_share_with = 0x7F12001E;
    public static final int abc_shareactionprovider_share_with_application = 0x7F12001F;
    public static final int abc_toolbar_collapse_description = 0x7F120020;
    /**
     * The last six break that run. Their values still rise in name order but leave gaps, for
     * example done at 0x7F1201F8 and then lib_name at 0x7F1203BD.
     */
    public static final int done = 0x7F1201F8;
    public static final int lib_name = 0x7F1203BD;
    public static final int search_menu_title = 0x7F1205D2;
    public static final int search_or_select_item = 0x7F1205D3;
    public static final int select_item = 0x7F1205D5;
    public static final int status_bar_notification_info_overflow = 0x7F12060B;
}
