/*
 * A bottom sheet that shows a company payment's details by binding its layout to a
 * PaymentSuccessViewModel built from the company and the payment. It must be created through
 * newInstance, which stores both objects as serializable arguments. onCreateView reads them back
 * under the same keys, and without them requireArguments or the casts fail.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.payments.PaymentSuccessViewModel
import com.ixvaza.mpossdk.databinding.SuccessSummaryDetailsBottomSheetBinding
import com.ixvaza.viewutils.fragment.NoPeekHeightBottomSheetDialogFragment
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment

/**
 * The details of a company payment (initial balance, amount paid, fee and resulting balance),
 * opened from the payment's success summary.
 */
class SuccessSummaryDetailsSheet : NoPeekHeightBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val binding = SuccessSummaryDetailsBottomSheetBinding.inflate(inflater, container, false)
        // Ties anything the layout observes to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model is created directly from the arguments, so a new one is built each time
        // the view is recreated.
        binding.viewmodel = PaymentSuccessViewModel(
            args.getSerializable(EXTRA_COMPANY) as Company,
            args.getSerializable(EXTRA_PAYMENT) as CompanySuccessPayment,
        )
        return binding.root
    }

    companion object Factory {
        private const val EXTRA_COMPANY = "COMPANY"
        private const val EXTRA_PAYMENT = "PAYMENT"

        fun newInstance(company: Company, payment: CompanySuccessPayment) = SuccessSummaryDetailsSheet().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_COMPANY, company)
                putSerializable(EXTRA_PAYMENT, payment)
            }
        }
    }
}
