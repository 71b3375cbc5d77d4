/*
 * Defines the two sides of the signature screen. The presenter pushes display data to the View and
 * decides what happens when Continue is pressed. The View supplies the drawn signature and carries
 * out loading, error and navigation requests.
 */
package signature;

import android.content.Intent;
import android.graphics.Bitmap;

public interface MaterialSignatureContract {

    interface View {

        void addLogoOnMenu();

        void addTipBtnOnMenu();

        void loadPaymentMethodAssetFrom(String url);

        void setAmountText(String amountText, Integer color);

        void setHolderName(String paymentHolderName);

        void setDescriptionText(String terms);

        void setPaymentMethodText(String cardNumber);

        void setInstallmentsText(String paymentDetails);

        /**
         * Returns null when nothing has been drawn. The presenter treats null as "not signed" and
         * calls alertObligatorySign.
         */
        Bitmap getSignatureBitmapIfSigned();

        void alertObligatorySign();

        void showLoading();

        void showError(String message);

        void hideLoading();

        /**
         * Two ways out of the screen: continueWithIntent moves on to another screen, and
         * finishAndGoBackWithResultOk returns a result to the caller.
         */
        void continueWithIntent(Intent intent);

        void finishAndGoBackWithResultOk(Intent intent);
    }

    interface Presenter {
        void logScreen();

        String getToolbarTitle();

        void retrieveData();

        void onContinueClicked();
    }
}
