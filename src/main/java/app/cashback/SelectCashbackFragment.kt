/*
 * Shows a payment summary where the user can enter a cashback amount, then starts the card payment
 * flow and hands its result back to the host activity. newInstance packs the cart, login data,
 * payment method, facturator and optional external reference into arguments. onCreate unpacks
 * them, onCreateView builds the SummaryPresenter and back handling, and onViewCreated fills the
 * toolbar, summary list and payment button. The presenter calls back through SaleSummaryNavigator:
 * refreshSummary re-renders totals after a cashback change, and finishFlow cancels the screen. The
 * facturator is shared state, because the presenter writes the refund amount into it and both
 * classes read totals from it.
 */
package app.cashback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.checkout.ui.SaleSummaryNavigator
import app.payment.PaymentMethod2
import app.ui.theme.TypefaceProvider
import com.ixvaza.mpossdk.databinding.SelectCashbackFragmentLayoutBinding
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.Charge
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import fees.NamedInstallment
import org.koin.java.KoinJavaComponent

class SelectCashbackFragment : Fragment(), SaleSummaryNavigator {

    private lateinit var binding: SelectCashbackFragmentLayoutBinding

    private lateinit var presenter: SummaryPresenter

    private lateinit var saleCart: MaterialSaleCart
    private lateinit var loginData: MaterialLoginData
    private lateinit var paymentMethod: PaymentMethod2
    private lateinit var facturator: Facturator
    /**
     * Optional external reference copied onto the payment intent; it is null when newInstance got
     * none.
     */
    private var sdkExtRef: String? = null

    //todo: optionalize
    private val authService: Lazy<AuthService> = KoinJavaComponent.inject(AuthService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each cast assumes newInstance set the key, so a missing cart, login data, payment method
        // or facturator makes the cast to a non-null type throw. The external reference was stored
        // as a String and is read with getSerializable, which works because String is
        // Serializable; it stays null when absent.
        val arguments = requireArguments()
        loginData = arguments.getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
        paymentMethod = arguments.getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY) as PaymentMethod2
        saleCart = arguments.getSerializable(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart
        facturator = arguments.getSerializable(IxvazaConstants.KEY_FACTURATOR) as Facturator
        sdkExtRef = arguments.getSerializable(IxvazaConstants.KEY_SDK_EXT_REF) as String?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SelectCashbackFragmentLayoutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // The presenter is created here, before onViewCreated, because initViews and the back
        // callback both use it; this fragment is passed in as its navigator.
        presenter = SummaryPresenter(saleCart, loginData.subsidiary, loginData.user, facturator, this)

        // The callback is registered against viewLifecycleOwner, so it is dropped with the view. A
        // back press goes through presenter.goBack to finishFlow, which cancels the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.goBack()
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        initViews()
    }


