/*
 * Runs a full-screen dialog that shows one child fragment at a time in fragmentContainer and
 * collects their results. onViewCreated picks the first screen from the first payment method and
 * the card data. Each child screen reports back through one of the four implemented callbacks, and
 * each callback either pushes another screen onto the child back stack or calls finishSelection.
 * paymentOption, digits and cvv build up across these callbacks and are packed into one result
 * bundle. Every way out reports to the SelectionCallback host and then dismisses with state loss
 * allowed.
 */
package ui.paymentinput;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import device.TerminalDevice;
import fees.Installment2;
import fees.TaggedInstallment;

import com.ixvaza.legacy.LegacyConstants;
import com.ixvaza.legacy.R;
import com.ixvaza.legacy.paymentMethods.view.MaterialSelectPaymentOptionFragment;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;
import com.model.ixvaza.model.IxvazaConstants;

import swipe.SwipeReaderFragment;

import java.util.ArrayList;

/**
 * Dialog that completes a payment method with the card's last digits, its cvv and the number of installments,
 * showing the child fragment each case needs. The chosen payment option is returned through SelectionCallback.
 */
public class LastDigitsSelectionDialog extends DialogFragmentAllowingStateloss implements
        InstallmentsInputFragment.InstallmentsCallback, SwipeReaderFragment.SwipeReaderCallback,
        MaterialSelectPaymentOptionFragment.Callback, CvvInputFragment.CvvCallback {


    /**
     * The extras become the arguments that onViewCreated and showPaymentOptionSelector read; they
     * need a non-empty payment method list and card data.
     */
    public static LastDigitsSelectionDialog newInstance(Bundle extras) {
        LastDigitsSelectionDialog fragment = new LastDigitsSelectionDialog();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Null until a selection path sets it; finishSelection puts it under the payment method key.
     */
    private Installment2 paymentOption;
    /**
     * cvv and digits stay null unless entered, and a null one is left out of the result.
     */
    private String cvv;
    private String digits;
    private PaymentMethod2 paymentMethod;
    private CardData cardData;
    private ArrayList<PaymentMethod2> paymentMethods;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ixvazaMaterialTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // System back goes through handleBack, so it unwinds child screens before
                // quitting.
                handleBack();
            }
        };
        dialog.getWindow().getAttributes().windowAnimations = R.style.detailDialogAnimation;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_payment_methods_fragments_container, container);
    }

    @Override
    public void onResume() {
        // The window is stretched to full screen on every resume, before the superclass runs.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Boolean sendReceiptEnabled = getArguments().getBoolean(LegacyConstants.getSendReceiptIntentExtra());
        final TerminalDevice readerInfo = (TerminalDevice) getArguments().getSerializable(IxvazaConstants.KEY_READER_DATA);

        MaterialSaleCart saleCart = (MaterialSaleCart) getArguments().getSerializable(IxvazaConstants.SALE_CART_KEY);
        MaterialLoginData loginData = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        paymentMethods = (ArrayList<PaymentMethod2>) getArguments().getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_LIST_KEY);
        // Only the first method drives the flow; the whole list still goes to the option selector.
        paymentMethod = paymentMethods.get(0);
        cardData = (CardData) getArguments().getSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports a cancel, which differs from the quit that back reports
                // on the first screen.
                getCallback().onCancelLastDigitsAndInstallementSelection("LastDigitsAndInstallmentSelect");
                dismissDialog();
            }
        });
        Fragment fragment = null;
        /*
        THERE ARE 4 POSSIBLE DIFFERENT FLOWS:
        1) SWIPED CREDIT CARD -> Swipe reader fragment
        2) PAYMENT METHOD WITH ONLY ONE INSTALLMENT AND CVV -> CVV only
        3) PAYMENT METHOD WITH ONLY ONE INSTALLMENT AND NO CVV -> Skip fragment and return payment method
        4) ANY OTHER PAYMENT METHOD -> Select installment
         */
        if(isSwipeReader()){
            //SWIPE
            fragment = SwipeReaderFragment.newInstance(saleCart, loginData, cardData, readerInfo);
        } else if (!paymentMethod.getUsedCardIsCreditCard() && paymentMethod.getPaymentOptions().size() == 1){
            // The single option is taken now, so the CVV path can finish without another choice.
            paymentOption = paymentMethod.getPaymentOptions().get(0);
            if(paymentMethod.getSecurityCodeLength() > 0) {
                //ASK ONLY FOR CVV
                fragment = CvvInputFragment.newInstance(paymentMethod);
            } else {
                //ONLY RETURN PAYMENT OPTION
                finishSelection();
                // Returning here skips the transaction, since finishSelection has already reported
                // and dismissed and no fragment was created.
                return;
            }
        } else {
            //SHOW SELECT INSTALLMENT
            fragment = MaterialSelectPaymentOptionFragment.newInstance(saleCart, loginData, paymentMethods, cardData, readerInfo, (MaterialMoney) getArguments().getSerializable(IxvazaConstants.KEY_AMOUNT), sendReceiptEnabled, false, null);
        }

        // The first screen is not added to the back stack, so back from it quits the dialog.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, fragment);
        fragmentTransaction.commit();
    }

    /**
     * fragments callbacks
     **/
    @Override
    public void onInstallmentsEntered(String stringInstallementQuantity) {
        Log.i("LastDigitsAndInstallmentSelect", "payment option custom chosen");
        // Builds a fresh option from the first option's installment id and the typed count, for
        // example 12 installments for the text 12; the first option must be a TaggedInstallment
        // for the cast.
        paymentOption = new TaggedInstallment(((TaggedInstallment)paymentMethod.getPaymentOptions().get(0)).getInstallmentId(), "", Integer.valueOf(stringInstallementQuantity), "");
        if (paymentMethod.getSecurityCodeLength() > 0) {
            //ASK FOR CVV AND END FLOW
            showCvvInput();
        } else {
            finishSelection();
        }
    }

    @Override
    public void onCancelPaymentOptionSelection() {
    }

    @Override
    public void onPaymentMethodAndOptionOptionChosen(PaymentMethod2 paymentMethod, Installment2 installment2) {
        paymentOption = installment2;
        // The parameter shadows the field, so the security code length of the method passed in by
        // the selector decides whether the CVV screen follows.
        if (paymentMethod.getSecurityCodeLength() > 0) {
            showCvvInput();
        } else {
            finishSelection();
        }
    }

    @Override
    public void onCvvEntered(String cvvFragmentName, String pinStringValue) {
        // Java matches the InputCvvOnlineFragment case even though default is written first; any
        // other tag stores the value as last digits.
        switch (cvvFragmentName) {
            default:
                digits = pinStringValue;
                // After the last digits, credit cards and methods with other than one option go to
                // the selector; otherwise the single option completes the flow.
                if(paymentMethod.getUsedCardIsCreditCard() || paymentMethod.getPaymentOptions().size() != 1) {
                    showPaymentOptionSelector();
                } else {
                    paymentOption = paymentMethod.getPaymentOptions().get(0);
                    finishSelection();
                }
                break;
            case "InputCvvOnlineFragment":
                cvv = pinStringValue;
                finishSelection();
                break;
        }
    }

    private void finishSelection() {
        final Bundle resultData = new Bundle();
        resultData.putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, paymentOption);
        // The digits and cvv keys appear only for values that were entered.
        if(digits != null){
            resultData.putSerializable(IxvazaConstants.KEY_DIGITS, digits);
        }
        if(cvv != null){
            resultData.putSerializable(IxvazaConstants.KEY_CVV, cvv);
        }
        getCallback().onSuccessLastDigitsAndInstallementSelection("LastDigitsAndInstallmentSelect", resultData);
        dismissDialog();
    }

    private boolean isSwipeReader() {
        // Swipe needs both a credit card method and card data typed swipe; cardData must be
        // non-null here.
        return paymentMethod.getUsedCardIsCreditCard() && cardData.getCardDataType().equals("swipe");
    }

    /*
     HELPERS
     */
    private void showPaymentOptionSelector() {
        final Boolean sendReceiptEnabled = getArguments().getBoolean(LegacyConstants.getSendReceiptIntentExtra());
        final TerminalDevice readerInfo = (TerminalDevice) getArguments().getSerializable(IxvazaConstants.KEY_READER_DATA);
        Fragment fragment = MaterialSelectPaymentOptionFragment.newInstance((MaterialSaleCart) getArguments().getSerializable(IxvazaConstants.SALE_CART_KEY), (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA), paymentMethods, cardData, readerInfo, (MaterialMoney) getArguments().getSerializable(IxvazaConstants.KEY_AMOUNT), sendReceiptEnabled, false, null);
        // Pushed under a name, so back returns to the screen shown before.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.layout_in_left, R.anim.layout_out_to_left_middle).replace(R.id.fragmentContainer, fragment).addToBackStack("MaterialSelectPaymentOptionFragment").commit();
    }

    private void showCvvInput() {
        CvvInputFragment fragment = CvvInputFragment.newInstance(paymentMethod);
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.layout_in_left, R.anim.layout_out_to_left_middle).replace(R.id.fragmentContainer, fragment).addToBackStack("InputCvvOnlineFragment").commit();
    }

    /*
    RESULT HELPERS
     */
    private void handleBack() {
        // Each back press pops one child screen; a quit is reported only when the stack is empty.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        } else {
            getCallback().onQuitLastDigitsAndInstallementSelection("LastDigitsAndInstallmentSelect");
            dismissDialog();
        }
    }

    private void dismissDialog() {
        // Allowing state loss lets the dialog close even after its state was saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(String errorMessage) {
        //FINISH FLOW and return
        getCallback().onCancelLastDigitsAndInstallementSelectionByErrorsReached(errorMessage);
        dismissDialog();
    }

    @Override
    public void goToInputIntallmentView() {
        // The help text of InstallmentsInputFragment shows this cap.
        InstallmentsInputFragment fragment = InstallmentsInputFragment.newInstance(36);
        // With this cap, that fragment accepts 1 to 36 installments.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.layout_in_left, R.anim.layout_out_to_left_middle).replace(R.id.fragmentContainer, fragment).addToBackStack("InputInstallmentsFragment").commit();
    }

    /**
     * Four outcomes: success with the result bundle, cancel from the close icon or home item, quit
     * from back on the first screen, and an error message.
     */
    public interface SelectionCallback {
        void onSuccessLastDigitsAndInstallementSelection(String viewTag, Bundle result);

        void onCancelLastDigitsAndInstallementSelection(String viewTag);

        void onQuitLastDigitsAndInstallementSelection(String viewTag);

        void onCancelLastDigitsAndInstallementSelectionByErrorsReached(String errorMessage);
    }

    private SelectionCallback getCallback() {
        // Looks in the parent fragment, then the target fragment, then the activity. Callers use
        // the result without a null check, so a host must implement SelectionCallback.
        SelectionCallback callback = null;
        if (getParentFragment() instanceof SelectionCallback) {
            callback = (SelectionCallback) getParentFragment();
        } else if (getTargetFragment() instanceof SelectionCallback) {
            callback = (SelectionCallback) getTargetFragment();
        } else if (getActivity() instanceof SelectionCallback) {
            callback = (SelectionCallback) getActivity();
        }
        return callback;
    }

    @Override
    public void setTitle(String title) {
        // Needs the view to exist; getView is null before onCreateView and after the view is
        // destroyed.
        Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        toolbar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item behaves like the toolbar close icon.
                getCallback().onCancelLastDigitsAndInstallementSelection("LastDigitsAndInstallmentSelect");
                dismissDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
