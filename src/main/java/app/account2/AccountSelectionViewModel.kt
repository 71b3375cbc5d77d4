/*
 * Backs an account screen that loads the user's subsidiary account and its close-account options,
 * then exposes them to observers. It also exposes upgrade-option flags, a host URL and the
 * description, icon and name of the account. loadPaymentAccount fills accountSummary, and the init
 * wiring turns accountSummary into paymentResult each time refresh() fires the trigger.
 * loadCloseAccountData routes its success values through applyCloseAccountResult into
 * closeAccountDirection. Failures from both requests go to errorBehavior.errors, and their loading
 * flags go to loadingBehavior, which also gates back navigation.
 */
package app.account2

import android.content.res.Resources
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountClosureOptions
import app.account.CloseActionType
import app.account3.AccountDataProvider
import app.account3.AccountService
import app.config.AccountTypeConfiguration
import app.di.Injector.injectLazy
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.ViewModelEvent
import app.state.map
import app.state.setFailure
import app.state.withEvent
import com.ixvaza.legacy.IUrlProfessionalAccount
import com.ixvaza.network.host.HostProvider
import com.ixvaza.network.host.HostsType
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.SubsidiaryAccount
import com.model.ixvaza.model.SubsidiaryAccountType
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import model.MaterialMoneyHelper
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import results.ApiFailure
import utils.getResDescription
import utils.getResDrawable
import utils.getResName
import org.koin.core.parameter.ParametersHolder
import values.ValueFactory

class AccountSelectionViewModel
/**
 * Private, so instances come only from createViewModel, which gives each one new navigation, error
 * and loading helpers.
 */
