/*
 * Shows the success screen after a company payment and lets the user share the receipt. The
 * navigation arguments hold the company, payment, user and extra data, and they are passed to a
 * Koin-created ShareReceiptViewModel. The fragment does not run that logic itself: it observes the
 * view model's LiveData and reacts to each value. It updates the icon and text, animates views in
 * and out, opens the receipt-sending pager, prints a PDF, launches an SMS or shows errors.
 * onCreateView must run before onActivityCreated, because the observers need the binding, loading
 * popup and animator that those two methods set up.
 */
package mitaVan.view

import app.alerts.showMessageAlert
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.ViewTransitionAnimator
import checkout.sendReceipt.SuccessPagerActivity
import com.ixvaza.core.system.services.sharePdf.PdfSharer
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.ServicePaymentSuccessSummaryFragmentBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingPopUp
import com.ixvaza.viewutils.lists.SimpleSpacingItemDecoration
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.model.IxvazaConstants
import com.ixvaza.viewutils.extensions.dpToPxFloat
import navigation.BackPressListener
import app.navigation.CompanySuccessSummaryFragmentArgs
import app.navigation.SuccessSummaryDetailsSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.payments.ShareReceiptViewModel
import app.receipt2.ReceiptSharingAdapter
import app.sms.SmsLauncher

open class CompanySuccessSummaryFragment : Fragment(), BackPressListener {

    protected lateinit var binding: ServicePaymentSuccessSummaryFragmentBinding
    private lateinit var mLoadingPopup: LoadingPopUp
    private lateinit var animationOrchestrator: ViewTransitionAnimator

    /**
     * The name says view model, but the delegate holds the generated navigation arguments, which
     * are read lazily on first access.
     */
    private val sharedViewModel: CompanySuccessSummaryFragmentArgs by navArgs()

    /**
     * parametersOf is positional, so the order company, payment, user, garlaNorData must match the
     * order the view model's definition expects.
     */
    internal val viewModel: ShareReceiptViewModel by viewModel {
        parametersOf(
            sharedViewModel.company,
            sharedViewModel.payment,
            sharedViewModel.loginData.user,
            sharedViewModel.garlaNorData
        )
    }

    private fun updateSummaryForCompany(company: Company) {
        // Company types other than Service and Recharge leave the icon and description as the
        // layout defines them.
        when (company.type) {
            Company.CompanyType.Service -> {
                binding.ivSummaryIcon.setImageResource(R.drawable.service_bill_payment_icon)
                binding.tvDescription.setText(R.string.successful_service_bill_payment)
            }
            Company.CompanyType.Recharge -> {
                binding.ivSummaryIcon.setImageResource(R.drawable.recharge_mobile_icon)
                binding.tvDescription.setText(R.string.successful_rechage)
            }
            else -> {}
        }
    }

    private fun onSuccessPayment(payment: CompanySuccessPayment) {
        openSuccessPager(payment.id)
    }

    private fun updateLoading(show: Boolean) {
        if (show) mLoadingPopup.show() else mLoadingPopup.hide()
    }

    private fun setSharingAdapter(adapter: ReceiptSharingAdapter) {
        binding.vCompanySuccessReceiptView.vReceiptRectagle.sharingMethodsList.adapter = adapter
    }

