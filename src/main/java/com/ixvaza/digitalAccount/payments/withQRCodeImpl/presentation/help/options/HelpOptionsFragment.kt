/*
 * Lists the help options from a string array resource and sends taps and back presses to a view
 * model shared with HelpDetailFragment. onCreateView inflates the binding. onViewCreated then
 * wires the back callback, adapter and list, and subscribes to toDetailsNavigationDirection. When
 * that event fires, the fragment navigates to the detail screen and passes the event's content as
 * its argument.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpOptionsBinding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help.QRPaymentHelpAdapter
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help.QRPaymentHelpViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HelpOptionsFragment : Fragment() {

    /**
     * Set in onCreateView; initViews reads it, so initViews must run after inflation.
     */
    private lateinit var viewBinding: FragmentHelpOptionsBinding
    private val viewModel: QRPaymentHelpViewModel by sharedViewModel(
        owner = {
            requireParentFragment().requireParentFragment()
        }
    )
    private lateinit var mQRPaymentHelpAdapter: QRPaymentHelpAdapter

    /**
     * The with block returns addCallback's result, and the also block runs the list setup. A new
     * adapter is built each time the view is created.
     */
    private fun initViews() = with(requireActivity().onBackPressedDispatcher) {
        addCallback(this@HelpOptionsFragment.viewLifecycleOwner) {
            viewModel.onBackRequested()
        }
    }.also {
        // Tapping a row hands whatever the adapter reports for that row to onHelpOptionRequested.
        mQRPaymentHelpAdapter = QRPaymentHelpAdapter { viewModel.onHelpOptionRequested(it) }
        val helpOptions =
            requireContext().resources.getStringArray(R.array.feature_payment_with_qr_help_options)
        mQRPaymentHelpAdapter.submitList(helpOptions.toList())
        with(viewBinding.listOptions) {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
            adapter = mQRPaymentHelpAdapter
        }
    }

    private fun observeViewModel() = with(viewModel) {
        toDetailsNavigationDirection.observeAsEvent(viewLifecycleOwner) {
            findNavController()
                .navigate(HelpOptionsFragmentDirections.toHelpDetails(it.content))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentHelpOptionsBinding.inflate(inflater, container, false)
        // Ties data-binding observation to the view lifecycle rather than the fragment's, so it
        // stops when the view is destroyed.
        viewBinding.lifecycleOwner = this@HelpOptionsFragment.viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }
}
