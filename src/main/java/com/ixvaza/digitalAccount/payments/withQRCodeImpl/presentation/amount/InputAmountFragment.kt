/*
 * Lets the user edit the amount of a QR payment before confirming it. The fragment reads
 * qrPaymentData from its navigation arguments, passes it to InputAmountViewModel through Koin,
 * prefills the amount field from it and forwards money changes to updateAmount. The view model
 * drives navigation: back presses go to backRequested, and the fragment answers its navigateBack
 * and toConfirmPaymentNavigationDirection events by popping the back stack or opening the confirm
 * payment screen.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.state.toObservable
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentInputAmountBinding
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.model.ixvaza.model.MaterialMoney
import model.MaterialMoneyHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InputAmountFragment : Fragment() {

    private lateinit var viewBinding: FragmentInputAmountBinding

    private val args: InputAmountFragmentArgs by navArgs()

    /**
     * The view model is created lazily on first access, so the navigation arguments must already
     * be present; the QR data becomes its injected parameter.
     */
    private val viewModel: InputAmountViewModel by viewModel { parametersOf(args.qrPaymentData) }

    private fun setupViews() {

        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().apply {
            setFullscreen()
            setStatusBarColor()
            // Back presses go to the view model instead of the default handling. Because the
            // callback is tied to viewLifecycleOwner, it is removed when the view is destroyed and
            // does not pile up on recreation.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.backRequested() }
        }

        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()

        viewBinding.amountEditText.setText(
            MaterialMoneyHelper.asString(args.qrPaymentData.payment.amount, "")
        )
        viewBinding.amountEditText.currency = args.qrPaymentData.payment.amount.currency
        // The zero value and the field both take the QR payment's currency, so all three money
        // values share one currency.
        viewBinding.zeroMoney = MaterialMoney(0.0, args.qrPaymentData.payment.amount.currency)
        viewBinding.currentAmount = viewBinding.amountEditText.getMoney()

        // The value that the edit text exposes is turned into an observable, and its changes feed
        // the view model.
        viewBinding.amountEditText.getMoney().toObservable().observeAsEvent(viewLifecycleOwner) {
            viewModel.updateAmount(it)
        }
    }


    private fun observeViewModel() {

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) { popBackStackOrFinish() }
        viewModel.toConfirmPaymentNavigationDirection.observeAsEvent(viewLifecycleOwner) {
            // The event's content becomes the argument for the confirm payment destination.
            findNavController().navigate(InputAmountFragmentDirections.toConfirmPaymentFragment(it.content))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Handing the binding the view lifecycle owner lets layout expressions observe LiveData
        // from the view model.
        viewBinding = FragmentInputAmountBinding.inflate(inflater, container, false).apply {
            viewModel = this@InputAmountFragment.viewModel
            lifecycleOwner = this@InputAmountFragment.viewLifecycleOwner
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }


}
