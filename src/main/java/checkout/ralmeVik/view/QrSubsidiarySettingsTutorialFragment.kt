/*
 * Shows a QR settings tutorial screen and, once the view model yields QR data, moves on to the
 * subsidiary settings screen. The login data comes in through the navigation arguments.
 * onCreateView binds the layout to QrSettingsViewModel. onViewCreated then installs the toolbar
 * and starts observing the view model. Errors raise a warning dialog, and the loading flag drives
 * the pbContinue progress control. A QR result finishes that progress before navigating, and the
 * back action abandons the flow through PaymentNavigator with a failure result.
 */
package checkout.ralmeVik.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.api.ApiError
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.SubsidiaryQrSettingsTutorialFragmentBinding
import com.model.ixvaza.model.QrSettingsData
import app.navigation2.PaymentNavigator
import app.navigation2.QrSubsidiarySettingsTutorialFragmentArgs
import app.navigation2.QrSubsidiarySettingsTutorialFragmentDirections
import app.ralmevik.QrSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import navigation.BackPressListener

class QrSubsidiarySettingsTutorialFragment : Fragment(), BackPressListener {

    private lateinit var viewBinding: SubsidiaryQrSettingsTutorialFragmentBinding
    private val sharedViewModel: QrSubsidiarySettingsTutorialFragmentArgs by navArgs()
    private val viewModel: QrSettingsViewModel by viewModel()
    private val analyticsLogger: AnalyticsLogger by inject()

    /**
     * Casts the host to AppCompatActivity, so it throws if the host is any other activity type.
     * The up arrow it enables is delivered to RalmeVikActivity.onOptionsItemSelected, which routes
     * it to a BackPressListener such as this fragment.
     */
    private fun setupToolbar() {
        val activity = (this.activity as AppCompatActivity)
        activity.setSupportActionBar(viewBinding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity.supportActionBar?.setTitle(R.string.my_qr_code)
    }

    /**
     * Copies the image and PDF URLs from the QR result into the subsidiary's
     * settingsRalmeVikConfig. That same config object is then passed, together with the login
     * data, as the arguments of the next destination.
     */
    private fun navigateToWalletConfig(data: QrSettingsData) {
        sharedViewModel.loginData.subsidiary.settingsRalmeVikConfig?.setFiles(data.imgUrl, data.pdfUrl)
        val action =
            QrSubsidiarySettingsTutorialFragmentDirections.actionToSubsidiarySettings(
                sharedViewModel.loginData,
                sharedViewModel.loginData.subsidiary.settingsRalmeVikConfig!!
            )
        findNavController().navigate(action)
    }

    private fun observeViewModel() {
        // A null error message falls back to the generic text from ApiError.getErrorMessage. Each
        // emission shows a new dialog under the "errorLinkDialog" tag.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setContentText(error ?: ApiError.getErrorMessage(requireContext().resources))
                .addButton(R.string.ok, GenericAlert.ButtonStyle.NORMAL)
                .build().show(this.childFragmentManager, "errorLinkDialog")
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) viewBinding.pbContinue?.startProgress() else viewBinding.pbContinue?.reset()
        }

        // Navigation waits for completeProgress's callback, so the progress animation finishes
        // before the screen changes.
        viewModel.qrCode.observe(viewLifecycleOwner) {
            viewBinding.pbContinue.completeProgress {
                navigateToWalletConfig(it)
            }
        }
    }

    /**
     * Leaves the whole payment activity through PaymentNavigator with a failure result rather than
     * popping back within the navigation graph.
     */
    override fun onBackPressed() {
        PaymentNavigator.finishWithFailure(requireActivity(), sharedViewModel.loginData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        analyticsLogger.logEvent(
            ScreenViewEvent(
                "QR_ecstatic_code",
                QrSubsidiarySettingsTutorialFragment::class.simpleName!!
            )
        )
        viewBinding = SubsidiaryQrSettingsTutorialFragmentBinding.inflate(
            inflater, container, false
        )
        // With the fragment as lifecycle owner, LiveData expressions in the layout can observe
        // viewmodel.
        viewBinding.lifecycleOwner = this
        viewBinding.viewmodel = viewModel
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        // Observers are tied to viewLifecycleOwner, so they are registered again each time the
        // view is recreated and are removed with it.
        observeViewModel()
    }

    companion object {

    }
}
