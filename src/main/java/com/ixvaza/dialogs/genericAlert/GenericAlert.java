/*
 * Builds and shows a centered alert dialog from a Bundle of arguments. The nested Builder checks
 * options and writes title, content, logo, tint, type and buttons into the Bundle. onCreateDialog
 * reads them back, resolving string resources and their format parameters, and then fills the
 * inflated layout. Buttons are made from (text resource, style) pairs, and a tap dismisses the
 * dialog and reports to the first Callback found on the parent fragment, target fragment or
 * activity. When no content text is given, an AdapterCallback host may supply the list adapter
 * instead.
 */
package com.ixvaza.dialogs.genericAlert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.theme.DimenUtils;

import app.bitmap.BitmapUtils;

import com.ixvaza.legacy.R;
import com.ixvaza.view.dialogs.genericAlert.SimpleAlertAdapter;
import com.ixvaza.view.dialogs.genericAlert.StringParameter;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;

import com.ixvaza.cps.utils.serializable.SerializablePair;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Arrays;

@Deprecated
public class GenericAlert extends DialogFragmentAllowingStateloss {

    public enum DialogType{
        DEFAULT, CUSTOM, SUCCESS, WARNING
    }
    public enum ButtonStyle {
        NORMAL, DISMISS, DESTRUCTIVE
    }
    private static final String BUTTONS_KEY = "BUTTONS_KEY";
    private static final String TITLE_KEY = "TITLE_KEY";
    private static final String CONTENT_KEY = "CONTENT_KEY";
    private static final String TITLE_RES_KEY = "TITLE_RES_KEY";
    private static final String CONTENT_RES_KEY = "CONTENT_RES_KEY";
    private static final String DIALOG_TYPE_KEY = "DIALOG_TYPE_KEY";
    private static final String LOGO_KEY = "LOGO_KEY";
    private static final String TITLE_RES_PARAMS_KEYS = "TITLE_RES_PARAMS_KEYS";
    private static final String TINT_COLOR_KEY = "TINT_COLOR_KEY";
    private static final String CONTENT_RES_PARAMS_KEY = "CONTENT_RES_PARAMS_KEY";
    /**
     * Both default to true. touchOutsideCancelable is handed to the Dialog in onCreateDialog,
     * while backPressCancelable is checked on each back key in onDialogKey.
     */
    private boolean touchOutsideCancelable = true;
    private boolean backPressCancelable = true;
    /**
     * Null when the Builder had no buttons, because build only stores a non-empty list; addButtons
     * then adds nothing.
     */
    private ArrayList<SerializablePair<Integer, ButtonStyle>> buttons = null;
    private String title=null;
    private Integer logoRes = 0;
    private String content=null;
    private Integer tintColor = 0;
    private ImageView logoView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayout buttonsContainer;
    private DialogType dialogType = DialogType.DEFAULT;
    /**
     * Upper bound on the dialog width in dp; configureWindow compares it with 75% of the display
     * width.
     */
    private final float maxWidth = 400f;

    public GenericAlert(){}

