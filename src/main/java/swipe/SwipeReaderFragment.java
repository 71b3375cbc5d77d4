package swipe;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import app.payment.card.CardData;
import device.TerminalDevice;

import com.ixvaza.legacy.R;
import com.ixvaza.view.GeneralInputDigitsFragment;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;

/**
 * The swiped-card step of the card flow: asks for the last four digits printed on the card and
 * checks them against the swiped card's masked number. Matching digits go to the host tagged
 * "SwipeReaderFragment" (taken as last digits); after MAX_ATTEMPTS wrong entries the host gets
 * onError and the flow ends.
 */
public class SwipeReaderFragment extends GeneralInputDigitsFragment {

    public static final String TAG = "SwipeReaderFragment";

    static final int MAX_ATTEMPTS = 3;

    private static final String KEY_FAILED_ATTEMPTS = "FAILED_ATTEMPTS";

    private int failedAttempts = 0;

    /**
     * The host of the step: gets the checked digits through onCvvEntered, or onError when the
     * attempts run out.
     */
    public interface SwipeReaderCallback {
        void onCvvEntered(String key, String value);

        void onError(String errorMessage);
    }

    public static SwipeReaderFragment newInstance(MaterialSaleCart saleCart, MaterialLoginData loginData, CardData cardData, TerminalDevice readerInfo) {
        Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart);
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        args.putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData);
        args.putSerializable(IxvazaConstants.KEY_READER_DATA, readerInfo);
        SwipeReaderFragment fragment = new SwipeReaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            failedAttempts = savedInstanceState.getInt(KEY_FAILED_ATTEMPTS, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FAILED_ATTEMPTS, failedAttempts);
    }

    /** Parent fragment, then target fragment, then activity; null when none is a host. */
    private SwipeReaderCallback findCallback() {
        if (getParentFragment() instanceof SwipeReaderCallback) {
            return (SwipeReaderCallback) getParentFragment();
        } else if (getTargetFragment() instanceof SwipeReaderCallback) {
            return (SwipeReaderCallback) getTargetFragment();
        } else if (getActivity() instanceof SwipeReaderCallback) {
            return (SwipeReaderCallback) getActivity();
        }
        return null;
    }

    private String cardLastDigits() {
        CardData cardData = (CardData) getArguments().getSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY);
        String pan = cardData.getMaskedPan();
        return pan.length() > getPinLength() ? pan.substring(pan.length() - getPinLength()) : pan;
    }

    @Override
    protected int getPinLength() {
        return 4;
    }

    @Override
    protected void setupInfoText(AppCompatTextView infoTextView) {
        infoTextView.setText(getString(R.string.swipe_reader_last_digits_info));
        errorTextView.setText(getString(R.string.swipe_reader_last_digits_wrong));
    }

    @Override
    protected void onPinComplete(String pinString) {
        if (pinString.equals(cardLastDigits())) {
            resetPinFields();
            findCallback().onCvvEntered(TAG, pinString);
        } else {
            failedAttempts++;
            if (failedAttempts >= MAX_ATTEMPTS) {
                findCallback().onError(getString(R.string.swipe_reader_last_digits_attempts_reached));
            } else {
                showErrorInvalidDigits();
            }
        }
    }

    @Override
    protected boolean isPinMasked() {
        return false;
    }

    @Override
    protected Drawable getHeaderImage() {
        return ResourcesCompat.getDrawable(getResources(), R.drawable.card_shape, null);
    }
}
