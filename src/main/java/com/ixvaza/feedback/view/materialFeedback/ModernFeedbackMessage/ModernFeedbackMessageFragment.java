/*
 * Shows one feedback thread as a chat list and lets the seller reply, acting as the View for
 * FeedbackMessagePresenter. onCreate resolves the feedback, onCreateView builds the list, input
 * and presenter, and onViewCreated shows a loading popup and asks the presenter for messages.
 * Results arrive through the interface callbacks and are applied on the UI thread. A send swaps
 * the send button for a progress bar until success or an error dialog restores it. The feedback,
 * list position, draft text, counter and presenter are saved so a recreated fragment resumes
 * without refetching. Flavors without a chat box get a reply button that composes an email
 * instead.
 */
package com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.theme.DimenUtils;
import app.ui.theme.TypefaceProvider;
import app.bitmap.BitmapUtils;
import app.di.Injector;
import kotlin.Lazy;
import androidx.core.content.res.ResourcesCompat;
import navigation.FeedbackNavigator;

import com.ixvaza.config.GeneralFlavorConstants;
import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.ixvaza.model.FeedbackMessage;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.utils.SpeedyLinearLayoutManager;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.dialogs.AlertDialogFragment;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.extensions.IntentExtensionsKt;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.IxvazaConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ModernFeedbackMessageFragment extends Fragment implements FeedbackMessageInterface.View {
    public static final String TAG = "ModernFeedbackMessageFragment";
    public static final String FEEDBACK_OPERATION = "FEEDBACK_OPERATION";
    public static final String MESSAGE_COUNTER = "MESSAGE_COUNTER";
    public static final String IS_TWO_PANE_MODE = "IS_TWO_PANE_MODE";

    private RecyclerView recyclerView;
    private SpeedyLinearLayoutManager layoutManager;
    private ModernFeedbackMessagesAdapter adapter;
    private AppCompatEditText editText;
    private AppCompatImageButton sendButton;
    private View chatBoxLayout;
    private AppCompatButton replyButton;
    private ProgressBar progressBar;
    private MaterialFeedback feedback;
    private LoadingViewInterface loadingView;
    /**
     * Becomes true in showMessages. From then on every layout change scrolls the list to the
     * bottom.
     */
    private boolean messagesLoaded = false;
    private FeedbackMessageInterface.Presenter presenter;
    /**
     * Incremented on every submit, whatever the result, and carried through saved state under
     * MESSAGE_COUNTER.
     */
    private int messageCounter = 0;
    /**
     * Lazy, so the auth service is resolved only when a session expires.
     */
    private Lazy<AuthService> authService = Injector.inject(AuthService.class);

    /**
     * Whitespace-only input counts as empty. For example "  " trims to length 0 and returns false.
     */
    private boolean hasText(String text){
        return text.trim().length() > 0;
    }

    /**
     * The enabled flag and the icon tint are changed together, so a grey icon always means a
     * disabled button.
     */
    private void disableSendButton(){
        sendButton.setEnabled(false);
        int color = ResourcesCompat.getColor(getResources(), R.color.inactive_button_color, null);
        Drawable drawable = sendButton.getDrawable();
        BitmapUtils.tintDrawable(drawable,color);
    }

    private void enableSendButton(){
        sendButton.setEnabled(true);
        int color = ResourcesCompat.getColor(getResources(), R.color.primary, null);
        Drawable drawable = sendButton.getDrawable();
        BitmapUtils.tintDrawable(drawable, color);
    }

    /**
     * Requires the login data argument; newInstance puts it there. The bare mailto: URI limits the
     * chooser to email apps. The recipient comes from EXTRA_EMAIL, and the subject starts with the
     * subsidiary's identification name.
     */
    private void sendEmailToBuyer(){
        Bundle arguments = this.getArguments();
        MaterialLoginData materialLoginData = (MaterialLoginData) arguments.getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        String[] emails = {feedback.getBuyerEmail()};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        String sellerName = materialLoginData.getSubsidiary().getIdentificationName();
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, sellerName + " " + getString(R.string.ha_respondido_tu_comentario) );
        Context context = requireContext();
        IntentExtensionsKt.tryStartActivity(
                emailIntent,
                context,
                true,
                R.string.action_send_email
        );
    }

    public static ModernFeedbackMessageFragment newInstance(MaterialFeedback feedback, MaterialLoginData materialLoginData, boolean twoPaneMode){
        Bundle args = new Bundle();
        args.putSerializable(FEEDBACK_OPERATION, feedback);
        args.putBoolean(IS_TWO_PANE_MODE, twoPaneMode);
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, materialLoginData);

        ModernFeedbackMessageFragment fragment = new ModernFeedbackMessageFragment();

        fragment.setArguments( args );

        return fragment;
    }

    /**
     * Runs from the error dialog's button. submitMessage disabled the button and the draft was not
     * cleared on failure, so a remaining draft gets the button back enabled.
     */
    private void restoreSendState(DialogInterface dialogInterface, int which) {
        if(hasText(editText.getText().toString())){
            enableSendButton();
        }

        sendButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * At 150 ms per inch the scroll is visibly animated. The target is the item count, one past
     * the last index, so the list settles at its end.
     */
    private void scrollToBottom(){
        layoutManager.setMillisecondsPerInch(150);
        int position = adapter.getItemCount();
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Clearing the text fires the watcher, which disables the send button again. The scroll waits
     * 250 ms rather than running at once.
     */
    private void appendSentMessage(FeedbackMessage message){
        editText.setText("");
        adapter.addMessage(message);
        sendButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        recyclerView.postDelayed(this::scrollToBottom,250);
    }

    /**
     * Undoes the alpha 0 set in onCreateView with a fade-in and removes the loading popup shown in
     * onViewCreated.
     */
    private void showMessages(ArrayList<FeedbackMessage> messages){
        messagesLoaded = true;
        adapter.setFeedback(feedback, messages);
        recyclerView.animate().alpha(1);
        loadingView.hide();
    }

    private void openBuyerDetail(View view) {
        Context context = getContext();
        Bundle extras =  getArguments();
        if (context != null && extras != null ){
            Intent intent = FeedbackNavigator.buyerDetailIntent(context, extras, feedback.getBuyerId());
            startActivity(intent);
            TransitionHelper.inToUpTransition(getActivity());
        }
    }


    private void onReplyButtonClick(View v) {
        sendEmailToBuyer();
    }

    /**
     * Empty or whitespace input is ignored. Otherwise the keyboard is hidden and the button is
     * swapped for the progress bar until a callback restores it. The message gets a local
     * timestamp in yyyy-MM-dd HH:mm:ss form and is marked as not from the buyer.
     */
    private void submitMessage(View view) {
        String message = editText.getText().toString();
        if(hasText(message)){
            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
            sendButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            disableSendButton();
            FeedbackMessage newMessage = new FeedbackMessage();
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("ES") ).format(Calendar.getInstance().getTime());
            newMessage.setDate(date);
            newMessage.setMessage(message);
            newMessage.setIsBuyerMessage(false);
            presenter.sendNewMessage(newMessage);
            messageCounter++;
        }
    }

    private void openOperationDetail(View v) {
        int operationId = feedback.getOperationId();
        Bundle bundle = this.getArguments();
        Context context = getContext();
        if (context != null && bundle != null){
            Intent intent = FeedbackNavigator.operationDetailIntent(bundle, context, operationId, false);
            startActivity(intent);
            // The transition style follows the pane mode stored in the arguments.
            if(bundle.getBoolean(IS_TWO_PANE_MODE, false)){
                TransitionHelper.inToUpTransition(getActivity());
            }else {
                TransitionHelper.forwardTransition(getActivity());
            }
        }

    }

    /**
     * At 0.01 ms per inch the smooth scroll is effectively a jump.
     */
    private void scrollToBottomInstant(){
        layoutManager.setMillisecondsPerInch(0.01f);
        int position = adapter.getItemCount();
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Scrolls when the list's bottom edge moves up, for example when the soft keyboard shrinks it.
     * Once messages are loaded, it scrolls on every layout change.
     */
    private void onLayoutChanged( View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.e("layoutChange listener","called");
        if ( bottom < oldBottom || messagesLoaded) {
            recyclerView.post(this::scrollToBottomInstant);
        }
    }

    /**
     * A restored presenter lost its transient view and context, so both are attached again. Its
     * cached messages then let retrieveMessages answer without a network call. Without saved state
     * a new presenter is built from the resolved feedback.
     */
    private void initPresenter(Bundle savedInstance) {
        if(savedInstance != null && savedInstance.getSerializable("KEY_PRESENTER") != null) {
            presenter = (FeedbackMessageInterface.Presenter) savedInstance.getSerializable("KEY_PRESENTER");

            if (presenter == null) {
                presenter = new FeedbackMessagePresenter(feedback, getContext(), this);
            } else {
                presenter.setView(this);
                presenter.setContext(getContext());
            }
        }else{
            presenter = new FeedbackMessagePresenter(feedback, getContext(), this);
        }
    }

    @Override
    public void canNotRetrieveMessages(String msgError) {
        // Skips the callback when the fragment is no longer attached. Otherwise it shows the error
        // and leaves the screen through the activity's back handling.
        if(isAdded() && getActivity() != null) {
            Toast.makeText(getContext(), msgError, Toast.LENGTH_LONG).show();
            getActivity().onBackPressed();
        }
    }

    @Override
    public void messageSentFailed(FeedbackMessage messageSent, String error) {
        // The dialog's accept action is restoreSendState, which brings the send button back.
        if(isAdded()){
            AlertDialogFragment frag = AlertDialogFragment
                    .newInstance(null, error, this.getString(R.string.Aceptar), null, false, this::restoreSendState,null);
            frag.show(getChildFragmentManager(), "messageSentDialogError");
        }
    }

    @Override
    public void messageSentSuccess(final FeedbackMessage newMessage) {
        // Appending touches views, so the work is posted to the UI thread, and only while the
        // fragment is attached.
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(() -> appendSentMessage(newMessage));
        }
    }

    @Override
    public void messagesRetrieved(final ArrayList<FeedbackMessage> messages) {
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> showMessages(messages));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A feedback in saved state takes precedence over the one in the arguments.
        if(savedInstanceState != null && savedInstanceState.getSerializable(FEEDBACK_OPERATION) != null) {
            feedback = (MaterialFeedback) savedInstanceState.getSerializable(FEEDBACK_OPERATION);
        } else{
            feedback = (MaterialFeedback) this.getArguments().getSerializable(FEEDBACK_OPERATION);
        }

        if(savedInstanceState != null) {
            messageCounter = savedInstanceState.getInt(MESSAGE_COUNTER, 0);
        }

        // En modo two pane el fragment agrega su propio botón a la toolbar
        if ( getArguments().getBoolean(IS_TWO_PANE_MODE,false) ) {
            setHasOptionsMenu(true);
        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        View actionView = getLayoutInflater().inflate(R.layout.feedback_toolbar_button, null);
        ((AppCompatTextView)actionView.findViewById(R.id.subTitle)).setText( feedback.getBuyerName() );

        Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_keyboard_arrow_right, null);
        BitmapUtils.tintDrawable(arrow,ResourcesCompat.getColor(getResources(), R.color.primary, null));
        AppCompatImageView img = actionView.findViewById(R.id.subtitleArrow);
        img.setImageDrawable( arrow );

        int padding = Math.round( DimenUtils.dpToPxFloat(8, getResources()) );
        actionView.setPadding(padding,padding,padding,padding);

        if(getContext() != null){
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            actionView.setBackgroundResource(outValue.resourceId);
        }

        actionView.setOnClickListener( v -> openBuyerDetail(v) );

        MenuItem item = menu.add(Menu.NONE, R.id.action_bar_button, Menu.NONE, R.string.Guardar);
        item.setActionView(actionView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.modern_message_view, container, false);

        loadingView = new LoadingPopUp(inflater, (FrameLayout) v.findViewById(R.id.mainFrame));
        recyclerView = v.findViewById(R.id.reyclerview_message_list);
        sendButton = v.findViewById(R.id.button_chatbox_send);
        chatBoxLayout = v.findViewById(R.id.layout_chatbox);
        replyButton = v.findViewById(R.id.replyButton);
        editText = v.findViewById(R.id.edittext_chatbox);
        progressBar = v.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);

        // Without a chat box the input row is hidden and the reply button opens an email to the
        // buyer instead.
        if(!GeneralFlavorConstants.HAS_CHATBOX_ON_FEEDBACK) {
            chatBoxLayout.setVisibility(View.GONE);
            replyButton.setVisibility(View.VISIBLE);
            replyButton.setOnClickListener(this::onReplyButtonClick);
        }

        editText.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        // Keeps the send button state in step with the text after every edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(hasText(editable.toString())){
                    enableSendButton();
                }else{
                    disableSendButton();
                }
            }
        });

        // Set after the watcher is added, so the restored draft, or an empty string, immediately
        // sets the button's initial state.
        editText.setText(savedInstanceState != null ? savedInstanceState.getString("CHAT_BOX_TEXT", "") : "");

        sendButton.setOnClickListener(this::submitMessage);

        adapter = new ModernFeedbackMessagesAdapter(getContext(), this::openOperationDetail);

        layoutManager = new SpeedyLinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        // Restores the saved scroll position, if any, before the layout manager is attached.
        if (savedInstanceState != null && savedInstanceState.getParcelable("KEY_LAYOUT_MANAGER_STATE") != null) {
            layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("KEY_LAYOUT_MANAGER_STATE"));
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Hidden until showMessages fades it in, so the empty list does not show under the loading
        // popup.
        recyclerView.setAlpha(0);

        recyclerView.addOnLayoutChangeListener(this::onLayoutChanged);


        // Runs after all views are bound, because presenter callbacks update them.
        initPresenter(savedInstanceState);

        return v;
    }

    @Override
    public void onExpiredSession() {
        if(!isDetached() && isAdded() && getContext() != null) {
            authService.getValue().expireSession();
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        // The presenter is serialized with its feedback and cached messages. Its context and view
        // are transient and are re-attached in initPresenter.
        outState.putSerializable(FEEDBACK_OPERATION, feedback);

        outState.putParcelable("KEY_LAYOUT_MANAGER_STATE", layoutManager.onSaveInstanceState());
        outState.putString("CHAT_BOX_TEXT", editText.getText().toString());
        outState.putInt(MESSAGE_COUNTER, messageCounter);
        if (presenter != null)
            outState.putSerializable("KEY_PRESENTER", presenter);
        super.onSaveInstanceState( outState );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup must be shown before the request. With a cached presenter, messagesRetrieved
        // can arrive during this very call.
        loadingView.show();
        presenter.retrieveMessages();
    }
}