    /**
     * Can be called before or after the dialog exists: the field is applied in onCreateDialog, and
     * an existing dialog is updated at once.
     */
    public void canceledOnTouchOutside(boolean canceledOnTouchOutside){
        this.touchOutsideCancelable = canceledOnTouchOutside;
        if(getDialog() != null){
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * Takes effect on the next back key press, since onDialogKey reads the field each time.
     */
    public void canceledOnBackPressed(boolean canceled){
        this.backPressCancelable = canceled;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Inflated with no parent; setContentView then attaches it to the dialog window.
        View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.legacy_generic_alert, null, false);
        dialog.setContentView(dialogContent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.detailDialogAnimation;
        // Clears the default window background so only the inflated layout draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        configureWindow(dialog);

        //Get data from bundle
        buttons = readButtons(getArguments());
        // Arguments are read here because they exist only after setArguments; getArguments() must
        // be non-null, which build() ensures.
        logoRes = readLogo(getArguments());
        title = readTitle(getArguments(), getContext());
        content = readContent(getArguments(), getContext());
        // tintColor holds a color resource id, not a color value, and initViews resolves it with
        // ResourcesCompat.getColor. Both casts yield null when the key is missing.
        tintColor = (Integer) getArguments().getSerializable(TINT_COLOR_KEY);
        dialogType = (DialogType) getArguments().getSerializable(DIALOG_TYPE_KEY);
        //Init views
        recyclerView = dialogContent.findViewById(R.id.content);
        buttonsContainer = dialogContent.findViewById(R.id.alert_buttons);
        logoView = dialogContent.findViewById(R.id.alert_logo);
        titleView = dialogContent.findViewById(R.id.title);
        // initViews depends on the four views found above and on the fields read from the
        // arguments.
        initViews();

        dialog.setCanceledOnTouchOutside(touchOutsideCancelable);
        // Routes every key event through onDialogKey, which may swallow the back key.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> onDialogKey(dialog1, keyCode, event));
        return dialog;
    }

    /**
     * Fills logo, title, content and buttons from the fields set in onCreateDialog; a view whose
     * value is absent keeps the visibility set in its layout.
     */
    private void initViews(){

        //Init logo
        if(logoRes != null){
            logoView.setImageResource(logoRes);
            logoView.setVisibility(View.VISIBLE);
            // Tints only for a non-zero tint resource; SUCCESS and WARNING dialogs get the primary
            // color tint from build.
            if(tintColor != null && tintColor != 0) BitmapUtils.tintImageView(logoView, ResourcesCompat.getColor(getResources(), tintColor, null));
        }

        //Init title/content
        int padding = 0;
        // For example, readTitle returns an empty string when neither a title string nor a title
        // resource was set, so padding becomes dpToPx(24) and is applied as top padding on the
        // content list.
        if(title != null && !title.isEmpty()){
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }else
            //if there's no title, set more padding to fill the space
            padding = DimenUtils.dpToPx(24,getContext());
        // When content is empty, the host may supply a list instead through AdapterCallback in
        // setupAdapter.
        if(content != null && !content.isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The text is shown as a one-row list through SimpleAlertAdapter, as a pair with a
            // null first element and the content as second.
            SerializablePair<Integer, String>[] labels = new SerializablePair[1];
            labels[0] = new SerializablePair(null, content);
            SimpleAlertAdapter adapter = new SimpleAlertAdapter(Arrays.asList(labels));

            recyclerView.setAdapter(adapter);
            //if the title is empty, set more padding to fill the space
            recyclerView.setPadding(0, padding, 0, 0);
        }else
            setupAdapter();


        //Add buttons
        addButtons();
    }

    /**
     * Adds one row per (text resource, style) pair in Builder order, so the index that
     * onButtonPressed reports follows the order of addButton calls.
     */
    private void addButtons(){
        if(buttons == null){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for(SerializablePair<Integer, ButtonStyle> button: buttons){
            // attachToRoot is false so the row takes layout params from buttonsContainer but is
            // added explicitly below.
            View buttonView = inflater.inflate(R.layout.legacy_alert_button, buttonsContainer, false);
            TextView textForButton = buttonView.findViewById(R.id.buttonText);
            textForButton.setText(button.first);
            // DESTRUCTIVE and DISMISS share the gray text color; NORMAL keeps the color from the
            // button layout.
            if(button.second == ButtonStyle.DESTRUCTIVE || button.second == ButtonStyle.DISMISS) textForButton.setTextColor(getResources().getColor(R.color.z_gray));
            buttonView.setOnClickListener(v -> onButtonPressed(button, buttonView));
            buttonsContainer.addView(buttonView);
        }
    }

    /**
     * Sets an adapter only when the host implements AdapterCallback, passing this fragment's tag
     * so one host can serve several alerts; otherwise the list gets no adapter.
     */
    private void setupAdapter(){
        if(findCallback() instanceof AdapterCallback){
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(((AdapterCallback) findCallback()).getAdapter(getTag()));
        }
    }

    /**
     * Returns null when build stored no buttons.
     */
    private ArrayList<SerializablePair<Integer, ButtonStyle>> readButtons(Bundle bundle){
        return (ArrayList<SerializablePair<Integer, ButtonStyle>>) bundle.getSerializable(BUTTONS_KEY);
    }

    /**
     * Checks the parent fragment, then the target fragment, then the activity, and returns the
     * first that implements Callback, or null if none does.
     */
    private Callback findCallback(){
        Callback callback = null;
        if(getParentFragment() instanceof Callback) callback = (Callback) getParentFragment();
        else if(getTargetFragment() instanceof Callback) callback = (Callback) getTargetFragment();
        else if(getActivity() instanceof Callback) callback = (Callback) getActivity();

        return callback;
    }

    /**
     * A literal content string wins over a resource. Otherwise CONTENT_RES_KEY reads -1 when
     * absent and an empty string is returned. Parameters become format arguments in list order:
     * for a resource "%1$s: %2$s" with a resource parameter for "Total" and a plain "3", the
     * result is "Total: 3".
     */
    private static String readContent(Bundle bundle, Context context){
        String content = bundle.getString(CONTENT_KEY);
        if(content != null) return content;

        ArrayList<StringParameter> parameters = (ArrayList<StringParameter>) bundle.getSerializable(CONTENT_RES_PARAMS_KEY);

        int contentRes = bundle.getInt(CONTENT_RES_KEY, -1);
        if(contentRes == -1) return "";

        if(parameters == null) return context.getString(contentRes);
        else {
            Object[] arguments = new Object[parameters.size()];
            //get the arguments, if they are string resources, convert them to string, else just add them to the arguments
            int argumentCounter = 0;
            for (StringParameter parameter : parameters) {
                if (parameter.isStringResource()) {
                    arguments[argumentCounter] = parameter.getAsStringResValue(context);
                } else {
                    arguments[argumentCounter] = parameter.getValue();
                }
                argumentCounter++;
            }
            return context.getString(contentRes, arguments);
        }
    }

    private static Integer readLogo(Bundle bundle){
        return (Integer) bundle.getSerializable(LOGO_KEY);
    }

    /**
     * Same resolution as readContent with the title keys: literal title first, then the resource
     * with optional parameters, else an empty string.
     */
    private static String readTitle(Bundle bundle, Context context){
        String title = bundle.getString(TITLE_KEY);
        if(title != null) return title;

        ArrayList<StringParameter> parameters = (ArrayList<StringParameter>) bundle.getSerializable(TITLE_RES_PARAMS_KEYS);

        int titleRes = bundle.getInt(TITLE_RES_KEY, -1);
        if(titleRes == -1) return "";

        if(parameters == null) return context.getString(titleRes);
        else {
            Object[] arguments = new Object[parameters.size()];
            //get the arguments, if they are string resources, convert them to string, else just add them to the arguments
            int argumentCounter = 0;
            for (StringParameter parameter : parameters) {
                if (parameter.isStringResource()) {
                    arguments[argumentCounter] = parameter.getAsStringResValue(context);
                } else {
                    arguments[argumentCounter] = parameter.getValue();
                }
                argumentCounter++;
            }
            return context.getString(titleRes, arguments);
        }
    }

    /**
     * Width is the smaller of 75% of the display width and maxWidth converted to pixels; a 1080 px
     * wide display gives 810 px unless the converted maxWidth is smaller. Height wraps content and
     * the window is centered.
     */
    private void configureWindow(Dialog dialog){
        Window window = dialog.getWindow();
        Point size = new Point();

        // Store dimensions of the screen in `size`
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        int maxWidthPx = Math.round(DimenUtils.dpToPxFloat(maxWidth,getResources()));
        window.setLayout(Math.min((int)(size.x * 0.75),maxWidthPx),
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Dismisses before notifying the callback. which is the button's position in the list, found
     * with indexOf.
     */
    private void onButtonPressed(SerializablePair<Integer, ButtonStyle> button, View view){
        dismissAllowingStateLoss();

        Callback callback = findCallback();
        if(callback != null) callback.onButtonClick(button.first, buttons.indexOf(button), getTag());
    }

    /**
     * Returning true consumes the event. Only the ACTION_DOWN of the back key is consumed, and
     * only when back-press cancelation is off; every other key goes to default handling.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(!backPressCancelable){
                return true;
            }else
                return false;
        } else
            return false; // pass on to be processed as normal
    }

    /**
     * buttonTitleRes is the pressed button's text resource, which its index, and tag this
     * fragment's tag, so one host can tell several alerts apart.
     */
    public interface Callback{
        void onButtonClick(int buttonTitleRes, int which, String tag);
    }

    /**
     * Hosts implementing this also supply the content list when no content text was given.
     */
    public interface AdapterCallback extends Callback{
        RecyclerView.Adapter getAdapter(String tag);
    }

    /**
     * Collects options and writes them into the arguments Bundle in build; unset values are stored
     * as null or not stored at all.
     */
    public static class Builder{
        private ArrayList<SerializablePair<Integer, ButtonStyle>> buttons = new ArrayList<>();
        private String title = null;
        private Integer titleRes = null;
        private Integer logoRes=null;
        private String content = null;
        private Integer contentRes = null;
        private ArrayList<StringParameter> titleParams = null;
        private ArrayList<StringParameter> contentParams = null;
        private Integer tintColor = null;
        /**
         * Must be non-null, since build calls equals on it.
         */
        private DialogType dialogType;


        public Builder(DialogType dialogType){
            this.dialogType = dialogType;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        /**
         * Only CUSTOM dialogs accept a tint or a logo; other types throw IllegalStateException.
         * The value is a color resource id.
         */
        public Builder setTintColor(Integer tintColor){
            if(dialogType != DialogType.CUSTOM) throw new IllegalStateException("You can not set a TINT COLOR to a NON-CUSTOM dialog");
            this.tintColor = tintColor;
            return this;
        }

        public Builder setLogo(Integer logoRes){
            if(dialogType != DialogType.CUSTOM) throw new IllegalStateException("You can not set a LOGO to a NON-CUSTOM dialog");
            this.logoRes = logoRes;
            return this;
        }

        public Builder setContentText(String contentText){
            this.content = contentText;
            return this;
        }

        public Builder setContentText(int contentTextResId){
            this.contentRes = contentTextResId;
            return this;
        }

        public Builder setTitle(int titleResId){
            this.titleRes = titleResId;
            return this;
        }

        /***
        * Allows you to set the TITLE and the PARAMS of the Dialog in one
         *
         * @param titleResId A string resource that will be used as the title
         * @param titleParams The list of parameters that will be bound to the titleResId, it can be either Strings or String resources
         */
        public Builder setTitle(int titleResId, StringParameter... titleParams){
            setTitle(titleResId);
            // Copies the varargs into an ArrayList so it can be stored as Serializable.
            this.titleParams = new ArrayList<>(Arrays.asList(titleParams));
            return this;
        }

        /***
         * Allows you to set the CONTENT and the PARAMS of the Dialog in one

         * @param contentTextResId A string resource that will be used as the CONTENT
         * @param contentParams The list of parameters that will be bound to the contentTextResId, it can be either Strings or String resources
         */
        public Builder setContentText(int contentTextResId, StringParameter... contentParams){
            setContentText(contentTextResId);
            this.contentParams = new ArrayList<>(Arrays.asList(contentParams));
            return this;
        }

        /**
         * Buttons appear in the order they are added.
         */
        public Builder addButton(int buttonTextResId, ButtonStyle buttonTextResStyle){
            buttons.add(new SerializablePair<>(buttonTextResId, buttonTextResStyle));
            return this;
        }

        /**
         * SUCCESS and WARNING overwrite any logo and tint with fixed drawables and the primary
         * color just before they are stored. Title and content strings are always stored, even as
         * null, so readTitle and readContent fall back to resources. Resource ids are stored only
         * when set, and their parameters only together with them.
         */
        public GenericAlert build(){
            Bundle args = new Bundle();
            if(!buttons.isEmpty()) args.putSerializable(BUTTONS_KEY, buttons);
            if(dialogType.equals(DialogType.SUCCESS)){
                this.logoRes = R.drawable.check_circle;
                this.tintColor = R.color.primary;
            }
            if(dialogType.equals(DialogType.WARNING)){
                this.logoRes = R.drawable.icn_warning;
                this.tintColor = R.color.primary;
            }
            args.putSerializable(LOGO_KEY, logoRes);
            args.putString(TITLE_KEY, title);

            if(titleRes != null){
                args.putInt(TITLE_RES_KEY, titleRes);
                if (titleParams != null)
                    args.putSerializable(TITLE_RES_PARAMS_KEYS, titleParams);
            }
            args.putString(CONTENT_KEY, content);

            if(contentRes != null){
                args.putInt(CONTENT_RES_KEY, contentRes);
                if(contentParams != null)
                    args.putSerializable(CONTENT_RES_PARAMS_KEY, contentParams);
            }
            args.putSerializable(TINT_COLOR_KEY, tintColor);
            args.putSerializable(DIALOG_TYPE_KEY, dialogType);
            GenericAlert alert = new GenericAlert();
            alert.setArguments(args);
            return alert;
        }
    }

}
