/*
 * Splash screen that decides how the app starts and which checks run before login. onCreate first
 * routes any dynamic link. The default path, or a command that is not a register flow, starts the
 * presenter and then the integrity check. That check leads to the platform-services check, and
 * only an OK status starts the presenter. From then on the presenter drives the screen through the
 * LoginView callbacks. Terms, bank account setup and biometric screens are opened with request
 * codes 1000 to 1003, and their results go back to the presenter in onActivityResult.
 */
package authentication.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import app.alerts.showErrorDialog as showErrorCodeDialog
import app.config.OnBoardingConfiguration
import results.ResourceError.ErrorCode
import app.network.LoginView
import login.LoginPresenter as SplashPresenter
import app.ui.theme.TypefaceProvider
import app.welrodex.WelroDexHandler
import com.ixvaza.config.SDKFlavorConstants
import com.ixvaza.core.security.integrityverifier.service.SecureService
import com.ixvaza.core.system.informationPublic.SystemInformation
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic.DynamicLinkBehavior
import com.ixvaza.featureAnalyticsDynamicLinksFirebasePublic.DynamicLinkHandler
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import com.ixvaza.featureWelcomePublic.FeatureWelcomeNavigation
import com.ixvaza.features.bankAccountSetupPublic.navigation.BankAccountSetupNavigation
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.mpossdk.R
import com.ixvaza.network.host.Environment
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.onboarding.biometric.hardware.navigation.OnBoardingBiometricHardwareNavigation
import com.ixvaza.platformservices.PlatformServices
import com.ixvaza.platformservices.common.PlatformStatus
import com.ixvaza.terms_and_conditions.TermsAndConditionsNavigation
import com.ixvaza.utils.LanguageHelper
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.MaterialAlertDialogFragment
import com.ixvaza.viewutils.extensions.setFullscreen
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import talneza.OperationResult
import onboarding.OnboardingIntentProvider
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import kotlin.system.exitProcess

class MaterialSplashActivity : AppCompatActivity(), LoginView, MaterialAlertDialogFragment.OnClickListener, GenericAlert.Callback {
    companion object {
    }

    private val splashPresenter: SplashPresenter by inject {
        // Passes a single null parameter into the presenter's injection definition.
        parametersOf(null)
    }

    private val termsAndConditionNavigation: TermsAndConditionNavigation by inject()
    private val welcomeNavigation: FeatureWelcomeNavigation by inject()
    private val authNavigation: OnboardingIntentProvider by inject()
    private val termsAndConditionsNavigation: TermsAndConditionsNavigation by inject()
    private val logContextFactory: LogContextFactory by inject()
    /**
     * This initializer runs while the activity is being constructed, so logContextFactory is
     * resolved then, not on first use.
     */
    private val logContext = logContextFactory.getLogContext("MaterialSplashActivity", LogLevel.Info)
    private val platformServices: PlatformServices by inject()
    private val secureService: SecureService by inject()
    private val systemInformation: SystemInformation by inject()
    private val appConfiguration: AppConfiguration by inject()
    private val sessionInfo: OnBoardingConfiguration by inject()
    private val environment: Environment by inject()
    private val dynamicLinkHandler: DynamicLinkHandler by inject()
    private val biometricHardwareNavigation : OnBoardingBiometricHardwareNavigation by inject()
    private val bankAccountSetupNavigation: BankAccountSetupNavigation by inject()
    private fun checkDeviceStatus() {
        logContext.log("Checking device status...")
        val job = platformServices.init(this)
        // Observing with the activity as lifecycle owner delivers each status only while the
        // activity is active, and stops when it is destroyed.
        job.observe(this) { status -> onPlatformStatus(status) }
    }

    private fun onPlatformStatus(platformStatus: PlatformStatus) {
        // OK continues to presenter start-up. The listed failure states show a closing dialog. Any
        // other status does nothing, so observation simply goes on.
        if (platformStatus == PlatformStatus.OK) {
            logContext.log("The device check has passed successfully!")
            onDeviceCheckPassed()
        } else if (platformStatus == PlatformStatus.InvalidState || platformStatus == PlatformStatus.Outdated || platformStatus == PlatformStatus.Disabled || platformStatus is PlatformStatus.Error) {
            logContext.log("The device check has failed")
            val title = getString(R.string.platform_services_not_available_title)
            val message = getString(R.string.platform_services_not_available_msg, getString(R.string.app_name), platformServices.PLATFORM_NAME)
            showErrorDialog(title, message)
        }

    }