    private fun setupSharingMethodsList() {
        binding.vCompanySuccessReceiptView.vReceiptRectagle.sharingMethodsList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            addItemDecoration(
                SimpleSpacingItemDecoration(
                    this@CompanySuccessSummaryFragment.resources.getDimensionPixelSize(R.dimen.success_sharing_methods_horizontal_spacing),
                    this@CompanySuccessSummaryFragment.resources.getDimensionPixelSize(R.dimen.success_sharing_methods_vertical_spacing)
                )
            )
        }
    }


    private fun openSuccessPager(operationId: Int) {
        // Inside apply, this is the Intent, so startActivityForResult below is the fragment's
        // method and receives this intent.
        Intent(activity, SuccessPagerActivity::class.java).apply {
            putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, sharedViewModel.loginData)
            putExtra(IxvazaConstants.KEY_OPERATION_ID, operationId)
            putExtra("KEY_ONLY_SEND_RECEIPT", true)
            // The result is handled in onActivityResult with the same request code
            startActivityForResult(this, 1000)
            TransitionHelper.fadeInFadeOut(activity)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            company.observe(viewLifecycleOwner, { updateSummaryForCompany(it) })
            // Views are hidden and animated out over 1500 ms. Only when that finishes does
            // emitEmailPayment run, which feeds emailPaymentFlow and then onSuccessPayment, which
            // opens the success pager.
            closeEvent.observe(
                viewLifecycleOwner,
                {
                    animationOrchestrator.hideViews()
                    animationOrchestrator.animateOut(1500) {
                        viewModel.emitEmailPayment()
                    }
                }
            )
            // finishEvent, goBackEvent, navigateEvent and shareableLink are observed with the
            // fragment as owner rather than viewLifecycleOwner, so they follow the fragment's
            // lifecycle instead of its view's.
            finishEvent.observe(this@CompanySuccessSummaryFragment, { activity?.finish() })
            summaryEvent.observe(viewLifecycleOwner, { (company, payment) ->
                SuccessSummaryDetailsSheet.newInstance(company, payment).show(childFragmentManager, "")
            })
            emailPaymentFlow.observe(viewLifecycleOwner, { onSuccessPayment(it) })
            // If printing throws any exception, the user sees only the generic unexpected-error
            // string, not the exception's own message.
            receiptFile.observe(viewLifecycleOwner, {
                try {
                    PdfSharer.printPdfFile(it, activity)
                } catch (e: Exception) {
                    showError(getString(R.string.error_inesperado))
                }
            })
            errorMessage.observe(viewLifecycleOwner, { showError(it) })
            isLoading.observe(viewLifecycleOwner, { updateLoading(it) })
            goBackEvent.observe(this@CompanySuccessSummaryFragment, { activity?.finish() })
            navigateEvent.observe(
                this@CompanySuccessSummaryFragment,
                { animationOrchestrator.animateIn(1500) {} })
            // The SMS is composed with a null recipient and the link's message as body. The fade
            // transition is applied only when the fragment is still attached to an activity.
            shareableLink.observe(
                this@CompanySuccessSummaryFragment,
                { SmsLauncher.sendSmsFromFragment(this@CompanySuccessSummaryFragment, null, it.message); activity?.let { act -> TransitionHelper.fadeInFadeOut(act) } })
            shareMethods.observe(viewLifecycleOwner, { setSharingAdapter(it) })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ServicePaymentSuccessSummaryFragmentBinding.inflate(inflater, container, false)

        // With a lifecycle owner set, the layout's data-binding expressions on viewmodel refresh
        // as its LiveData changes.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both lateinit fields must be assigned before observeViewModel. The observers call them,
        // and reading them earlier would throw.
        mLoadingPopup = LoadingPopUp(layoutInflater, binding.flContainer)
        // Top and bottom view groups are animated separately. The starting offset is 60 dp
        // converted to pixels for this screen's density.
        animationOrchestrator = ViewTransitionAnimator.Builder()
            .setWindowSizeFromDisplay(requireActivity().windowManager.defaultDisplay)
            .addTopViews(binding.ivSummaryIcon, binding.tvAmount, binding.tvDescription)
            .addBottomViews(binding.vCompanySuccessReceiptView.clContainer, binding.tvSeeSummaryDetails, binding.bFinish)
            .setInitialYOffset(60f.dpToPxFloat(resources))
            .build()

        setupSharingMethodsList()
        observeViewModel()
    }

    private companion object {}

    /**
     * Back presses are not handled here. The view model decides the outcome and reports it through
     * its events.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored. If the pager returns no extras, or extras
        // without the receipt flag, email is recorded as not requested.
        if (requestCode == 1000) {
            if (data?.extras != null) {
                viewModel.setEmailRequested(data.getBooleanExtra("RECEIPT_SENT_KEY", false))
            } else {
                viewModel.setEmailRequested(false)
            }
        }
    }

    private fun showError(message: String) {
        showMessageAlert(message)
    }
}
