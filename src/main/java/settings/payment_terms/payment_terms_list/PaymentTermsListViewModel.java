/*
 * Loads the payment method plans from the repository when constructed and exposes them to the list
 * screen as LiveData. Alongside the plans it exposes a loading flag, a deadlines text flag, error
 * messages and navigation events. Results are published with postValue, so observers receive them
 * on the main thread. updatePlan swaps an edited plan back into the loaded list. openPlanDetail
 * either reports an error or emits an intent builder for the plan detail screen.
 */
package settings.payment_terms.payment_terms_list;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixvaza.logger.context.LogContext;
import com.ixvaza.logger.context.LogContextFactory;
import com.ixvaza.logger.context.LogLevel;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.repository.core.DataCallback;
import com.ixvaza.repository.core.RepositoryErrorLegacy;
import com.ixvaza.repository.paymentmethod.PaymentMethodRepository;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan;
import com.utils.ixvaza.architecture.ActivityIntentBuilder;
import com.utils.ixvaza.viewModel.LiveEvent;
import com.utils.ixvaza.viewModel.MutableLiveEvent;

import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import settings.payment_terms.plan_detail.PlanDetailActivity;

public class PaymentTermsListViewModel extends ViewModel {

    private LogContext logContext;
    private PaymentMethodRepository paymentMethodRepository;
    AuthService authService;
    private Resources resources;
    private final AppConfiguration appConfiguration;

    /**
     * Holds the list exactly as the repository returned it, and updatePlan later edits this same
     * list instance.
     */
    private MutableLiveData<List<PaymentMethodPlan>> paymentMethodPlans = new MutableLiveData();
    private MutableLiveEvent<String> errorMessage = new MutableLiveEvent<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData();
    private MutableLiveEvent<ActivityIntentBuilder> navigationEvent = new MutableLiveEvent<>();
    /**
     * Mirrors the configuration flag for showing the clarifying deadlines text and is refreshed on
     * every load.
     */
    private MutableLiveData<Boolean> deadlines = new MutableLiveData<>();

    public PaymentTermsListViewModel(PaymentMethodRepository repository,
                                     AuthService authService,
                                     Resources resources,
                                     AppConfiguration appConfiguration,
                                     LogContextFactory logContextFactory) {
        this.paymentMethodRepository = repository;
        this.authService = authService;
        this.resources = resources;
        this.appConfiguration = appConfiguration;
        this.logContext = logContextFactory.getLogContext("TapOnPhoneViewModel",
                LogLevel.Debug, "--------------------------------------------------");
        // Loading starts at construction, so callers need not call loadPaymentMethods for the
        // first fetch.
        loadPaymentMethods();
    }

    /**
     * Replaces the plan whose name matches updatedPlan by removing it and appending the new one,
     * so an edited plan moves to the end of the list. With no match, the list is re-posted
     * unchanged. The list must already be loaded.
     */
    void updatePlan(PaymentMethodPlan updatedPlan) {
        List<PaymentMethodPlan> plans = paymentMethodPlans.getValue();
        for (PaymentMethodPlan plan : plans) {
            if (updatedPlan.getName().equals(plan.getName())) {
                plans.remove(plan);
                plans.add(updatedPlan);
                // Leaving the loop right after the change is needed, because continuing to iterate
                // after remove fails for fail-fast lists such as ArrayList.
                break;
            }
        }

        paymentMethodPlans.postValue(plans);
    }

    public LiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    LiveData<Boolean> getDeadlines() {
        return deadlines;
    }

    LiveEvent<ActivityIntentBuilder> getNavigationEvent() {
        return navigationEvent;
    }

    LiveData<List<PaymentMethodPlan>> getPaymentMethodPlans() {
        return paymentMethodPlans;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    void loadPaymentMethods() {
        // The deadlines flag is taken from configuration before the fetch, so it is set even if
        // the request fails.
        deadlines.postValue(appConfiguration.getDeadlinesConfiguration().getShowClarifyingTextOfDeadlines());
        // Both onDataRetrieved paths and onError post false to end the loading state.
        loading.postValue(true);
        paymentMethodRepository.getPaymentMethods(new DataCallback<List<PaymentMethodPlan>>() {
            @Override
            public void onDataRetrieved(List<PaymentMethodPlan> paymentMethods) {
                // A plan without installments cannot be shown, so the whole list is rejected
                for (PaymentMethodPlan paymentMethod: paymentMethods) {
                    // For example, three plans where the second has an empty installment list
                    // yield one log line naming that plan's id and name, a generic error message,
                    // and no plans posted, even though the other two plans are valid.
                    if (paymentMethod.getSelectedPlan().getInstallments().isEmpty()) {
                        logContext.log(String.format(Locale.getDefault(), "Invalid PaymentMethodPlan %d (%s), it has no available installments!",
                                paymentMethod.getSelectedPlan().getId(), paymentMethod.getSelectedPlan().getName()));

                        errorMessage.postValue(resources.getString(R.string.error_inesperado));
                        loading.postValue(false);
                        return;
                    }
                }

                paymentMethodPlans.postValue(paymentMethods);
                loading.postValue(false);
            }

            @Override
            public void onError(RepositoryErrorLegacy error) {
                // The repository's error details are shown as they are, not the generic resource
                // string.
                errorMessage.postValue(error.getDetails());
                loading.postValue(false);
            }

            @Override
            public void onSessionExpired(String message) {
                // Session expiry is handed to the auth service, and nothing is posted to the
                // screen here.
                authService.expireSession();
            }
        });
    }

    void openPlanDetail(PaymentMethodPlan paymentMethodPlan) {
        // Plans with any empty installment entry are blocked with the generic error instead of
        // navigating.
        if (paymentMethodPlan.isAnyInstallmentEmpty()) {
            errorMessage.postValue(resources.getString(R.string.error_inesperado));
        } else {
            Bundle bundle = new Bundle();
            // The plan is wrapped with Parceler and stored under PAYMENT_METHOD_PLAN_KEY in the
            // bundle attached to the intent builder for PlanDetailActivity.
            bundle.putParcelable("PAYMENT_METHOD_PLAN_KEY", Parcels.wrap(paymentMethodPlan));
            navigationEvent.postValue(new ActivityIntentBuilder().setClass(PlanDetailActivity.class).setData(bundle));
        }
    }
}
