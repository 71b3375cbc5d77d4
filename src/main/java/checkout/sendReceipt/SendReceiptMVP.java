/*
 * Defines the view and presenter contracts for the send-receipt screen. The presenter reacts to
 * user actions such as print, share, skip, continue and country selection, and drives the view
 * through the calls listed there. The presenter is Serializable, so it can be saved and restored.
 * After restoring, the context and view must be set again through the setters before any callback
 * reaches the view.
 */
package checkout.sendReceipt;

import android.content.Context;
import android.content.Intent;

import com.model.ixvaza.model.Country;
import com.model.ixvaza.model.MaterialMoney;
import sharing.PersonalDataForm;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

public interface SendReceiptMVP {
  /**
   * These are the screen operations the presenter calls, including loading state, receipt display
   * or sharing, form errors, country selection and navigation.
   */
  interface View {
    void showLoading();

    void hideLoading();

    void showReceipt(File receipt);

    void showDialogMessage(String stringId);

    void receiptSent();

    void receiptSentSkip();

    void finishAndGoBackWith(Intent intent);

    void shareReceipt(File receipt);

    void setOperationTotal(MaterialMoney amount);

    void showAuthorizationCode(String code);

    void setClientName(String name);

    void setClientEmail(String email);

    void showCountrySelector(List<Country> countryList, Country country);

    void setCountryText(String value);

    void setClientNameError(String message);

    void setClientEmailError(String message);

    /**
     * This receives a ready-built intent, such as the one SendReceiptPresenter.onButtonMoreClick
     * fills with sale and client extras.
     */
    void showMoreInfoView(Intent activityIntent);

      void goToWhatsAppShare();

      void goToSmsShare(String link);
  }

  /**
   * Because the presenter extends Serializable, implementations must rebuild any transient
   * collaborators after deserialization.
   */
  interface Presenter extends Serializable {
    void retrieveClientData();

    void onShareReceiptRequested();

    void onSkipRequested();

    void onShareWhatsAppRequested();

    void setContext(Context context);

    void setView(View view);

    void onPrintRequested();

    void onNewSaleRequested();

    boolean shouldRedirectAndFinish();

    Intent getRedirectIntent(String redirectUrl);

    void onContinueRequested(PersonalDataForm personalDataForm);

    void onButtonMoreClick(String inputName, String inputEmail);

    void onCountriesClicked();

    void onCountrySelected(Country country);

    /**
     * The method name is spelled as declared, and implementations must match it.
     */
    Country getSelectedCounty();

    SimpleDateFormat getDateFormat();

      boolean isWhatsAppShareAvailable();

      void onShareSmsRequested();

      boolean isSmsShareAvailable();
  }
}
