/*
 * Shows a masked digit-entry screen for a card's security code and passes the entered code on to a
 * document-entry activity. It serves two cases: a sale, or an annulment or refund of a past
 * operation. Each factory packs its inputs into the fragment's argument bundle. getPinLength reads
 * that bundle to pick the code length, and onPinComplete forwards the whole bundle plus the code.
 * The result of the document step, or a back press, decides what result the host activity finishes
 * with.
 */
package app.cvv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import app.bitmap.BitmapUtils;
import app.di.Injector;
import kotlin.Lazy;
import app.payment.card.CardData;
import app.payment.method.PaymentMethod2;
import navigation.BackPressListener;
import device.TerminalDevice;
import fees.Installment2;

import checkout.inputUserData.inputDocument.InputDocumentActivity;

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.CardUtility;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.GeneralInputDigitsFragment;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;

public class CvvInputFragment extends GeneralInputDigitsFragment implements BackPressListener {

    /**
     * Resolved only when getValue is first called, which here happens in onResume.
     */
    private Lazy<AnalyticsLogger> analyticsLoggerLazy = Injector.inject(AnalyticsLogger.class);

    /**
     * The two booleans are set as opposites, so an operation is marked either as an annulment or
     * as a refund, never both; the sale factory sets neither flag.
     */
    public static CvvInputFragment newInstanceForOperation(MaterialLoginData loginData, HistoryOperation operation, MaterialMoney amount, CardData cardData, TerminalDevice terminalDevice, boolean isAnnulationOperation) {

        Bundle args = new Bundle();
        args.putBoolean(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, isAnnulationOperation);
        args.putBoolean(IxvazaConstants.MATERIAL_KEY_IS_REFUND, !isAnnulationOperation);
        args.putSerializable(IxvazaConstants.KEY_READER_DATA, terminalDevice);
        args.putSerializable(IxvazaConstants.KEY_HISTORY_OPERATION, operation);
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT, amount);
        args.putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData);

        final CvvInputFragment fragment = new CvvInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CvvInputFragment newInstanceForSale(MaterialSaleCart saleCart, MaterialLoginData loginData, PaymentMethod2 paymentMethod, CardData cardData, Installment2 selectedInstallment, TerminalDevice terminalDevice) {

        Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.KEY_READER_DATA, terminalDevice);
        args.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart);
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        args.putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, paymentMethod);
        args.putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData);
        // Unlike the other entries, this one uses a literal key string, so any reader must use the
        // same text.
        args.putSerializable("KEY_PAYMENT_METHOD_OPTION", selectedInstallment);

        final CvvInputFragment fragment = new CvvInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Drawable getHeaderImage() {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.i_cvv, null);
        BitmapUtils.tintDrawable(drawable, ResourcesCompat.getColor(getResources(), R.color.z_black, null));
        return drawable;
    }

    @Override
    protected int getPinLength() {
        // Only the sale factory stores a payment method, so this branch sets the length for sales
        // and the card-number check below sets it for annulments and refunds.
        if (getArguments().containsKey(IxvazaConstants.KEY_PAYMENT_METHOD_KEY)) {
            final PaymentMethod2 paymentMethod = (PaymentMethod2) getArguments().getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY);
            return paymentMethod.getSecurityCodeLength();
        }
        // For example, a masked PAN that CardUtility reports as American Express gives a 4-digit
        // code and any other gives 3; both factories store the card data this relies on.
        return CardUtility.isAmericanExpress(((CardData) getArguments().getSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY)).getMaskedPan()) ? 4 : 3;
    }

    @Override
    protected void onPinComplete(final String pin) {
        // Fields are cleared before leaving, so the code is not still on screen if the user comes
        // back.
        resetPinFields();
        final Intent inputBillingData = new Intent(getContext(), InputDocumentActivity.class);
        // Copies every argument so the next screen sees the same sale or operation data, with the
        // code added under its own key.
        inputBillingData.putExtras(getArguments());
        inputBillingData.putExtra("KEY_INPUT_CVV", pin);
        // Request code 1 is the value onActivityResult matches on.
        startActivityForResult(inputBillingData, 1);
        TransitionHelper.doTransitionWith(this.getActivity(), TransitionHelper.TRANSITION.FORWARD);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1) {
            // On success the document screen's result is passed straight up and the host activity
            // closes; on any other result the code fields are cleared so the user can enter it
            // again.
            if (resultCode == Activity.RESULT_OK) {
                this.getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            } else {
                resetPinFields();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Login data is returned with the cancel result, so the caller receives it even when no
        // code was entered.
        data.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA));
        getActivity().setResult(Activity.RESULT_CANCELED, data);
        getActivity().finish();
        TransitionHelper.backwardTransition(getActivity());
    }

    @Override
    protected boolean isPinMasked() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, not only on first display.
        analyticsLoggerLazy.getValue().logEvent(new ScreenViewEvent("CVV", "InputCvvFragment"));
    }

    @Override
    protected void setupInfoText(AppCompatTextView infoText) {
        infoText.setText(getString(R.string.ingresa_el_numero_de_cvv_de_la_tarjeta));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
