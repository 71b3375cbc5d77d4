/*
 * Presenter for the send-receipt screen. It keeps the sale data, login data and the client being
 * edited, and turns user actions into receipt downloads, SMS share-link lookups, buyer saving and
 * country lookups. It reports each result back through the view. Each asynchronous flow shows
 * loading first and hides it on error. Session-expiry callbacks go to the auth service. Injected
 * services are transient and reinjected in readObject. The context and view are transient too, so
 * they must be set again through their setters after restoring.
 */
package checkout.sendReceipt;

import android.content.Context;
import android.content.Intent;

import com.telvavel.ixvaza.ApiClientModule;
import com.telvavel.ixvaza.interfaces.BuyersInterface;
import com.telvavel.ixvaza.model.ShareableLink;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.history.ReceiptDownloader;
import com.ixvaza.model.Client;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.repository.clients.ClientsRepository;
import com.ixvaza.repository.core.DataCallback;
import com.ixvaza.repository.core.RepositoryErrorLegacy;
import com.ixvaza.repository.operation.OperationsRepository;
import com.ixvaza.utils.httpClient.serializers.ClientSerializer;
import com.google.gson.JsonObject;
import com.model.ixvaza.model.Country;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import app.config.ReceiptSharingConfiguration;
import app.config.SharingMethod;
import app.di.Injector;
import kotlin.Lazy;
import app.receipt.ReceiptDataForSuccessTransaction;
import sharing.PersonalDataForm;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SendReceiptPresenter implements SendReceiptMVP.Presenter {

  /**
   * This is transient because injected services are not part of the saved state. readObject
   * assigns it again, since field initializers do not run on deserialization.
   */
  private transient Lazy<AuthService> authService = Injector.inject(AuthService.class);
  /**
   * Context and view are null after deserialization and are restored only through their
   * setters.
   */
  private transient Context context;
  private transient ReceiptSharingConfiguration shareOptionsProvider = Injector.get(ReceiptSharingConfiguration.class);

  private MaterialLoginData loginData;
  private transient SendReceiptMVP.View view;
  /**
   * This is created in the constructor for the login user and is used for every print and share
   * download.
   */
  private ReceiptDownloader receiptDownloader;
  private final ReceiptDataForSuccessTransaction saleData;
  /**
   * The client starts as the sale's client and may be null. onContinueRequested creates or updates
   * it.
   */
  private Client client;
  /**
   * The selected country stays null until onCountrySelected is called.
   */
  private Country selectedCountry;

  private transient Lazy<ClientsRepository> clientsRepository = Injector.inject(ClientsRepository.class);
  private transient Lazy<OperationsRepository> operationsRepository = Injector.inject(OperationsRepository.class);

  /**
   * loginData.getUser() must be non-null here, because the receipt downloader is created from it.
   */
  public SendReceiptPresenter(Context context, MaterialLoginData loginData, SendReceiptMVP.View view,
                              ReceiptDataForSuccessTransaction saleData) {
    this.context = context;
    this.loginData = loginData;
    this.view = view;
    this.saleData = saleData;
    client = saleData.getOperationClient();
    receiptDownloader = new ReceiptDownloader(loginData.getUser());
  }

  /**
   * Default fields are read first. Then each transient service is injected again, because Java
   * deserialization skips constructors and field initializers.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    authService = Injector.inject(AuthService.class);
    shareOptionsProvider = Injector.get(ReceiptSharingConfiguration.class);
    clientsRepository = Injector.inject(ClientsRepository.class);
    operationsRepository = Injector.inject(OperationsRepository.class);
  }


  /**
   * One download path serves both actions. The flag chooses whether the file is shared or shown.
   * Loading is shown before the request, and success and error both hide it.
   */
  private void downloadAndDeliverReceipt(boolean sharing) {
    getView().showLoading();
    receiptDownloader.downloadReceipt(saleData.getOperationId(), context, new ReceiptDownloader.Callback() {
      @Override
      public void onReceiptDownloaded(File receipt) {
        getView().hideLoading();
        if (sharing)
          getView().shareReceipt(receipt);
        else
          getView().showReceipt(receipt);
      }

      @Override
      public void onError(String errorMessage) {
        getView().hideLoading();
        getView().showDialogMessage(errorMessage);
      }

      @Override
      public void onSessionExpired(String errorMessage) {
        handleSessionExpired();
      }
    });
  }

  @Override
  public void onPrintRequested() {
    // The print action downloads the receipt and shows it instead of sharing it.
    downloadAndDeliverReceipt(false);
  }

  @Override
  public void onShareReceiptRequested() {
    downloadAndDeliverReceipt(true);
  }

    @Override
    public void onShareSmsRequested() {
        getView().showLoading();
        // The repository returns a shareable link for this operation id, and its message text is
        // handed to the SMS share view.
        operationsRepository.getValue().getSmsShareMessage(saleData.getOperationId(), new DataCallback<ShareableLink>() {
            @Override
            public void onDataRetrieved(ShareableLink shareableLink) {
                getView().hideLoading();
                getView().goToSmsShare(shareableLink.getMessage());
            }

            @Override
            public void onError(RepositoryErrorLegacy repositoryError) {
                getView().hideLoading();
                getView().showDialogMessage(repositoryError.getDetails());
            }

            @Override
            public void onSessionExpired(String message) {
                getView().hideLoading();
                handleSessionExpired();
            }
        });

    }

  @Override
  public void setContext(Context context) {
    this.context = context;
  }

  @Override
  public void setView(SendReceiptMVP.View view) {
    this.view = view;
  }

  @Override
  public SimpleDateFormat getDateFormat() {
    // A new formatter is built on each call, with day/month/four-digit-year order and a Spanish
    // locale.
    return new SimpleDateFormat("dd/MM/yyyy", new Locale("ES"));
  }

  @Override
  public Country getSelectedCounty() {
    return selectedCountry;
  }

  @Override
  public boolean isSmsShareAvailable() {
        // Availability compares the single configured sharing method. SMS and WhatsApp therefore
        // cannot both be available at once.
        return shareOptionsProvider.getMessageConfiguration().getSharingMethod().equals(SharingMethod.SMS);
    }

  @Override
  public boolean isWhatsAppShareAvailable() {
         return shareOptionsProvider.getMessageConfiguration().getSharingMethod().equals(SharingMethod.WhatsApp);
    }

  protected void handleSessionExpired() {
    authService.getValue().expireSession();
  }

  /**
   * Both inputs must be non-null, since isEmpty is called on them. Empty text is left out of the
   * intent, so the full-data activity reads null for it.
   */
  @Override
  public void onButtonMoreClick(String inputName, String inputEmail) {
    Intent intent = new Intent(this.context, MaterialSendReceiptFullDataFloatingActivity.class);
    intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, getLoginData());
    intent.putExtra(IxvazaConstants.KEY_OPERATION_ID, saleData.getOperationId());
    intent.putExtra(IxvazaConstants.KEY_CLIENT, client);
    intent.putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, saleData.getSaleTotal());

    if (!inputName.isEmpty()) intent.putExtra("KEY_INPUT_NAME", inputName);
    if (!inputEmail.isEmpty()) intent.putExtra("KEY_INPUT_EMAIL", inputEmail);

    getView().showMoreInfoView(intent);
  }

  @Override
  public void onContinueRequested(final PersonalDataForm personalDataForm) {
    // validate reports exactly the outcome it finds through these callbacks. Only onDataValid
    // saves anything.
    personalDataForm.validate(new PersonalDataForm.PersonalDataFormCallback() {
      @Override
      public void onNameError() {
        getView().setClientNameError(context.getString(R.string.ingresa_un_nombre_valido));
      }

      @Override
      public void onDataValid() {
        // A client is created when the sale had none, so the form data always has a target object.
        if (client == null) client = new Client();

        client.setFullName(personalDataForm.getName());
        client.setEmail(personalDataForm.getEmail());

        // Birthdate and country are overwritten only when the form has them. Every other field is
        // copied as given, even if null.
        if (personalDataForm.getBirthdate() != null) {
          client.setBirthdate(personalDataForm.getBirthdate());
        }

        client.setDocumentNumber(personalDataForm.getDocumentNumber());
        client.setAddress(personalDataForm.getAddress());

        if (personalDataForm.getCountry() != null) {
          client.setCountry(personalDataForm.getCountry().getName());
          client.setCountryId(personalDataForm.getCountry().getId());
        }

        client.setCity(personalDataForm.getCity());
        client.setProvince(personalDataForm.getProvince());
        client.setZipCode(personalDataForm.getZipCode());
        client.setPhone(personalDataForm.getPhone());
        // The client is tied to this sale's operation id before it is sent.
        client.setSaleId(saleData.getOperationId());
        getView().showLoading();

        BuyersInterface buyersInterface = ApiClientModule.getServiceGenerator()
            .createService(BuyersInterface.class);


        // The buyer is saved with the login user's token and a request map serialized from the
        // client. On success the view is told the receipt was sent.
        buyersInterface.saveBuyer(loginData.getUser().getToken(), ClientSerializer.obtainRequestMap(client))
            .enqueue(new LegacyApiCallback<JsonObject>(context.getResources()) {
              @Override
              public void onSuccess(JsonObject response) {
                getView().receiptSent();
              }

              @Override
              public void onError(String errorMessage) {
                getView().hideLoading();
                getView().showDialogMessage(errorMessage);
              }

              @Override
              public void onExpiredSession(String errorMessage) {
                handleSessionExpired();
              }
            });
      }

      @Override
      public void onEmailError() {
        getView().setClientEmailError(context.getString(R.string.Debes_ingresar_un_email_valido));
      }
    });
  }

  @Override
  public void onCountriesClicked() {
    view.showLoading();
    // The countries are fetched for the login user. The list is copied into a new ArrayList before
    // it reaches the selector, along with the current selection.
    clientsRepository.getValue().getCountries(loginData.getUser().getUserId(), new DataCallback<List<Country>>() {
      @Override
      public void onDataRetrieved(List<Country> data) {
        view.hideLoading();
        view.showCountrySelector(new ArrayList<>(data), selectedCountry);
      }

      @Override
      public void onError(RepositoryErrorLegacy repositoryError) {
        view.hideLoading();
        view.showDialogMessage(repositoryError.getDetails());
      }

      @Override
      public void onSessionExpired(String message) {
        view.hideLoading();
        handleSessionExpired();
      }
    });
  }

  private MaterialLoginData getLoginData() {
    return this.loginData;
  }

  /**
   * The country must be non-null, because its name is read right away.
   */
  @Override
  public void onCountrySelected(Country country) {
    selectedCountry = country;
    view.setCountryText(selectedCountry.getName());
  }

  private SendReceiptMVP.View getView() {
    return this.view;
  }

  /**
   * The result intent carries only the login data back to the caller.
   */
  @Override
  public void onNewSaleRequested() {
    Intent intent = new Intent();
    intent.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, getLoginData());
    getView().finishAndGoBackWith(intent);
  }

  @Override
  public void onSkipRequested() {
    getView().receiptSentSkip();
  }

  /**
   * This presenter never redirects, and getRedirectIntent returns null for any token.
   */
  @Override
  public boolean shouldRedirectAndFinish() {
    return false;
  }

  @Override
  public Intent getRedirectIntent(String transactionToken) {
    return null;
  }

  /**
   * Only values that are present are pushed to the view: the sale total, the authorization code,
   * and the client's name and email.
   */
  @Override
  public void retrieveClientData() {
    if (saleData.getSaleTotal() != null) {
      getView().setOperationTotal(saleData.getSaleTotal());
    }

    if (saleData.getAuthorizationCode() != null) {
      getView().showAuthorizationCode(saleData.getAuthorizationCode());
    }

    if (client != null) {
      getView().setClientName(client.getFullName());
      getView().setClientEmail(client.getEmail());
    }

  }

  /**
   * WhatsApp sharing needs no request here; the view handles it directly.
   */
  @Override
  public void onShareWhatsAppRequested() {
    getView().goToWhatsAppShare();
  }
}
