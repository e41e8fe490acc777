/*
 * Each constant reads the R.id field of the same name and holds its value, so comparing a view's
 * getId() with either gives the same result, and removing an id from the resources breaks
 * compilation here.
 */
package app.resource;

import com.briveren.it3.ralvaza.R;

/**
 * View ids of the SDK screens, under the names those screens use.
 */
public final class IdResources {
    /**
     * Entries are kept in ASCII order of their names; btnConfirm sorts ahead of the btn_ names
     * because an uppercase letter precedes the underscore.
     */
    public static final int btnConfirm = R.id.btnConfirm;
    public static final int btn_account_link = R.id.btn_account_link;
    public static final int btn_add_account = R.id.btn_add_account;
    public static final int btn_authen_sim = R.id.btn_authen_sim;
    public static final int btn_authen_sms = R.id.btn_authen_sms;
    public static final int btn_authen_touch = R.id.btn_authen_touch;
    public static final int btn_authentication = R.id.btn_authentication;
    public static final int btn_change_accout = R.id.btn_change_accout;
    public static final int btn_change_password = R.id.btn_change_password;
    public static final int btn_infror_identifi = R.id.btn_infror_identifi;
    public static final int btn_manager_login = R.id.btn_manager_login;
    public static final int btn_negative = R.id.btn_negative;
    public static final int btn_negativeupdate_account_update = R.id.btn_negativeupdate_account_update;
    public static final int btn_positive = R.id.btn_positive;
    public static final int btn_positive_accout_update = R.id.btn_positive_accout_update;
    /**
     * An id can be declared in several layouts, so generic names such as caption, container, image
     * and toolbar find whichever matching view the searched hierarchy holds.
     */
    public static final int caption = R.id.caption;
    public static final int checkbox_update_account_update = R.id.checkbox_update_account_update;
    public static final int container = R.id.container;
    /**
     * container and container_accountlink are separate ids; a lookup or fragment transaction
     * naming one never reaches the view with the other.
     */
    public static final int container_accountlink = R.id.container_accountlink;
    public static final int dorrinex_action_add = R.id.dorrinex_action_add;
    public static final int dorrinex_action_cancel = R.id.dorrinex_action_cancel;
    public static final int dorrinex_action_edit = R.id.dorrinex_action_edit;
    public static final int edt_street = R.id.edt_street;
    public static final int edt_value = R.id.edt_value;
    /**
     * The fragment_ entries are R.id values, not R.layout references, so they cannot be handed to
     * an inflater as layouts.
     */
    public static final int fragment_authenti = R.id.fragment_authenti;
    public static final int fragment_infor_indentifi = R.id.fragment_infor_indentifi;
    public static final int fragment_infor_per = R.id.fragment_infor_per;
    public static final int fragment_login_web = R.id.fragment_login_web;
    public static final int fragment_new_password = R.id.fragment_new_password;
    public static final int fragment_newuser = R.id.fragment_newuser;
    public static final int image = R.id.image;
    public static final int image_right = R.id.image_right;
    public static final int iv_add_account_link = R.id.iv_add_account_link;
    public static final int iv_avata_header = R.id.iv_avata_header;
    public static final int iv_con_authen = R.id.iv_con_authen;
    public static final int iv_edit = R.id.iv_edit;
    public static final int iv_edit_header = R.id.iv_edit_header;
    public static final int iv_loa = R.id.iv_loa;
    public static final int ll_accout_authen = R.id.ll_accout_authen;
    public static final int ll_backgroud_authentication = R.id.ll_backgroud_authentication;
    public static final int ll_backgroud_change_password = R.id.ll_backgroud_change_password;
    public static final int ll_backgroud_new_username = R.id.ll_backgroud_new_username;
    public static final int ll_biometric_authen = R.id.ll_biometric_authen;
    public static final int ll_edit_infor = R.id.ll_edit_infor;
    public static final int ll_loa = R.id.ll_loa;
    public static final int ll_setting_biometric = R.id.ll_setting_biometric;
    public static final int ll_touch_id = R.id.ll_touch_id;
    public static final int login_webview = R.id.login_webview;
    public static final int movies_listing = R.id.movies_listing;
    /**
     * The names ending in Value are ids too; a view's text is read from the view found with them,
     * not from these ints.
     */
    public static final int newPassValue = R.id.newPassValue;
    public static final int newUserNameValue = R.id.newUserNameValue;
    public static final int oldPassValue = R.id.oldPassValue;
    public static final int oldUserNameValue = R.id.oldUserNameValue;
    public static final int passTextValue = R.id.passTextValue;
    public static final int progressBarHolder = R.id.progressBarHolder;
    public static final int reNewPassValue = R.id.reNewPassValue;
    public static final int recycler_account_link = R.id.recycler_account_link;
    public static final int recycler_authent = R.id.recycler_authent;
    public static final int spin_disttrict = R.id.spin_disttrict;
    public static final int spin_state = R.id.spin_state;
    public static final int spin_ward = R.id.spin_ward;
    public static final int switch_touch = R.id.switch_touch;
    /**
     * Resource id values can change from one build to the next, so they suit lookups within a
     * running app and should not be stored or sent.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int tv_authent = R.id.tv_authent;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_content_account_update = R.id.tv_content_account_update;
    public static final int tv_lable = R.id.tv_lable;
    public static final int tv_title_account_update = R.id.tv_title_account_update;
    public static final int txt_content = R.id.txt_content;
    public static final int txt_header_authent = R.id.txt_header_authent;
    /**
     * view_loa1 to view_loa4 are four separate ids whose values need not be consecutive, so code
     * covering all four must name each one.
     */
    public static final int view_loa1 = R.id.view_loa1;
    public static final int view_loa2 = R.id.view_loa2;
    public static final int view_loa3 = R.id.view_loa3;
    public static final int view_loa4 = R.id.view_loa4;

    /**
     * The private constructor blocks instances; the class only holds constants.
     */
    private IdResources() {
    }
}
