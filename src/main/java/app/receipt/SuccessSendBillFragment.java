/*
 * A receipt-sending page inside the success pager that lets the user pick a billing condition from
 * a spinner, enter a document number and an email, and ask SendBillViewModel to issue the bill.
 * The view model's LiveData drive the screen: loading toggles the host activity's loading view,
 * billing options fill the spinner, errors open a warning dialog, and the close event opens a
 * dialog about issuing without an email. Success and skip events end the page by handing a result
 * Bundle to SuccessPagerActivity through onPagerResult. The order is: onCreate builds the view
 * model from the arguments set by newInstance, onCreateView binds the layout and subscribes, and
 * onViewCreated pre-fills the email on first creation.
 */
package app.receipt;

import app.ui.theme.TypefaceProvider;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import billing.send.SendBillViewModel;
import billing.send.SendBillViewModelFactory;

import checkout.sendReceipt.SuccessPagerActivity;

import com.ixvaza.dialogs.genericAlert.GenericAlert;
import com.ixvaza.mpossdk.R;
import com.ixvaza.mpossdk.databinding.SuccessSendBillFragmentBinding;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.model.ixvaza.model.IxvazaConstants;

import app.identification.IdentificationDocument;
import app.identification.IdentificationDocument.IdentificationType;

import kotlin.Unit;

public class SuccessSendBillFragment extends Fragment implements SuccessPagerActivity.SuccessPageCallback, GenericAlert.Callback {

    /**
     * newInstance stores the caller's extras under this key, and they are later read for the
     * holder document and a prefilled email.
     */
    private static final String SUCCESS_EXTRA_BUNDLE = "KEY_SUCCESS_EXTRA_BUNDLE";
    private static final String BILL_SENT_KEY = "BILL_SENT_KEY";
    /**
     * Used in both directions: finishWithEmailSent writes it to the result, and applyResult reads
     * it from incoming extras.
     */
    private static final String EMAIL_KEY = "EMAIL_KEY";

    private SendBillViewModel viewModel;
    private SuccessSendBillFragmentBinding binding;
    /**
     * The host activity, cast in onCreateView; its isShowed state blocks onSend and onSkip from
     * starting a second request while one is in progress.
     */
    private LoadingViewInterface loadingView;

    /**
     * Returns null while the spinner has no adapter or no selection, and that value is passed on
     * to the view model unchanged.
     */
    private IdentificationDocument getSelectedAfipCondition() {
        return (IdentificationDocument) binding.afipConditionSpinner.getSelectedItem();
    }

