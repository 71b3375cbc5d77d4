/*
 * Shows one page of a three-step QR payment onboarding. createForStep stores the step number in
 * the fragment arguments. On first use, a chain of lazy properties reads that number, maps it to
 * an OnboardingConfig of image, title and description resources, and logs a screen-view event. The
 * config is then passed into the view model through Koin parameters. onCreateView binds the
 * inflated layout to that view model, which is what starts the chain.
 */
package app.navigation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ralmevik.OnboardingStepsViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.OnboardingQrLayoutBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import qrpayment.OnboardingConfig

class QrOnboardingFragment : Fragment() {

    companion object Factory {
        /**
         * Build the fragment only through this factory: stepArgument reads arguments!!, which
         * throws if the arguments were never set.
         */
        fun createForStep(step: Int): QrOnboardingFragment {
            Bundle().apply { putInt("STEP_EXTRA", step) }.let {
                return QrOnboardingFragment().apply { arguments = it }
            }
        }
    }

    /**
     * Koin builds the view model with the step's config, so the first access to viewModel forces
     * stepContent and logs its analytics event.
     */
    private val viewModel: OnboardingStepsViewModel by viewModel { parametersOf(stepContent) }

    private val stepArgument: Int by lazy {
        arguments!!.getInt("STEP_EXTRA")
    }

    private val stepContent: OnboardingConfig by lazy {
        createStepContent(stepArgument)
    }

    private val analyticsLogger: AnalyticsLogger by inject()

    /**
     * Steps 1, 2 and 3 each log their own screen name; any other value, including the 0 that
     * getInt returns for a missing key, throws IllegalArgumentException. Because stepContent is
     * lazy, this runs once per fragment instance.
     */
    private fun createStepContent(step: Int): OnboardingConfig = when (step) {
        1 -> {
            analyticsLogger.logEvent(ScreenViewEvent("QR_setupwizard_1", "RalmeVikOnboardingFragmentPage"))
            OnboardingConfig(
            R.drawable.qr_onboarding_1,
            R.string.wallet_payment_title_1,
            R.string.wallet_payment_desc_1
        ) }
        2 -> {
            analyticsLogger.logEvent(ScreenViewEvent("QR_setupwizard_2", "RalmeVikOnboardingFragmentPage"))
            OnboardingConfig (
            R.drawable.qr_onboarding_2,
            R.string.wallet_payment_title_2,
            R.string.wallet_payment_desc_2
        )}
        3 ->  {
            analyticsLogger.logEvent(ScreenViewEvent("QR_setupwizard_3", "RalmeVikOnboardingFragmentPage"))
            OnboardingConfig(
            R.drawable.qr_onboarding_3,
            R.string.wallet_payment_title_3,
            R.string.wallet_payment_desc_3
        )}
        else -> throw IllegalArgumentException("Only step 1, 2 and 3 are available")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: OnboardingQrLayoutBinding = OnboardingQrLayoutBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData in the view model update the bound views while
        // this fragment is active.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
        return binding.root
    }
}