    private fun attachToolbar() {
        //todo: check if instead of this i should just get the toolbar from the binding and avoid the compatactivity
        val toolbar = requireActivity().findViewById<Toolbar>(com.ixvaza.mpossdk.R.id.toolbar)
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        // The up arrow calls the activity's onBackPressed, which reaches the dispatcher callback
        // registered in onCreateView and so ends in finishFlow.
        toolbar.setNavigationOnClickListener { view: View -> handleNavigationClick(appCompatActivity, view) }
        val actionBar = appCompatActivity.supportActionBar
        if (actionBar != null) {
            actionBar.title = paymentMethod.name
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    private fun handleNavigationClick(appCompatActivity: AppCompatActivity, view: View) {
        appCompatActivity.onBackPressed()
    }

    private fun setUpToolbar() {
        attachToolbar()
    }

    private fun onPaymentButtonClick(v: View) {
        startPayment(paymentMethod)
    }

    private fun initViews() {
        // Items come back as subtotal, optional tip, cashback entry, then total, and bindSummary
        // relies on the total being last.
        val items = presenter.buildSummaryItems(this, requireContext())
        binding.summaryView.setSummaryItems(items)

        binding.paymentButton.apply {
            setTypeface(TypefaceProvider.getMediumTypeface(requireContext()))
            // The button starts at the facturator's cart base, the same figure presenter.getTotal
            // returns on later refreshes.
            setTotal(calculateCashback())
            setOnClickListener { v: View -> onPaymentButtonClick(v) }
        }
    }

    private fun bindSummary() {
        binding.paymentButton.apply {
            setTotal(presenter.getTotal())
            // The button is hidden whenever the presenter reports the amount outside the
            // subsidiary's limits, so payment cannot start until it is back in range.
            visibility = if (presenter.isCashbackInRange()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        }


        binding.summaryView.apply {
            val totalItem = presenter.createTotalItem(requireContext())
            // Replaces the last summary row, which buildSummaryItems fills with the total item.
            updateSummaryItem(summaryItems.lastIndex, totalItem)
        }
    }

    override fun showDialog(dialogFragment: DialogFragmentAllowingStateloss) {
        dialogFragment.show(childFragmentManager, "DIALOG_FRAGMENT")
    }

    override fun getSelectedTip(): Charge {
        // This screen offers no tip selection, so any call here throws.
        throw IllegalStateException("getSelectedTip should not be called on this screen")
    }

    fun calculateCashback(): MaterialMoney {
        return facturator.calculateCartBase(saleCart)
    }

    fun startPayment(materialBeforeCardPaymentMethod: PaymentMethod2) {
        //TODO: en esta pantalla no se puede elegir cuotas, pero se debería saber si la selecionada tiene cashback
        val mockedInstallmentAccordingToPaymentMethod = NamedInstallment(materialBeforeCardPaymentMethod.id, materialBeforeCardPaymentMethod.name, materialBeforeCardPaymentMethod.paymentType)
        // getPaymentIntent returns a pair: the intent to launch and the transition to play.
        val paymentIntent = MaterialPaymentFlowManager.getPaymentIntent(loginData, saleCart, context, facturator, mockedInstallmentAccordingToPaymentMethod)
        paymentIntent.apply {
            val intent = this.first
            val transition = this.second
            startPaymentFlowWithIntent(intent, transition)
        }
    }

    override fun finishFlow() {
        // Does nothing once the fragment is detached from its activity. Otherwise it reports
        // RESULT_CANCELED with an empty intent, finishes the activity and plays the backward
        // transition.
        activity?.apply {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
            TransitionHelper.backwardTransition(this)
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1 is the request code used to start the payment flow
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            requireActivity().apply {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun startPaymentFlowWithIntent(intent: Intent, transition: TransitionHelper.TRANSITION) {
        // Returns without starting anything when the fragment is not attached, since
        // startActivityForResult and the transition need a live activity.
        if (isDetached || !isAdded || activity == null) return
        sdkExtRef?.let { intent.putExtra(IxvazaConstants.KEY_SDK_EXT_REF, it) }
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(intent, 1)
        TransitionHelper.doTransitionWith(activity, transition)
    }

    override fun refreshSummary() {
        bindSummary()
    }

    companion object {

        fun newInstance(cart: MaterialSaleCart,
                        loginData: MaterialLoginData,
                        paymentMethod: PaymentMethod2,
                        facturator: Facturator,
                        externalReferenceNumber: String?):
                SelectCashbackFragment {
            val selectCashbackFragment = SelectCashbackFragment()

            val args = Bundle()
            args.putSerializable(IxvazaConstants.SALE_CART_KEY, cart)
            args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            args.putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY, paymentMethod)
            args.putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator)
            // The external reference is stored only when non-null, so otherwise onCreate reads
            // null for it.
            externalReferenceNumber?.let { args.putString(IxvazaConstants.KEY_SDK_EXT_REF, it) }
            selectCashbackFragment.arguments = args
            return selectCashbackFragment
        }
    }
}
