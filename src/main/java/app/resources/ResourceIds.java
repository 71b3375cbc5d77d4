/*
 * Holds named int identifiers as public static final fields, grouped by name and listed in rising
 * numeric order with no value used twice. Code elsewhere refers to them by name, so each
 * name-to-number mapping is defined in one place. All but one field are compile-time constants,
 * which javac copies into each class that reads them. The remaining field is assigned in the
 * static initializer and is read from this class at run time.
 */
package app.resources;

/**
 * The class carries only static fields, so none of its members need an instance.
 */
final public class ResourceIds {

    /**
     * Each of these constants is inlined into callers at compile time, so a changed value only
     * reaches other classes once they are recompiled; each can also serve as a case label in a
     * switch.
     */
    static public final int action_bar = 2131296345;
    static public final int action_bar_activity_content = 2131296346;
    static public final int action_bar_container = 2131296348;
    static public final int action_bar_root = 2131296349;
    static public final int action_bar_spinner = 2131296350;
    static public final int action_bar_subtitle = 2131296351;
    static public final int action_bar_title = 2131296352;

    /**
     * Values rise with each line; for example, action_container at 2131296362 is higher than
     * action_bar_title at 2131296352 above it, and keeping that order makes a gap or a repeated
     * value easy to spot.
     */
    static public final int action_container = 2131296362;
    static public final int action_context_bar = 2131296363;
    static public final int action_divider = 2131296364;
    static public final int action_image = 2131296368;
    static public final int action_menu_divider = 2131296369;
    static public final int action_menu_presenter = 2131296370;
    static public final int action_mode_bar = 2131296371;
    static public final int action_mode_bar_stub = 2131296372;
    static public final int action_mode_close_button = 2131296373;
    static public final int action_text = 2131296385;

    /**
     * From here the names run roughly alphabetically and the values keep rising, up to
     * wrap_content at 2131298730. Every value is below Integer.MAX_VALUE of 2147483647, so each
     * fits in a positive int.
     */
    static public final int actions = 2131296411;
    static public final int activity_chooser_view_content = 2131296412;
    static public final int add = 2131296415;
    static public final int alertTitle = 2131296430;
    static public final int async = 2131296466;
    static public final int blocking = 2131296550;
    static public final int bottom = 2131296557;
    static public final int buttonPanel = 2131296634;
    static public final int checkbox = 2131296720;
    static public final int chronometer = 2131296733;
    static public final int content = 2131296821;
    static public final int contentPanel = 2131296822;
    static public final int custom = 2131296846;
    static public final int customPanel = 2131296848;
    static public final int decor_content_parent = 2131296886;
    static public final int default_activity_button = 2131296888;
    static public final int edit_query = 2131296988;
    static public final int end = 2131297005;
    static public final int expand_activities_button = 2131297037;
    static public final int expanded_menu = 2131297039;
    static public final int forever = 2131297103;
    static public final int group_divider = 2131297120;
    static public final int home = 2131297180;
    static public final int icon = 2131297205;
    static public final int icon_group = 2131297209;
    static public final int image = 2131297220;
    static public final int info = 2131297264;
    static public final int italic = 2131297300;
    static public final int item_touch_helper_previous_elevation = 2131297316;
    static public final int left = 2131297428;
    static public final int line1 = 2131297437;
    static public final int line3 = 2131297438;
    static public final int listMode = 2131297449;
    static public final int list_item = 2131297453;
    static public final int message = 2131297526;
    static public final int multiply = 2131297568;
    static public final int none = 2131297606;
    static public final int normal = 2131297607;
    static public final int notification_background = 2131297611;
    static public final int notification_main_column = 2131297612;
    static public final int notification_main_column_container = 2131297613;
    static public final int parentPanel = 2131297654;
    static public final int progress_circular = 2131297776;
    static public final int progress_horizontal = 2131297777;
    static public final int radio = 2131297803;
    static public final int right = 2131297871;
    static public final int right_icon = 2131297876;
    static public final int right_side = 2131297878;
    static public final int screen = 2131297925;
    static public final int scrollIndicatorDown = 2131297927;
    static public final int scrollIndicatorUp = 2131297928;
    static public final int scrollView = 2131297929;
    static public final int search_badge = 2131297937;
    static public final int search_bar = 2131297938;
    static public final int search_button = 2131297939;
    static public final int search_close_btn = 2131297940;
    static public final int search_edit_frame = 2131297941;
    static public final int search_go_btn = 2131297942;
    static public final int search_mag_icon = 2131297943;
    static public final int search_plate = 2131297944;
    static public final int search_src_text = 2131297948;
    static public final int search_voice_btn = 2131297949;
    /**
     * Declared without an initializer, so it is a blank final rather than a constant: it cannot be
     * a switch case label, it is not inlined into callers, and reading it loads and initializes
     * this class.
     */
    static public final int sectioning_adapter_tag_key_view_viewholder;
    static public final int select_dialog_listview = 2131297959;
    static public final int shortcut = 2131298013;
    static public final int spacer = 2131298041;
    static public final int split_action_bar = 2131298045;
    static public final int src_atop = 2131298049;
    static public final int src_in = 2131298050;
    static public final int src_over = 2131298051;
    static public final int start = 2131298081;
    static public final int submenuarrow = 2131298109;
    static public final int submit_area = 2131298110;
    static public final int tabMode = 2131298138;
    static public final int tag_transition_group = 2131298151;
    static public final int tag_unhandled_key_event_manager = 2131298152;
    static public final int tag_unhandled_key_listeners = 2131298153;
    static public final int text = 2131298181;
    static public final int text2 = 2131298182;
    static public final int textSpacerNoButtons = 2131298194;
    static public final int textSpacerNoTitle = 2131298195;
    static public final int time = 2131298307;
    static public final int title = 2131298335;
    static public final int titleDividerNoCustom = 2131298336;
    static public final int title_template = 2131298338;
    static public final int top = 2131298384;
    static public final int topPanel = 2131298386;
    static public final int uniform = 2131298636;
    static public final int up = 2131298640;
    static public final int wrap_content = 2131298730;

    static {
        // Java requires a blank static final to be assigned exactly once before class
        // initialization ends, and this block does that. Its value 2131297958 sits between its
        // neighbours 2131297949 and 2131297959, which keeps the rising order.
        sectioning_adapter_tag_key_view_viewholder = 2131297958;
    }

}
