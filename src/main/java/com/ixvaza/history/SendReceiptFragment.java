/*
 * Sends the receipt of one operation to a buyer e-mail entered by the user. onCreateView adapts
 * the title, message and negative amount for refunds and annulments, pre-fills the last e-mail,
 * and wires up the send button. An empty or invalid address shows an inline error. A valid one
 * shows the host's loading pop-up, disables the button and enqueues the request. A request that
 * completes while the fragment is attached shows a toast, logs a sent or skipped event and
 * finishes the activity. The sending flag blocks back navigation while a request is running.
 */
package com.ixvaza.history;

import app.ui.theme.TypefaceProvider;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.BuyersInterface;
import com.ixvaza.api.ApiError;
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ReceiptSentEvent;
import com.ixvaza.core.analytics.analytics_public.events.ReceiptSkippedEvent;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.utils.Validator;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import app.di.Injector;

import kotlin.Lazy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendReceiptFragment extends Fragment {

    public static final String TAG = "SendReceiptFragment";
    private TextInputEditText emailInput;
    /**
     * Set to true just before the request is enqueued and reset in both callbacks. The back
     * callback reads it.
     */
    private boolean sending = false;

    /**
     * Resolved on the first getValue call, so the logger is only looked up when an event is
     * logged.
     */
    private final Lazy<AnalyticsLogger> analyticsLogger = Injector.inject(AnalyticsLogger.class);

    private void logReceiptSent() {
        // Logged only when the server answers with a successful response.
        analyticsLogger.getValue().logEvent(new ReceiptSentEvent());
    }

    private void logReceiptSkipped() {
        // Logged on a non-successful response, on a network failure and when the user backs out.
        analyticsLogger.getValue().logEvent(new ReceiptSkippedEvent());
    }

    /**
     * Every value is stored as given, including an operation id of 0 and null strings, and
     * onCreateView reads them back.
     */
    public static SendReceiptFragment newInstance(MaterialLoginData loginData, String lastEmailUsed, boolean isAnnulment, boolean isRefund, String amount, int operationId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        bundle.putInt(IxvazaConstants.KEY_HISTORY_OPERATION_ID, operationId);
        bundle.putString(IxvazaConstants.KEY_LAST_EMAIL_USED, lastEmailUsed);
        bundle.putBoolean(IxvazaConstants.MATERIAL_KEY_IS_REFUND, isRefund);
        bundle.putBoolean(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, isAnnulment);
        bundle.putString(IxvazaConstants.KEY_AMOUNT, amount);
        SendReceiptFragment fragment = new SendReceiptFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onOptionsItemSelected would not receive the toolbar
        // home click.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.send_receipt_layout, container, false);
        final MaterialLoginData loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);

        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));


        final AppCompatTextView amount = (AppCompatTextView) convertView.findViewById(R.id.success_amount);
        final AppCompatTextView message = (AppCompatTextView) convertView.findViewById(R.id.success_message);

        // For a refund or an annulment, the message is shown. The amount appears only when the
        // string is non-empty and gets a leading minus, so "25.00" is shown as "-25.00".
        if (getArguments().getBoolean(IxvazaConstants.MATERIAL_KEY_IS_REFUND) || getArguments().getBoolean(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT)) {
            message.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
            message.setVisibility(View.VISIBLE);
            if (getArguments().getString(IxvazaConstants.KEY_AMOUNT) != null && !getArguments().getString(IxvazaConstants.KEY_AMOUNT).isEmpty()) {
                amount.setText("-" + getArguments().getString(IxvazaConstants.KEY_AMOUNT));
                amount.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
                amount.setVisibility(View.VISIBLE);
            }
        }
        // Refund is checked before annulment. When neither flag is set, the title and message keep
        // the text from the layout.
        if (getArguments().getBoolean(IxvazaConstants.MATERIAL_KEY_IS_REFUND)) {
            message.setText(getResources().getString(R.string.send_receipt_refund_message));
            title.setText(getResources().getString(R.string.enter_buyer_email_refund));
        } else if (getArguments().getBoolean(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT)) {
            message.setText(getResources().getString(R.string.send_receipt_annulment_message));
            title.setText(getResources().getString(R.string.enter_buyer_email_annulment));
        }

        emailInput = (TextInputEditText) convertView.findViewById(R.id.mailInputEditText);
        final TextInputLayout inputLayout = (TextInputLayout) convertView.findViewById(R.id.mailInputLayout);
        emailInput.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        final AppCompatButton sendButton = (AppCompatButton) convertView.findViewById(R.id.sendButton);
        sendButton.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        // Any edit clears the inline error at once. Turning error display off also removes the
        // space reserved for it.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);

            }
        });
        // Defaults match the activity's: 0 for the id and null for the e-mail, which leaves the
        // field empty.
        final int operationId = getArguments().getInt(IxvazaConstants.KEY_HISTORY_OPERATION_ID, 0);
        final String lastEmailUsed = getArguments().getString(IxvazaConstants.KEY_LAST_EMAIL_USED, null);
        if (lastEmailUsed != null)
            emailInput.setText(lastEmailUsed);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mail = emailInput.getText().toString();
                // An empty field gets its own message before format validation runs. Both error
                // paths focus the field and bring up the keyboard.
                if (mail.length() == 0) {
                    inputLayout.setError(getContext().getString(R.string.error_login_empty_email));
                    emailInput.requestFocus();
                    SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), emailInput);
                } else if (Validator.validateEmail(mail)) {
                    SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
                    ((SendReceiptActivity) getActivity()).showLoadingPopUp();
                    // The button is never re-enabled. Every completed request finishes the
                    // activity, except one completing after the fragment is detached.
                    sendButton.setEnabled(false);
                    // Set before enqueue so a back press during the request cannot close the
                    // screen.
                    sending = true;
                    // The user id comes from the session inside the passed login data.
                    Call<JsonObject> call = ApiClientModule.getServiceGenerator().createService(BuyersInterface.class)
                            .sendReceipt(loginData.getUserSession().getUserId(),
                                    operationId,
                                    mail,
                                    true);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // Once the fragment is detached, getContext and getActivity are
                            // unavailable, so the UI work is skipped. sending is still reset.
                            if (isAdded()) {
                                // Non-2xx responses count as skipped and show the error message
                                // that ApiError builds from the status code and error body.
                                if (!response.isSuccessful()) {
                                    logReceiptSkipped();
                                    Toast.makeText(getContext(), ApiError.getErrorMessage(response.code(), response.errorBody(), getContext()), Toast.LENGTH_LONG).show();
                                } else {
                                    logReceiptSent();
                                    // The success toast reuses the
                                    // dialog_title_password_restore_ok string.
                                    Toast.makeText(getContext(), getString(R.string.dialog_title_password_restore_ok), Toast.LENGTH_LONG).show();
                                }
                                getActivity().finish();
                            }
                            sending = false;
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (isAdded()) {
                                // Covers requests that got no HTTP response, and shows ApiError's
                                // generic message.
                                Toast.makeText(getContext(), ApiError.getErrorMessage(getContext().getResources()), Toast.LENGTH_LONG).show();
                                logReceiptSkipped();
                                getActivity().finish();
                            }
                            sending = false;
                        }

                    });
                } else {
                    inputLayout.setError(getString(R.string.Debes_ingresar_un_email_valido));
                    emailInput.requestFocus();
                    SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), emailInput);
                }
            }
        });
        // Tied to the view lifecycle, so it is removed with the view. It is always enabled, so
        // while sending is true it consumes back presses and does nothing with them.
        getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getActivity() != null && !sending) {
                    logReceiptSkipped();
                    getActivity().finish();
                    TransitionHelper.outToDownTransition(getActivity());
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Goes through the activity's onBackPressed, so the loading pop-up check and this
        // fragment's back callback both apply.
        if (android.R.id.home == item.getItemId() && getActivity() != null) {
            getActivity().onBackPressed();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView has assigned emailInput, and brings up the keyboard every time
        // the screen resumes.
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), emailInput);
    }

}