    private ArrayAdapter<IdentificationDocument> createAfipConditionAdapter(
            IdentificationDocument[] afipConditions
    ) {
        // A null options array becomes an empty one, so the adapter always gets a non-null array.
        IdentificationDocument[] conditions =
                afipConditions == null ?
                        new IdentificationDocument[0] :
                        afipConditions;

        return new ArrayAdapter<IdentificationDocument>(
                getContext(),
                R.layout.spinner_tv,
                conditions
        ) {
            // Only the collapsed spinner view gets the regular typeface; dropdown rows come from
            // getDropDownView, which keeps the default.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
                return view;
            }
        };
    }

    /**
     * The Unit payload of the event LiveData carries no data and is ignored, as in onBillSkipEvent
     * and onNoMailIssueEvent.
     */
    private void onBillSentEvent(Unit unit) {
        finishWithEmailSent();
    }

    private void onBillSkipEvent(Unit unit) {
        finishWithoutEmail();
    }

    private void showErrorDialog(String errorMessage) {
        FragmentManager fragmentManager = getChildFragmentManager();
        String errorDialogFragmentTag = "Error_dialog_tag";

        // The tag lookup keeps a repeated error emission from stacking a second dialog while one
        // with this tag is still attached.
        if (fragmentManager.findFragmentByTag(errorDialogFragmentTag) == null) {
            GenericAlert.Builder builder = new GenericAlert.Builder(GenericAlert.DialogType.WARNING);
            builder.setContentText(errorMessage)
                    .addButton(R.string.ok, GenericAlert.ButtonStyle.NORMAL);
            builder.build().show(fragmentManager, errorDialogFragmentTag);
        }
    }

    private void setLoading(Boolean loading) {
        // A null value from the LiveData counts as not loading. The keyboard is hidden before the
        // overlay is shown.
        if (loading != null && loading) {
            SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity());
            loadingView.show();
        } else {
            loadingView.hide();
        }
    }

    /**
     * Each emission of billing options replaces both the adapter and the selection listener.
     */
    private void showAfipConditions(IdentificationDocument[] afipConditions) {
        binding.afipConditionSpinner.setAdapter(createAfipConditionAdapter(afipConditions));
        binding.afipConditionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateDocumentInput((IdentificationDocument) binding.afipConditionSpinner.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Item 0 is the spinner's default selection, so the document field is set up for it right
        // away instead of waiting for the first selection callback.
        updateDocumentInput(afipConditions[0]);
    }

    private void onNoMailIssueEvent(Unit unit) {
        showNoMailIssueDialog();
    }

    /**
     * The operation id is read in onCreate to build the view model; bundleExtra may carry the
     * holder document and an email.
     */
    public static SuccessSendBillFragment newInstance(int operationID, Bundle bundleExtra) {
        Bundle args = new Bundle();
        args.putInt(IxvazaConstants.KEY_OPERATION_ID, operationID);
        args.putBundle(SUCCESS_EXTRA_BUNDLE, bundleExtra);

        SuccessSendBillFragment fragment = new SuccessSendBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void finishWithEmailSent() {
        Bundle result = new Bundle();
        result.putBoolean(BILL_SENT_KEY, true);
        // The email goes in only when non-empty, so a missing EMAIL_KEY means no address was
        // entered, while BILL_SENT_KEY is always true on this path.
        if (binding.email.getText() != null && !binding.email.getText().toString().isEmpty()) {
            result.putString(EMAIL_KEY, binding.email.getText().toString());
        }

        finishWithResult(result);
    }

    private void finishWithoutEmail() {
        // Skipping returns a bundle that has neither BILL_SENT_KEY nor EMAIL_KEY.
        finishWithResult(new Bundle());
    }

    private void finishWithResult(Bundle bundle) {
        // The cast requires the host to be a SuccessPagerActivity; if the fragment is detached,
        // the result is dropped without notice.
        if (getActivity() != null) {
            ((SuccessPagerActivity) getActivity()).onPagerResult(bundle);
        }
    }

    private void updateDocumentInput(IdentificationDocument identificationDocument) {
        // For DNI the field is pre-filled from the extras and limited to 8 digits; every other
        // type clears the field and allows 11 digits. For example, switching away from DNI after
        // the field held 12345678 leaves it empty.
        if (identificationDocument.getIdentificationType().equals(IdentificationType.DNI)) {
            binding.documentInputLayout.setHint("DNI del cliente");
            // Null-safe chain: missing arguments, a missing extras bundle or a missing key all
            // yield "", so setSelection below always gets a valid length.
            String dni = (getArguments() == null ? null : getArguments().getBundle(SUCCESS_EXTRA_BUNDLE))
                    != null ? (getArguments() == null ? null : getArguments().getBundle(SUCCESS_EXTRA_BUNDLE)).getString(IxvazaConstants.KEY_HOLDER_DOCUMENT, "") : "";

            binding.document.setText(dni);
            binding.document.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.document.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            binding.document.setSelection(dni.length());
        } else {
            binding.documentInputLayout.setHint("CUIT del cliente");
            binding.document.setText("");
            binding.document.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.document.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    private void showNoMailIssueDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        String noMailIssueDialogTag = "ISSUE_WITH_NO_MAIL_DIALOG";

        // The tag check prevents duplicates; onButtonClick matches this same tag string to decide
        // whether button 0 issues the bill.
        if (fragmentManager.findFragmentByTag(noMailIssueDialogTag) == null) {
            GenericAlert.Builder builder = new GenericAlert.Builder(GenericAlert.DialogType.DEFAULT);
            builder.setTitle(R.string.skip_bill_issue_title)
                    .setContentText(R.string.skip_bill_issue_description)
                    .addButton(R.string.skip_bill_issue_option1, GenericAlert.ButtonStyle.NORMAL)
                    .addButton(R.string.skip_bill_issue_option2, GenericAlert.ButtonStyle.NORMAL);
            builder.build().show(fragmentManager, noMailIssueDialogTag);
        }
    }

    @Override
    public void onSkip() {
        // Ignored while the loading view is showing.
        if (!loadingView.isShowed()) {
            viewModel.onSkipRequested();
        }
    }

    @Override
    public void applyResult(Bundle extras) {
        // Only a non-null email replaces the field's text; any other keys in the extras are
        // ignored.
        if (extras.containsKey(EMAIL_KEY)) {
            String email = extras.getString(EMAIL_KEY);
            if (email != null) {
                binding.email.setText(email);
            }
        }
    }

    @Override
    public void onSend() {
        if (!loadingView.isShowed()) {
            // Submits with whatever condition the spinner currently shows.
            viewModel.submitBill(getSelectedAfipCondition());
        }
    }

    @Override
    public void onButtonClick(int requestCode, int whichButton, String tag) {
        switch (whichButton) {
            // Button 0 calls submitValidBill only for the no-mail dialog, so button 0 from the
            // error dialog triggers nothing here.
            case 0:
                if (tag.equals("ISSUE_WITH_NO_MAIL_DIALOG")) {
                    viewModel.submitValidBill(getSelectedAfipCondition());
                }
                break;
            // Button 1 sends the user back to the email field with the keyboard open; being the
            // last case, it needs no break.
            case 1:
                binding.email.requestFocus();
                if (getActivity() != null) {
                    SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), binding.email);
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments set by newInstance; if the key is missing, getInt returns 0.
        int operationId = getArguments().getInt(IxvazaConstants.KEY_OPERATION_ID);

        SendBillViewModelFactory factory = new SendBillViewModelFactory(getContext().getResources(), operationId);
        // The provider is scoped to this fragment, so the same view model instance is returned
        // after configuration changes.
        viewModel = new ViewModelProvider(this, factory).get(SendBillViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.success_send_bill_fragment, container, false);

        // The binding is created only on the first call and then kept.
        if (binding == null) {
            binding = SuccessSendBillFragmentBinding.bind(rootView);
        }

        // The lifecycle owner lets data-binding expressions on the view model refresh as its
        // LiveData change.
        binding.setLifecycleOwner(this);
        binding.setViewmodel(viewModel);

        binding.title.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
        binding.spinnerLabel.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        binding.document.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        binding.email.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        binding.infoTv.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        // The keyboard's Done action behaves like the send button, including the loading guard.
        binding.email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSend();
                    return true;
                }
                return false;
            }
        });

        // The host activity must implement LoadingViewInterface, and this field is set before the
        // loading observer below can use it.
        loadingView = (LoadingViewInterface) getActivity();

        // Every observer uses the fragment itself as its lifecycle owner.
        viewModel.getSuccessEvent().observe(this, this::onBillSentEvent);
        viewModel.getSkipEvent().observe(this, this::onBillSkipEvent);
        viewModel.getErrorMessage().observe(this, this::showErrorDialog);
        viewModel.getLoading().observe(this, this::setLoading);
        viewModel.getBillingOptions().observe(this, this::showAfipConditions);
        viewModel.getCloseEvent().observe(this, this::onNoMailIssueEvent);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen on every resume, including returns from the background.
        viewModel.logScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs only on first creation, so restored state such as a typed email is not overwritten
        // by the original extras.
        if ((savedInstanceState == null) && (getArguments() != null)) {
            Bundle extras = getArguments().getBundle(SUCCESS_EXTRA_BUNDLE);

            if (extras != null) {
                applyResult(extras);
            }
        }
    }
}