    private fun checkRootAndIntegrity() {
        // Test environments, rooted-device builds and protected builds skip the integrity check
        if (environment == Environment.SANDBOX || environment == Environment.TEST || SDKFlavorConstants.CAN_WORK_ON_ROOTED_DEVICES || systemInformation.isDexguarded) {
            checkDeviceStatus()
        } else if (!systemInformation.isDexguarded) {
            // Runs only when none of the skip conditions above hold. A loading result is ignored
            // and an error result shows the rooted-device dialog.
            val job = secureService.isIntegrityGranted
            job.observe(this) { result ->
                onIntegrityResult(result)
            }
        } else {
            checkDeviceStatus()
        }
    }

    private fun onIntegrityResult(result: OperationResult<*, *>) {
        if (result is OperationResult.SuccessResult<*, *>) {
            checkDeviceStatus()
        } else if (result is OperationResult.LoadingResult<*, *>) {
        } else if (result is OperationResult.ErrorResult<*, *>) {
            showRootedError()
        }
    }

    private fun showErrorDialog(title: String, message: String) {
        logContext.log("Displaying the reasoning and terminating the App")
        val tag = "dialog_play_services_error"
        // Only the "close" button text is given, with no negative text. Because the device-check
        // failure and the rooted error share this tag, onPositive finishes the activity for both.
        MaterialAlertDialogFragment.newInstance(
            title,
            message,
            getString(R.string.close),
            null,
            false,
            tag
        )
            .show(supportFragmentManager, tag)
    }

