/*
 * Shows a subsidiary's QR code image and connects a QrPdfViewModel's LiveData to the screen. The
 * view model is built from the navigation argument ralmeVikConfig. Once the view exists, the
 * fragment sets the host activity's result, logs a screen view, and then sets up the toolbar, the
 * loading popup and the observers in that order. A settings config from the view model starts a
 * Picasso image load, whose outcome is reported back to the view model. Print and share events
 * pass their files to PdfSharer, and back press finishes the whole activity.
 */
package checkout.ralmeVik.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import navigation.BackPressListener
import app.navigation2.PaymentNavigator
import app.navigation2.QrSubsidiarySettingsFragmentArgs
import app.ralmevik.QrPdfViewModel
import com.ixvaza.api.ApiError
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.core.system.services.sharePdf.PdfSharer
import com.ixvaza.dialogs.genericAlert.GenericAlert
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.SubsidiaryQrSettingsFragmentBinding
import com.ixvaza.view.loading.LoadingPopUp
import com.model.ixvaza.model.QrSettingsWalletConfig
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QrSubsidiarySettingsFragment : Fragment(), BackPressListener {

    private lateinit var viewBinding: SubsidiaryQrSettingsFragmentBinding

    private val args: QrSubsidiarySettingsFragmentArgs by navArgs()
    /**
     * The config argument goes to Koin as a constructor parameter, so navArgs is read the first
     * time viewModel is accessed, which happens in onCreateView.
     */
    private val viewModel: QrPdfViewModel by viewModel { parametersOf(args.ralmeVikConfig) }

    lateinit var mLoadingPopUp: LoadingPopUp
    private val analyticsLogger: AnalyticsLogger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SubsidiaryQrSettingsFragmentBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, the binding would not observe the view model's LiveData used
        // in the layout.
        viewBinding.lifecycleOwner = this
        viewBinding.viewmodel = viewModel

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The result is set before any user action, so when the activity finishes, for example
        // through onBackPressed, the caller receives RESULT_OK with loginData.
        PaymentNavigator.setActivityResult(
            requireActivity(),
            Activity.RESULT_OK,
            args.loginData
        )

        analyticsLogger.logEvent(ScreenViewEvent(
            "QR_welcome",
            "QrSubsidiarySettingsFragment"))

        setupToolbar()
        // This must run before observeViewModel, because the loading observer touches the lateinit
        // mLoadingPopUp, and an early emission would otherwise throw.
        initLoadingPopUp()
        observeViewModel()
    }

    private fun setupToolbar(){
        // The cast requires the host to be an AppCompatActivity; any other host raises
        // ClassCastException.
        with(activity as AppCompatActivity) {
            setSupportActionBar(viewBinding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setTitle(R.string.my_qr_code)
        }
    }

    private fun initLoadingPopUp() {
        mLoadingPopUp = LoadingPopUp(layoutInflater, viewBinding.flContainer)
    }

    private fun observeViewModel() {
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // A null message falls back to the generic ApiError text from resources.
            GenericAlert.Builder(GenericAlert.DialogType.WARNING)
                .setContentText(
                    it ?: ApiError.getErrorMessage(requireContext().resources)
                )
                .addButton(R.string.ok, GenericAlert.ButtonStyle.NORMAL)
                .build()
                .show(childFragmentManager, "errorLinkDialog")
        }

        viewModel.settingsConfig.observe(viewLifecycleOwner){
            loadQrImage(it)
        }

        viewModel.showLoader.observe(viewLifecycleOwner) { isLoading ->
            this@QrSubsidiarySettingsFragment.isLoading(isLoading)
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            this@QrSubsidiarySettingsFragment.isLoadingPopUp(isLoading)
        }

        viewModel.printFile.observe(viewLifecycleOwner){
            PdfSharer.printPdfFile(it, activity)
        }

        viewModel.shareFile.observe(viewLifecycleOwner){
            PdfSharer.sharePdfFile(it, activity)
        }
    }

    private fun loadQrImage(it: QrSettingsWalletConfig) {
        // A null files or imgUrl is passed straight to Picasso. Success tells the view model to
        // hide loading, and failure forwards the exception message, which may be null.
        Picasso.get().load(it.files?.imgUrl)
            .into(viewBinding.qrView, object : Callback {
                override fun onSuccess() {
                    viewModel.hideLoading()
                }

                override fun onError(e: Exception?) {
                    viewModel.showError(e?.message)
                }

            })
    }

    /**
     * Controls the inline loader view, which is separate from the popup driven by the loading
     * LiveData.
     */
    private fun isLoading(show: Boolean){
        if(show) {
            viewBinding.loader.visibility = View.VISIBLE
        } else {
            viewBinding.loader.visibility = View.GONE
        }
    }

    private fun isLoadingPopUp(show: Boolean){
        if(show) {
            mLoadingPopUp.show()
        } else {
            mLoadingPopUp.hide()
        }
    }

    override fun onBackPressed() {
        // Finishes the activity rather than popping the back stack, so the result set in
        // onViewCreated is delivered.
        requireActivity().finish()
    }

    companion object
}