private constructor(
    private val paymentAccountServices: AccountDataProvider,
    private val accountServices: AccountService,
    private val appConfiguration: AppConfiguration,
    private val accountTypeConfiguration: AccountTypeConfiguration,
    private val loginData: MaterialLoginData,
    private val resources: Resources,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), BackNavigator, LoadingState
{

    companion object {

        fun createViewModel(
            paymentAccountServices: AccountDataProvider,
            accountServices: AccountService,
            appConfiguration: AppConfiguration,
            accountTypeConfiguration: AccountTypeConfiguration,
            loginData: MaterialLoginData,
            resources: Resources
        ): AccountSelectionViewModel {
            return AccountSelectionViewModel(
                paymentAccountServices = paymentAccountServices,
                accountServices = accountServices,
                appConfiguration = appConfiguration,
                accountTypeConfiguration = accountTypeConfiguration,
                loginData = loginData,
                resources = resources,
                backBehavior = NavigationViewModel(),
                errorBehavior = ErrorChannel(),
                loadingBehavior = LoadingAggregator()
            )
        }
    }

    // Receives the URL from buildHostUrl on each publishHostUrl call; postValue lets that call
    // come from any thread.
    val hostUrl = MutableLiveData<String>()
    // Filled by updateAccountSummary once a loadPaymentAccount request succeeds; drawableRes and
    // nameText read it with !!.
    val accountSummary = MediatorLiveData<SubsidiaryAccount>()
    private val refreshTrigger = ViewModelEvent()
    private val closeAccountDirectionMutable = MediatorLiveData<CloseAccountNavigationDirection>()
    // Resolved on first use, with HostsType.Register passed as its parameter through
    // RegisterHostsSupplier.
    private val hostProvider: Lazy<HostProvider> = injectLazy(HostProvider::class.java, null, RegisterHostsSupplier)
    private val urlProfessionalAccountProvider: Lazy<IUrlProfessionalAccount> =
        injectLazy(IUrlProfessionalAccount::class.java)
    // The three option flags are computed once at construction from the subsidiary type and
    // configuration; with postValue, observers see them only after the main thread processes the
    // post.
    val thirdOptionEnabled = MutableLiveData<Boolean>().apply {
        postValue(hasThirdOption())
    }
    val firstOptionEnabled = MutableLiveData<Boolean>().apply {
        postValue(hasFirstOption())
    }
    val secondOptionEnabled = MutableLiveData<Boolean>().apply {
        postValue(hasSecondOption())
    }
    private val paymentResultMutable = MediatorLiveData<AccountSummary>()
    private val closeAccountType = MediatorLiveData<CloseActionType>()

    val paymentResult = ObservableValue<AccountSummary>(paymentResultMutable)
    val closeAccountDirection = ObservableValue<CloseAccountNavigationDirection>(closeAccountDirectionMutable)

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehavior.navigateBack

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = errorBehavior.errorsView

    val isWalletEnabled: Boolean
        get() = appConfiguration.walletConfiguration.isEnabled

    val isWalletAvailable: Boolean
        get() = appConfiguration.walletConfiguration.isAvailable

    // Runs after the fields above exist but before the callback properties further down are set,
    // so nothing here may use applyCloseAccountResult or the other lambdas.
    init {
        bindLoadingBehavior()
        // Rebuilds paymentResult from accountSummary through observe1, gated by refreshTrigger;
        // refresh() fires that trigger, and this callback consumes it before writing.
        paymentResultMutable.withEvent(refreshTrigger).observe1(accountSummary) {

            refreshTrigger.consume()
            paymentResultMutable.value = AccountSummary(it)
        }
    }

    val isOccasionalSubsidiary: Boolean
        get() = loginData.subsidiary.subsidiaryAccountType ==  SubsidiaryAccountType.OCCASIONAL

    val formattedDescription: String
        get() {
            // The !! throws when the subsidiary has no account type, so this getter must not be
            // read for such a login.
            val descriptionRes = loginData.subsidiary.subsidiaryAccountType!!.getResDescription()
            var description = resources.getString(descriptionRes)

            // Fills the limit placeholder with the account's monthly maximum, or zero when not loaded yet
            if(description.contains("\$limitAmount\$")){

                description = description.replace(
                    oldValue = "\$limitAmount\$",
                    newValue = MaterialMoneyHelper.asString(
                        MaterialMoney(
                            accountSummary.value?.maxMonthlyAmount ?: 0.0,
                            loginData.subsidiary.selectedCurrency
                        )
                    )
                )
            }

            return description
        }

    // This getter and nameText both throw until loadPaymentAccount has delivered an account into
    // accountSummary.
    val drawableRes: Int
        get() = accountSummary.value!!.accountType.getResDrawable()

    val nameText: String
        get() {
            val resName = accountSummary.value!!.accountType.getResName()
            return resources.getString(resName)
        }

    fun refresh() {
        refreshTrigger.fire()
    }
    fun publishHostUrl() {
        hostUrl.postValue(buildHostUrl())
    }

    // Each call adds sources from a new request. MediatorLiveData observes sources only while it
    // has active observers, so applyCloseAccountResult runs only while paymentResult is observed.
    fun loadCloseAccountData() {

        val talneZa = accountServices.getAccountCloseOptions()

        paymentResultMutable.addSource(talneZa.getSuccessValues(), applyCloseAccountResult)
        errorBehavior.errors.addSource(talneZa.getErrors(), reportCloseError)
        loadingBehavior.addSource(talneZa.isLoading())
    }

    // Same wiring as loadCloseAccountData: success goes into accountSummary, failures into the
    // shared error channel and the loading flag into loadingBehavior.
    fun loadPaymentAccount(){

        paymentAccountServices.getAccountData().run {

            accountSummary.addSource(getSuccessValues(), updateAccountSummary)
            errorBehavior.errors.addSource(getErrors(), reportPaymentError)
            loadingBehavior.addSource(isLoading())
        }
    }

    // The direction is set with value, so this must run on the main thread; closeAccountType is
    // posted instead.
    private val applyCloseAccountResult: (AccountClosureOptions) -> Unit = { options ->
        closeAccountDirectionMutable.value = CloseAccountNavigationDirection(
            title = options.title,
            message = options.message,
            type = options.option.type,
            name = options.option.name,
            link = options.option.data.link,
            phone = options.option.data.phone.toString()
        )

        closeAccountType.postValue(options.option.type)
    }
    private val reportCloseError: (ApiFailure) -> Unit = { errorBehavior.errors.setFailure(it) }

    private val updateAccountSummary: (SubsidiaryAccount) -> Unit = {
        accountSummary.value = it
    }

    private val reportPaymentError: (ApiFailure) -> Unit = { errorBehavior.errors.setFailure(it) }

    // Joins the parts with no separators, so each part must carry its own slashes; host "H", path
    // "/pro/" and user id "7" give "H/pro/7".
    private fun buildHostUrl(): String {
        return hostProvider.value.provideHost().host +
            urlProfessionalAccountProvider.value.urlProfessionalAccount +
            loginData.user.userId
    }

    // All three options need an occasional subsidiary, and each then depends on its own
    // configuration switch.
    private fun hasFirstOption(): Boolean {
        return isOccasionalSubsidiary && accountTypeConfiguration.canUpgradeFromApp
    }
    private fun hasSecondOption(): Boolean {
        return isOccasionalSubsidiary && accountTypeConfiguration.showUpgradeFromMpos
    }
    private fun hasThirdOption(): Boolean {
        return isOccasionalSubsidiary && accountTypeConfiguration.showUpgradeInfo
    }

    // Registers the inverted loading stream as an enabler of back navigation, so that enabler is
    // false while loading is true.
    private fun bindLoadingBehavior() {

        backBehavior.run {
            addEnabler(loading.map(InvertBoolean))
        }
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    // Drops the unresolved error from the channel, then leaves the screen by requesting back.
    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
        backBehavior.requestBack()
    }

    // Singleton objects serve as the mapper and the parameter supplier, so each use shares one
    // instance.
    private object InvertBoolean : (Boolean) -> Boolean {
        override fun invoke(value: Boolean) = !value
    }

    private object RegisterHostsSupplier : () -> ParametersHolder {
        override fun invoke(): ParametersHolder {
            return ValueFactory.of(HostsType.Register)
        }
    }
}
