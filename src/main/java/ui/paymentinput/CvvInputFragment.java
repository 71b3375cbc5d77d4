/*
 * Shows a masked digit entry for a card security code whose length comes from the payment method
 * stored in the arguments. When all digits are in, the fields are cleared and the code is reported
 * with the tag InputCvvOnlineFragment to the first CvvCallback host found. Back instead finishes
 * the host activity with RESULT_CANCELED.
 */
package ui.paymentinput;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import app.bitmap.BitmapUtils;
import app.payment.method.PaymentMethod2;

import com.ixvaza.legacy.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.GeneralInputDigitsFragment;
import com.model.ixvaza.model.IxvazaConstants;

import navigation.BackPressListener;

public class CvvInputFragment extends GeneralInputDigitsFragment implements BackPressListener {

    /**
     * Package-private, so only hosts in this package, such as LastDigitsSelectionDialog, can
     * receive the code; the key tells the host which input produced the value.
     */
    interface CvvCallback {
        void onCvvEntered(String key, String value);
    }

    /**
     * Looks in the parent fragment, then the target fragment, then the activity, and returns null
     * if none implements the interface.
     */
    private CvvCallback findCallback() {
        CvvCallback callback = null;
        if (getParentFragment() instanceof CvvCallback) {
            callback = (CvvCallback) getParentFragment();
        } else if (getTargetFragment() instanceof CvvCallback) {
            callback = (CvvCallback) getTargetFragment();
        } else if (getActivity() instanceof CvvCallback) {
            callback = (CvvCallback) getActivity();
        }

        return callback;
    }

    /**
     * getPinLength reads the payment method back from these arguments, so the fragment needs to be
     * built here.
     */
    public static CvvInputFragment newInstance(PaymentMethod2 paymentMethod) {
        Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, paymentMethod);
        CvvInputFragment fragment = new CvvInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Drawable getHeaderImage() {
        final Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.i_cvv, null);
        BitmapUtils.tintDrawable(drawable, ResourcesCompat.getColor(getResources(), R.color.z_black, null));
        return drawable;
    }

    @Override
    protected int getPinLength() {
        PaymentMethod2 paymentMethod = (PaymentMethod2) getArguments().getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY);
        return paymentMethod.getSecurityCodeLength();
    }

    @Override
    protected void onPinComplete(String pin) {
        resetPinFields();
        // The result is used without a null check, so a host implementing CvvCallback is required.
        // LastDigitsSelectionDialog stores a value with this tag as the cvv.
        findCallback().onCvvEntered("InputCvvOnlineFragment", pin);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // newInstance does not store this key, so for fragments built there this extra is null.
        i.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA));
        getActivity().setResult(Activity.RESULT_CANCELED, i);
        getActivity().finish();
        TransitionHelper.backwardTransition(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupInfoText(AppCompatTextView info) {
        info.setText(getString(R.string.ingresa_el_numero_de_cvv_de_la_tarjeta));
    }

    @Override
    protected boolean isPinMasked() {
        return true;
    }

}
