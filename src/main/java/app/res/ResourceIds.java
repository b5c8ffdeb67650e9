/*
 * Table of integer view ids used to look up widgets, for example header_tv, header_arrow and
 * header_progress, which RefreshHeaderView passes to findViewById on its inflated header layout.
 * Most fields are compile-time constants, while the three header ids are blank finals filled in by
 * the static initializer at the end of the class. Each value must equal the id the layouts were
 * built with. A mismatch makes findViewById return null, and the first use of that widget then
 * throws a NullPointerException.
 */
package app.res;

/**
 * Holds only static constants; an instance carries no state.
 */
public final class ResourceIds {

    /**
     * Fields initialised with a literal are constant variables, so javac copies their values into
     * every class that reads them. After one is changed, every user must be recompiled or it keeps
     * the old number. Because they are constants, they can also serve as switch case labels.
     */
    public static final int action_bar = 0x7f090044;
    public static final int action_bar_activity_content = 0x7f090045;
    public static final int action_bar_container = 0x7f090046;
    public static final int action_bar_root = 0x7f090048;
    public static final int action_bar_spinner = 0x7f090049;
    public static final int action_bar_subtitle = 0x7f09004a;
    public static final int action_bar_title = 0x7f09004b;
    public static final int action_container = 0x7f09004c;
    public static final int action_context_bar = 0x7f09004d;
    public static final int action_divider = 0x7f09004e;
    public static final int action_image = 0x7f090051;
    public static final int action_menu_divider = 0x7f090054;
    public static final int action_menu_presenter = 0x7f090055;
    public static final int action_mode_bar = 0x7f090056;
    public static final int action_mode_bar_stub = 0x7f090057;
    public static final int action_mode_close_button = 0x7f090058;
    public static final int action_text = 0x7f09005b;
    public static final int actions = 0x7f09005d;
    public static final int activity_chooser_view_content = 0x7f090060;
    public static final int add = 0x7f090061;
    public static final int alertTitle = 0x7f090070;
    public static final int async = 0x7f090076;
    public static final int blocking = 0x7f0900ab;
    public static final int bottom = 0x7f0900ee;
    public static final int buttonPanel = 0x7f0900ff;
    public static final int checkbox = 0x7f090113;
    public static final int chronometer = 0x7f090118;
    public static final int content = 0x7f090164;
    public static final int contentPanel = 0x7f090165;
    public static final int custom = 0x7f09016a;
    public static final int customPanel = 0x7f09016b;
    public static final int decor_content_parent = 0x7f09016d;
    public static final int default_activity_button = 0x7f09016e;
    public static final int edit_query = 0x7f0901c9;
    public static final int end = 0x7f0901d4;
    public static final int error_refresh = 0x7f0901ec;
    public static final int expand_activities_button = 0x7f0901f2;
    public static final int expanded_menu = 0x7f0901f3;
    public static final int forever = 0x7f090206;
    public static final int group_divider = 0x7f09022c;
    /**
     * Declared without an initialiser, these three are not constant variables. Readers load them
     * from this class at run time, they cannot be used as switch case labels, and they read as 0
     * until the static initializer has run. The compiler requires each to be assigned exactly
     * once, which the static block does.
     */
    public static final int header_arrow;
    public static final int header_progress;
    public static final int header_tv;
    public static final int home = 0x7f090233;
    public static final int icon = 0x7f090235;
    public static final int icon_group = 0x7f090236;
    public static final int image = 0x7f090239;
    public static final int info = 0x7f09025c;
    public static final int italic = 0x7f09025f;
    public static final int left = 0x7f0902c4;
    public static final int line1 = 0x7f0902c6;
    public static final int line3 = 0x7f0902c7;
    public static final int listMode = 0x7f0902ce;
    public static final int list_item = 0x7f0902cf;
    public static final int message = 0x7f09030b;
    public static final int multiply = 0x7f090336;
    public static final int none = 0x7f09034e;
    public static final int normal = 0x7f09034f;
    public static final int notification_background = 0x7f090350;
    public static final int notification_main_column = 0x7f090351;
    public static final int notification_main_column_container = 0x7f090352;
    public static final int parentPanel = 0x7f09035b;
    public static final int progress_circular = 0x7f09039d;
    public static final int progress_horizontal = 0x7f09039e;
    public static final int radio = 0x7f0903a5;
    public static final int right = 0x7f090405;
    public static final int right_icon = 0x7f090406;
    public static final int right_side = 0x7f090407;
    public static final int screen = 0x7f090411;
    public static final int scrollIndicatorDown = 0x7f090414;
    public static final int scrollIndicatorUp = 0x7f090415;
    public static final int scrollView = 0x7f090416;
    public static final int search_badge = 0x7f090419;
    public static final int search_bar = 0x7f09041a;
    public static final int search_button = 0x7f09041b;
    public static final int search_close_btn = 0x7f09041c;
    public static final int search_edit_frame = 0x7f09041d;
    public static final int search_go_btn = 0x7f09041e;
    public static final int search_mag_icon = 0x7f090425;
    public static final int search_plate = 0x7f090426;
    public static final int search_src_text = 0x7f090429;
    public static final int search_voice_btn = 0x7f09042b;
    public static final int select_dialog_listview = 0x7f09042f;
    public static final int shortcut = 0x7f090453;
    public static final int spacer = 0x7f090461;
    public static final int split_action_bar = 0x7f090464;
    public static final int src_atop = 0x7f090467;
    public static final int src_in = 0x7f090468;
    public static final int src_over = 0x7f090469;
    public static final int start = 0x7f090470;
    public static final int submenuarrow = 0x7f0904a8;
    public static final int submit_area = 0x7f0904a9;
    public static final int tabMode = 0x7f0904c5;
    public static final int tag_transition_group = 0x7f0904c9;
    public static final int tag_unhandled_key_event_manager = 0x7f0904ca;
    public static final int tag_unhandled_key_listeners = 0x7f0904cb;
    public static final int text = 0x7f0904cc;
    public static final int text2 = 0x7f0904cd;
    public static final int textSpacerNoButtons = 0x7f0904cf;
    public static final int textSpacerNoTitle = 0x7f0904d0;
    public static final int time = 0x7f0904db;
    public static final int title = 0x7f0904dc;
    public static final int titleDividerNoCustom = 0x7f0904dd;
    public static final int title_template = 0x7f0904df;
    public static final int top = 0x7f0904e3;
    public static final int topPanel = 0x7f0904e4;
    public static final int uniform = 0x7f09051e;
    public static final int up = 0x7f090521;
    public static final int wrap_content = 0x7f090550;

    static {
        // Runs when the class is initialised, which happens before any of these fields is first
        // read from another class, so RefreshHeaderView's constructor sees the assigned ids. Keep
        // them distinct from one another and from the other ids, since findViewById returns the
        // first view that matches.
        header_arrow = 0x7f090230;
        header_progress = 0x7f090231;
        header_tv = 0x7f090232;
    }

}