    private fun launchAndFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }

    private fun scheduleNextScreen() {
        // Handler() binds to the looper of the calling thread, so posting from the UI thread keeps
        // the delayed navigation on the main looper even when the presenter calls back from
        // elsewhere.
        runOnUiThread { postNextScreen() }
    }

    private fun postNextScreen() {
        // Each call posts its own navigation. Two triggers, such as a dismissed error dialog and a
        // shown message, would each start the next screen.
        val handler = Handler()
        // delay for 1 seconds
        handler.postDelayed(
                object : Runnable {
                    override fun run() {
                        navigateToNextScreen()
                    }
                },
                1000L
        )
    }

    private fun navigateToNextScreen() {
        val nextActivityIntent: Intent
        val bundle = Bundle()
        // Any launch URI is passed on as a string under DYNAMIC_LINK_URL_KEY. With no URI the
        // bundle stays empty. The bundle reaches only the welcome route, and the login intent is
        // built without it.
        val data = intent.data
        if (data != null) {
            bundle.putString(IxvazaConstants.DYNAMIC_LINK_URL_KEY, data.toString())
        }
        nextActivityIntent = if (sessionInfo.hasWelcomeView) {
            welcomeNavigation.getWelcomeIntent(bundle).build(this)
        }else{
            Intent(
                    applicationContext,
                    MaterialAbstractLoginActivity::class.java
            )
        }
        startActivity(nextActivityIntent)
        TransitionHelper.forwardTransition(this)
        // Started after the next screen, so any onboarding screen opens on top of it.
        startPendingIntent()

        // Removes the splash from the back stack, so Back from the next screen does not return
        // here.
        finish()
    }

    /**
     * Called once from onCreate and again after the device check passes. So setContext,
     * attachView and handleIntent each run twice on the normal path. The context comes first:
     * attachView handles a login state already held (a live session) at once, and that needs it.
     */
    private fun initSplashPresenter() {
        splashPresenter.setContext(applicationContext)
        splashPresenter.attachView(this)
        splashPresenter.handleIntent(intent)
    }

    /**
     * Reached only when the platform status is OK, and only then is the presenter started.
     */
    private fun onDeviceCheckPassed() {
        initSplashPresenter()
        startPresenter()
    }

    private fun startPresenter() {
        splashPresenter.start()
    }


    private fun startPendingIntent() {
        // A null intent means there is no onboarding to show, so nothing more is launched.
        val intent =  authNavigation.getOnboardingIntent(this, sessionInfo.preLoginOnBoarding)
        if (intent != null) {
            startActivity(intent)
            TransitionHelper.inToUpTransition(this)
        }
    }

    private fun showRootedError() {
        val title = getString(R.string.dialog_error_title)
        val message = getString(R.string.rooted_text)
        showErrorDialog(title, message)
    }

    override fun onLoginSuccess(user: String?, timestamp: Long?) {
        onUserLoaded(user!!, timestamp!!)
    }

    fun onUserLoaded(user: String, timestamp: Long) {

    }

    override fun showBiometricLogin() {

        // Only a successful biometric check is reported to the presenter. A failure leaves it
        // waiting for another path.
        biometricHardwareNavigation.showBiometricAuthDialog(BiometricsContext(null, this), getString(R.string.login)){ success ->
            if(success){
                splashPresenter.onBiometricSuccess()
            }
        }

    }


    override fun showUpdateDialog(
            updateTitle: String,
            updateMessage: String,
            urlPlayStore: String
    ) {
        // Kept for onPositive, which opens this URL once the user confirms the update dialog.
        playStoreUrl = urlPlayStore
        MaterialAlertDialogFragment.newInstance(
            null,
            updateMessage,
            getString(R.string.goToPlayStoreOption),
            null,
            false,
            "DIALOG_UPDATE_APP"
        )
            .show(supportFragmentManager, "DIALOG_UPDATE_APP")
    }

    override fun showErrorCode(code: ErrorCode, title: String, message: String) {
        // The next screen is queued once the user leaves the error dialog through one of its
        // buttons, each of which dismisses it.
        showErrorCodeDialog(
            code,
            title,
            message,
            appConfiguration.supportInfo
        ).setOnDismissListener { scheduleNextScreen() }
    }

    override fun onLoginDataRetrieved(retrievedLoginData: MaterialLoginData) {

    }

    override fun openIntent(intent: Intent) {
        // The cancel action sends RESULT_CANCELED, together with the intent, back to whoever
        // started this activity. Any other intent is launched as the next screen. Both branches
        // finish the splash.
        if ("openpay.intent.cancel_action" == intent.action) {
            setResult(Activity.RESULT_CANCELED, intent)
            TransitionHelper.backwardTransition(this)
            finish()
        } else {
            startActivity(intent)
            TransitionHelper.forwardTransition(this)
            finish()
        }
    }

    override fun continueFirstCbuFailureFlow() {
        val bankAccountSetupContract = bankAccountSetupNavigation.getBankAccountSetupContract()
        val intent =
                bankAccountSetupContract.createIntent(
                        this,
                        null,
                )
        // Request code 1000 brings the result back to onActivityResult, which turns RESULT_OK into
        // a boolean for the presenter.
        startActivityForResult(intent, 1000)
        TransitionHelper.inToUpTransition(this)
    }

    override fun continueSecondCbuFailureFlow() {
        val builder = GenericAlert.Builder(GenericAlert.DialogType.WARNING)
        builder.setTitle(R.string.cbuNotSetDialog_title)
                .setContentText(R.string.cbuNotSetDialog_message)
                .addButton(R.string.understood, GenericAlert.ButtonStyle.NORMAL)
        val alert = builder.build()
        // The dialog cannot be dismissed by touch or Back, so its single button is the only way
        // out. That button reports through onButtonClick with the tag below.
        alert.canceledOnTouchOutside(false)
        alert.canceledOnBackPressed(false)
        alert.show(supportFragmentManager, "authentication.view.MaterialSplashActivity.DialogTag")
    }

    override fun onMessageShown(message: String?) {
        scheduleNextScreen()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 1001 and 1002 split on RESULT_OK into accept or reject. Code 1003 notifies the
        // presenter whatever the result code. Any other code is only passed to super.
        when (requestCode) {
            // bank account setup
            1000 -> splashPresenter.onFirstCbuFailureFlowFinished(
                    resultCode == Activity.RESULT_OK
            )
            // login terms and conditions
            1001 -> if (resultCode == Activity.RESULT_OK) {
                splashPresenter.onTermsAccepted()
            } else {
                splashPresenter.onTermsRejected()
            }
            // general terms and conditions
            1002 -> if (resultCode == Activity.RESULT_OK) {
                splashPresenter.onTermsAndConditionsAccepted()
            } else {
                splashPresenter.onTermsAndConditionsRejected()
            }
            // biometric login enablement
            1003 -> splashPresenter.onBiometricEnabled()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onButtonClick(which: Int, position: Int, tag: String) {
        // Only the bank-account warning dialog is handled. Clicks from dialogs with other tags are
        // ignored.
        if (tag == "authentication.view.MaterialSplashActivity.DialogTag") {
            splashPresenter.onSecondCbuFailureFlowFinished()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A register-flow command bypasses the presenter and both checks: it launches the
        // handler's screen and closes the splash. A non-register command is handed to the
        // presenter before it is initialised, so that handleIntent and start can use it.
        dynamicLinkHandler.handleDynamicLink(intent){ dynamicLinkBehavior ->
            when(dynamicLinkBehavior){
                DynamicLinkBehavior.DefaultBehavior -> {
                    initSplashPresenter()
                    checkRootAndIntegrity()
                }
                is DynamicLinkBehavior.HandleDynamicLinkWithCommand -> {
                    val welroDexHandler = WelroDexHandler(
                            dynamicLinkBehavior.command,
                            dynamicLinkBehavior.utmBundle,
                            welcomeNavigation,
                            sessionInfo.hasWelcomeView
                    )
                    if(welroDexHandler.isNotRegisterFlow()){
                        splashPresenter.setWelroDexHandler(welroDexHandler)

                        initSplashPresenter()
                        checkRootAndIntegrity()
                    }else{
                        launchAndFinish(welroDexHandler.execute().build(this))
                    }

                }
            }
        }
        LanguageHelper.changeLanguage("es", applicationContext, "AR")
        setContentView(R.layout.material_splash)
        val textViewVersion = findViewById<AppCompatTextView>(R.id.textViewVersion)
        // The version label is filled from the presenter and shown whatever dynamic-link route was
        // taken above.
        textViewVersion.text = splashPresenter.getVersionText()
        textViewVersion.typeface = TypefaceProvider.getMediumTypeface(applicationContext)
        textViewVersion.visibility = View.VISIBLE
    }

    /**
     * Set only by showUpdateDialog. If it is still null, onPositive skips the store link and just
     * closes.
     */
    private var playStoreUrl: String? = null
    /**
     * Confirming the update dialog opens the store URL, finishes the activity and ends the process
     * with status 1. The app therefore stops after the link is opened instead of continuing to
     * login.
     */
    override fun onPositive(dialogFragmentTag: String) {
        if (dialogFragmentTag == "dialog_play_services_error") {
            finish()
        } else if (dialogFragmentTag == "DIALOG_UPDATE_APP") {
            if (playStoreUrl != null) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)))
            }
            finish()
            exitProcess(1)
        }
    }

    override fun onNegative(dialogFragmentTag: String) {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so full-screen mode is applied again after returning from the
        // terms, setup or biometric screens.
        setFullscreen()
    }

    /**
     * Gives the presenter this activity as the lifecycle owner for the data it observes.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = this

    override fun showBiometricEnable() {
        // Inside apply, the receiver is the navigation builder, so the activity has to be named
        // explicitly when building and animating.
        biometricHardwareNavigation.enableBiometricLoginIntent.apply {
            startActivityForResult(
                    this.build(this@MaterialSplashActivity),
                    1003
            )
            TransitionHelper.inToUpTransition(this@MaterialSplashActivity)
        }
    }

    override fun showTermsLogin() {
        val terms = termsAndConditionNavigation.getTermsAndConditionIntent(
            TermsAndConditionType.Login
        )
        // Request code 1001 routes the outcome to onTermsAccepted or onTermsRejected.
        startActivityForResult(
                terms.build(this),
                1001
        )
        TransitionHelper.inToUpTransition(this)
    }


    override fun showTermsAndConditions() {
        val intent =
                termsAndConditionsNavigation.getTermsAndConditionsIntent()
        // Request code 1002 routes the outcome to onTermsAndConditionsAccepted or
        // onTermsAndConditionsRejected.
        startActivityForResult(
                intent.build(this),
                1002
        )
        TransitionHelper.inToUpTransition(this)
    }

    override fun onCancelled() {
    }

    override fun onIntentReceived(intent: Intent?) {
    }


}
