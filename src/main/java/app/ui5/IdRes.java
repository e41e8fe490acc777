/*
 * Holds integer id values as public static final int fields in one class, with no methods. Every
 * value begins with 0x7f0a. The values rise strictly in declaration order from action0 down to
 * wrap_content, so no two fields share a value. Most fields are compile-time constants. Five are
 * blank finals that get their values in the static initializer at the end of the class, which
 * makes them values read at run time.
 */
package app.ui5;

/**
 * Only static fields are declared, so callers read values as IdRes.name. Being final, the class
 * cannot be subclassed, though it keeps the implicit public no-argument constructor.
 */
public final class IdRes {
    /**
     * Fields initialised with a literal like this one are compile-time constants. The compiler
     * copies the number into every class that reads them, so changing a value here also needs
     * those classes rebuilt.
     */
    public static final int action0=0x7f0a0036;
    public static final int action_bar=0x7f0a003a;
    public static final int action_bar_activity_content=0x7f0a003b;
    public static final int action_bar_container=0x7f0a003c;
    public static final int action_bar_root=0x7f0a003d;
    public static final int action_bar_spinner=0x7f0a003e;
    public static final int action_bar_subtitle=0x7f0a003f;
    public static final int action_bar_title=0x7f0a0040;
    public static final int action_container=0x7f0a0041;
    public static final int action_context_bar=0x7f0a0042;
    public static final int action_divider=0x7f0a0043;
    public static final int action_image=0x7f0a0044;
    public static final int action_menu_divider=0x7f0a0045;
    public static final int action_menu_presenter=0x7f0a0046;
    public static final int action_mode_bar=0x7f0a0047;
    public static final int action_mode_bar_stub=0x7f0a0048;
    public static final int action_mode_close_button=0x7f0a0049;
    public static final int action_text=0x7f0a004a;
    public static final int actions=0x7f0a004b;
    public static final int activity_chooser_view_content=0x7f0a004e;
    public static final int add=0x7f0a0050;
    public static final int alertTitle=0x7f0a0054;
    public static final int async=0x7f0a006c;
    public static final int auto=0x7f0a006f;
    public static final int blocking=0x7f0a0085;
    public static final int bottom=0x7f0a0087;
    public static final int buttonPanel=0x7f0a0111;
    public static final int cancel_action=0x7f0a0115;
    public static final int center=0x7f0a0127;
    public static final int checkbox=0x7f0a0139;
    public static final int chronometer=0x7f0a0141;
    public static final int container=0x7f0a0153;
    public static final int contentPanel=0x7f0a0156;
    public static final int coordinator=0x7f0a015b;
    public static final int custom=0x7f0a0160;
    public static final int customPanel=0x7f0a0161;
    public static final int decor_content_parent=0x7f0a0172;
    public static final int default_activity_button=0x7f0a0174;
    public static final int design_bottom_sheet=0x7f0a0178;
    public static final int design_menu_item_action_area=0x7f0a0179;
    public static final int design_menu_item_action_area_stub=0x7f0a017a;
    public static final int design_menu_item_text=0x7f0a017b;
    public static final int design_navigation_view=0x7f0a017c;
    public static final int edit_query=0x7f0a01a0;
    public static final int end=0x7f0a0211;
    public static final int end_padder=0x7f0a0214;
    public static final int expand_activities_button=0x7f0a0253;
    public static final int expanded_menu=0x7f0a0254;
    public static final int fill=0x7f0a0258;
    public static final int fixed=0x7f0a0268;
    public static final int forever=0x7f0a0270;
    public static final int ghost_view=0x7f0a027e;
    public static final int home=0x7f0a02be;
    public static final int icon=0x7f0a02cd;
    public static final int icon_group=0x7f0a02ce;
    public static final int image=0x7f0a02d4;
    public static final int info=0x7f0a033c;
    public static final int italic=0x7f0a0344;
    public static final int item_touch_helper_previous_elevation=0x7f0a0346;
    public static final int left=0x7f0a03d4;
    public static final int line1=0x7f0a03df;
    public static final int line3=0x7f0a03e0;
    /**
     * This field has no initializer, so it is a blank final rather than a constant. The static
     * block below assigns its value, which falls between those of line3 and listMode and so keeps
     * the ascending order.
     */
    public static final int linebottom;
    public static final int listMode=0x7f0a03e6;
    public static final int list_item=0x7f0a03e9;
    public static final int masked=0x7f0a04bd;
    public static final int media_actions=0x7f0a04d5;
    public static final int message=0x7f0a04d7;
    public static final int mini=0x7f0a04d9;
    public static final int multiply=0x7f0a0500;
    /**
     * This is another blank final set in the static block. Its value comes directly after
     * multiply's and before navigation_header_container's.
     */
    public static final int myRecyclerview;
    public static final int navigation_header_container=0x7f0a050c;
    public static final int none=0x7f0a051e;
    public static final int normal=0x7f0a051f;
    public static final int notification_background=0x7f0a0521;
    public static final int notification_main_column=0x7f0a0522;
    public static final int notification_main_column_container=0x7f0a0523;
    public static final int parallax=0x7f0a0536;
    public static final int parentPanel=0x7f0a0538;
    public static final int parent_matrix=0x7f0a053a;
    public static final int pin=0x7f0a0542;
    public static final int progress_circular=0x7f0a054c;
    public static final int progress_horizontal=0x7f0a054d;
    public static final int radio=0x7f0a0552;
    public static final int right=0x7f0a056f;
    public static final int right_icon=0x7f0a0577;
    public static final int right_side=0x7f0a0578;
    public static final int save_non_transition_alpha=0x7f0a05cd;
    public static final int screen=0x7f0a05d2;
    public static final int scrollIndicatorDown=0x7f0a05d4;
    public static final int scrollIndicatorUp=0x7f0a05d5;
    public static final int scrollView=0x7f0a05d6;
    public static final int scrollable=0x7f0a05d7;
    public static final int search_badge=0x7f0a05da;
    public static final int search_bar=0x7f0a05db;
    public static final int search_button=0x7f0a05dc;
    public static final int search_close_btn=0x7f0a05dd;
    public static final int search_edit_frame=0x7f0a05de;
    public static final int search_go_btn=0x7f0a05df;
    public static final int search_mag_icon=0x7f0a05e2;
    public static final int search_plate=0x7f0a05e3;
    public static final int search_src_text=0x7f0a05e4;
    public static final int search_voice_btn=0x7f0a05e6;
    public static final int select_dialog_listview=0x7f0a05ea;
    public static final int shortcut=0x7f0a05f0;
    public static final int snackbar_action=0x7f0a05fc;
    public static final int snackbar_text=0x7f0a05fd;
    public static final int spacer=0x7f0a0608;
    public static final int split_action_bar=0x7f0a0610;
    public static final int src_atop=0x7f0a0626;
    public static final int src_in=0x7f0a0627;
    public static final int src_over=0x7f0a0628;
    public static final int start=0x7f0a062a;
    public static final int status_bar_latest_event_content=0x7f0a0631;
    public static final int submenuarrow=0x7f0a0636;
    public static final int submit_area=0x7f0a0637;
    public static final int tabMode=0x7f0a0648;
    public static final int tag_transition_group=0x7f0a0655;
    public static final int text=0x7f0a065d;
    public static final int text2=0x7f0a065e;
    public static final int textSpacerNoButtons=0x7f0a0662;
    public static final int textSpacerNoTitle=0x7f0a0663;
    public static final int textinput_counter=0x7f0a0675;
    public static final int textinput_error=0x7f0a0676;
    public static final int time=0x7f0a0680;
    public static final int title=0x7f0a0681;
    public static final int titleDividerNoCustom=0x7f0a0682;
    public static final int title_template=0x7f0a0684;
    public static final int top=0x7f0a0689;
    public static final int topPanel=0x7f0a068b;
    public static final int touch_outside=0x7f0a068c;
    public static final int transition_current_scene=0x7f0a0690;
    public static final int transition_layout_save=0x7f0a0691;
    public static final int transition_position=0x7f0a0692;
    public static final int transition_scene_layoutid_cache=0x7f0a0693;
    public static final int transition_transform=0x7f0a0694;
    /**
     * These three blank finals are also set in the static block. Their values lie above
     * transition_transform's and below uniform's, rising in the order tvCancelAction, tvName,
     * tvTitle.
     */
    public static final int tvCancelAction;
    public static final int tvName;
    public static final int tvTitle;
    public static final int uniform=0x7f0a08a2;
    public static final int up=0x7f0a08a4;
    public static final int view_offset_helper=0x7f0a08c4;
    public static final int visible=0x7f0a08d0;
    /**
     * This is the last and largest value in the class. A field added after it needs a higher value
     * to keep the declaration order ascending.
     */
    public static final int wrap_content=0x7f0a08e0;

    static {
        // Java requires each blank final to be assigned exactly once by the end of class
        // initialisation, or compilation fails. Because these five are not constant expressions,
        // the compiler does not copy them into other classes. Those classes read them at run time,
        // which triggers IdRes initialisation first, and they cannot be used as switch case labels
        // or annotation values.
        linebottom=0x7f0a03e2;
        // This value sits one above multiply's, so inserting a field between the two would break
        // the strict ordering.
        myRecyclerview=0x7f0a0501;
        tvCancelAction=0x7f0a06ae;
        tvName=0x7f0a074a;
        // This is the highest of the five values set here, yet it is still below uniform's, so the
        // class-wide ascending order holds.
        tvTitle=0x7f0a07fc;
    }
}
