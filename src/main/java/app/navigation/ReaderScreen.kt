/*
 * Shows payment success details in a bottom sheet, bound to a PaymentSuccessViewModel that Koin
 * creates with the company and payment from the fragment arguments. The view model is lazy, so it
 * is created on first access in onCreateView, by which time newInstance has already set the
 * arguments. Once the view exists, the fragment observes the view model's company and sets the
 * amount label according to the company type.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.payments.PaymentSuccessViewModel
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.SuccessSummaryDetailsBottomSheetBinding
import com.ixvaza.viewutils.fragment.NoPeekHeightBottomSheetDialogFragment
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import org.koin.android.ext.android.getKoinScope
import app.viewmodel3.ViewModelResolver
import values.ValueFactory

class ReaderScreen : NoPeekHeightBottomSheetDialogFragment() {

    private lateinit var binding: SuccessSummaryDetailsBottomSheetBinding

    // View model owned by this fragment, created with the company and payment as parameters
    private val viewModel: PaymentSuccessViewModel by run {
        // The parameters lambda reads company and payment only when the factory runs. If it read
        // them earlier, it would run before any arguments exist.
        val parameters = { ValueFactory.of(company, payment) }
        // This fragment owns the ViewModelStore, so the view model lasts as long as this fragment
        // instance.
        val ownerProducer: () -> Fragment = { this }
        // The Koin scope is fetched when the property is initialised, during fragment
        // construction, while the view model itself is created only on first access.
        val scope = getKoinScope()
        createViewModelLazy(
            PaymentSuccessViewModel::class,
            { ownerProducer().viewModelStore },
            {
                ViewModelResolver.createFactory(
                    ownerProducer(),
                    PaymentSuccessViewModel::class,
                    null,
                    parameters,
                    null,
                    scope
                )
            }
        )
    }

    /**
     * Each access reads the arguments Bundle again, and requireArguments throws if no arguments
     * were set.
     */
    private val company: Company get() = requireArguments().getSerializable(EXTRA_COMPANY) as Company

    private val payment: CompanySuccessPayment get() = requireArguments().getSerializable(EXTRA_PAYMENT) as CompanySuccessPayment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SuccessSummaryDetailsBottomSheetBinding.inflate(inflater, container, /* attachToRoot = */ false)
        // Setting the lifecycle owner lets LiveData-backed bindings in the layout refresh as
        // values change.
        binding.setLifecycleOwner(this)
        binding.setViewmodel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing starts only after the view exists, because updatePaymentLabel writes into the
        // binding.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.getCompany().observe(this) { company: Company -> updatePaymentLabel(company) }
    }

    private fun updatePaymentLabel(company: Company) {
        // Service and Recharge each get their own label text, and any other type leaves the label
        // as the layout defines it.
        when (company.type) {
            Company.CompanyType.Service -> binding.tvPaymentAmountLabel.setText(R.string.balance_details_payment_amount_service)
            Company.CompanyType.Recharge -> binding.tvPaymentAmountLabel.setText(R.string.balance_details_payment_amount_recharge)
            else -> {
            }
        }
    }

    companion object Factory {
        private const val EXTRA_COMPANY = "COMPANY_SUCCESS_COMPANY_EXTRA"
        private const val EXTRA_PAYMENT = "COMPANY_SUCCESS_PAYMENT_EXTRA"

        /**
         * Both objects are stored as Serializable under private keys, which the company and
         * payment getters read back.
         */
        fun newInstance(company: Company, payment: CompanySuccessPayment): ReaderScreen {
            val args = Bundle()
            val fragment = ReaderScreen()
            args.putSerializable(EXTRA_COMPANY, company)
            args.putSerializable(EXTRA_PAYMENT, payment)
            fragment.arguments = args
            return fragment
        }
    }
}
