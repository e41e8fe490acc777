/*
 * Gives the layout resources of the SDK screens one holder: every public constant copies the
 * R.layout value of exactly the same name, so a screen can read a layout id from LayoutIds. The
 * class holds only these int constants, which are set once when the class is first loaded, and its
 * private constructor keeps it from being created.
 */
package app.resource;

import com.briveren.it3.ralvaza.R;

/**
 * Layouts of the SDK screens, under the names those screens use.
 */
public final class LayoutIds {
    /**
     * Constants run in alphabetical order of their names, and each name matches the resource named
     * on its right. Renaming a layout file makes the matching line stop compiling, so the field
     * and the resource must be renamed together.
     */
    public static final int activity_vnpt_identity = R.layout.activity_vnpt_identity;
    public static final int custom_dialog_show_toast = R.layout.custom_dialog_show_toast;
    public static final int dialog_loading = R.layout.dialog_loading;
    /**
     * The dorrinex_ entries keep each resource's spelling exactly, including infor_indentifi and
     * manger. If a field is renamed to a corrected spelling, every screen that reads it must
     * change too, because the field name is what callers use.
     */
    public static final int dorrinex_account_link_activity = R.layout.dorrinex_account_link_activity;
    public static final int dorrinex_activity_authentication = R.layout.dorrinex_activity_authentication;
    public static final int dorrinex_activity_infor_indentifi = R.layout.dorrinex_activity_infor_indentifi;
    public static final int dorrinex_activity_infor_personal = R.layout.dorrinex_activity_infor_personal;
    public static final int dorrinex_activity_login_web = R.layout.dorrinex_activity_login_web;
    public static final int dorrinex_activity_manger_login = R.layout.dorrinex_activity_manger_login;
    public static final int dorrinex_activity_new_password = R.layout.dorrinex_activity_new_password;
    public static final int dorrinex_activity_newuser = R.layout.dorrinex_activity_newuser;
    public static final int dorrinex_dialog_add_authenticator = R.layout.dorrinex_dialog_add_authenticator;
    public static final int dorrinex_dialog_select_province = R.layout.dorrinex_dialog_select_province;
    public static final int dorrinex_fragment_account_link_add = R.layout.dorrinex_fragment_account_link_add;
    public static final int dorrinex_fragment_account_link_list = R.layout.dorrinex_fragment_account_link_list;
    public static final int dorrinex_fragment_account_link_update = R.layout.dorrinex_fragment_account_link_update;
    public static final int dorrinex_fragment_authentication = R.layout.dorrinex_fragment_authentication;
    public static final int dorrinex_fragment_biometric = R.layout.dorrinex_fragment_biometric;
    public static final int dorrinex_fragment_infor_indentifi = R.layout.dorrinex_fragment_infor_indentifi;
    public static final int dorrinex_fragment_infor_personal = R.layout.dorrinex_fragment_infor_personal;
    public static final int dorrinex_fragment_loginweb = R.layout.dorrinex_fragment_loginweb;
    public static final int dorrinex_fragment_manger_login = R.layout.dorrinex_fragment_manger_login;
    public static final int dorrinex_fragment_newpassword = R.layout.dorrinex_fragment_newpassword;
    public static final int dorrinex_fragment_newuser = R.layout.dorrinex_fragment_newuser;
    public static final int dorrinex_infor_indentifi_item = R.layout.dorrinex_infor_indentifi_item;
    public static final int dorrinex_item_account_link_update = R.layout.dorrinex_item_account_link_update;
    public static final int dorrinex_item_authentication = R.layout.dorrinex_item_authentication;
    public static final int dorrinex_item_authentication_header = R.layout.dorrinex_item_authentication_header;
    public static final int dorrinex_item_infor_account_view = R.layout.dorrinex_item_infor_account_view;
    public static final int dorrinex_my_custom_snackbar = R.layout.dorrinex_my_custom_snackbar;
    /**
     * The fragment_ekyc_ entries have no dorrinex_ prefix, so they sort after that group, and
     * fragment_help_3d ends the list.
     */
    public static final int fragment_ekyc_camera = R.layout.fragment_ekyc_camera;
    public static final int fragment_ekyc_front = R.layout.fragment_ekyc_front;
    public static final int fragment_ekyc_main_result = R.layout.fragment_ekyc_main_result;
    public static final int fragment_ekyc_portrait_advan = R.layout.fragment_ekyc_portrait_advan;
    public static final int fragment_ekyc_portrait_basic = R.layout.fragment_ekyc_portrait_basic;
    public static final int fragment_ekyc_rear = R.layout.fragment_ekyc_rear;
    public static final int fragment_ekyc_result = R.layout.fragment_ekyc_result;
    public static final int fragment_ekyc_select = R.layout.fragment_ekyc_select;
    public static final int fragment_ekyc_validation = R.layout.fragment_ekyc_validation;
    public static final int fragment_help_3d = R.layout.fragment_help_3d;

    /**
     * This empty private constructor is the only one, so the class is never instantiated and
     * serves only as a holder of static ids.
     */
    private LayoutIds() {
    }
}
