/*
 * Asks for a number of installments and validates as the user types, accepting whole numbers from
 * 1 to the cap stored in the arguments, or to 99 when no cap is stored. Accepted text goes
 * unchanged to the first InstallmentsCallback host found.
 */
package ui.paymentinput;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.ixvaza.legacy.R;
import com.ixvaza.view.GeneralInputFragment;

public class InstallmentsInputFragment extends GeneralInputFragment {

    public interface InstallmentsCallback {
        void onInstallmentsEntered(String inputText);
    }

    /**
     * Same lookup order as CvvInputFragment: parent fragment, target fragment, activity, else
     * null.
     */
    private InstallmentsCallback findCallback() {
        InstallmentsCallback callback = null;
        if (getParentFragment() instanceof InstallmentsCallback) {
            callback = (InstallmentsCallback) getParentFragment();
        } else if (getTargetFragment() instanceof InstallmentsCallback) {
            callback = (InstallmentsCallback) getTargetFragment();
        } else if (getActivity() instanceof InstallmentsCallback) {
            callback = (InstallmentsCallback) getActivity();
        }
        return callback;
    }

    public static InstallmentsInputFragment newInstance(Integer maxInstallments) {
        Bundle args = new Bundle();
        // The Integer is unboxed here, so passing null throws.
        args.putInt("KEY_MAX_INSTALLMENTS", maxInstallments);

        InstallmentsInputFragment fragment = new InstallmentsInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getDescriptionText() {
        return getString(R.string.Ingrese_la_cantidad_de_cuotas_que_desea_cobrar);
    }

    @Override
    protected int getDescriptionColor() {
        return R.color.z_gray_ligth;
    }

    @Override
    protected Drawable getImageDrawable() {
        return ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cuotas, null);
    }

    @Override
    protected boolean isInputValid(String stringInput) {
        try{
            // Any parse failure, including empty, non-numeric or out-of-int-range text, returns
            // false. Example with cap 36: 0 fails, 12 passes and 37 fails.
            return Integer.valueOf(stringInput) > 0 && Integer.valueOf(stringInput) <= getArguments().getInt("KEY_MAX_INSTALLMENTS", 99);
        } catch (Exception e){
            return false;
        }
    }

    @Override
    protected void onInputAccepted(String stringValue) {
        // Passes the raw text on; LastDigitsSelectionDialog parses it again with Integer.valueOf.
        findCallback().onInstallmentsEntered(stringValue);
    }

    @Override
    protected boolean hasLiveValidation() {
        return true;
    }

    @Override
    protected String getInfoHelpText() {
        // This text is read from KEY_MAX_INSTALLMENTS, with the same default as validation.
        return "Máximo: " + getArguments().getInt("KEY_MAX_INSTALLMENTS", 99) + " cuotas";
    }

    @Override
    protected void configureInputField(EditText editText) {

    }

    @Override
    protected void onInputRejected(EditText field) {

    }

}
