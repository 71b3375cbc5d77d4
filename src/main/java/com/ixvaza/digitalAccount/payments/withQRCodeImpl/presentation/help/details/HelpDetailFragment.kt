/*
 * Shows the detail page for one help option, picking one of five layouts from the navigation
 * argument. Back presses go to a view model shared with the options list. The fragment leaves only
 * when that view model emits toOptionsNavigationDirection, and it does so by popping the back
 * stack or finishing the activity.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail0Binding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail1Binding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail2Binding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail3Binding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentHelpDetail4Binding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help.QRPaymentHelpViewModel
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HelpDetailFragment : Fragment() {
    private val args: HelpDetailFragmentArgs by navArgs()
    /**
     * Scoped to the grandparent fragment, so this fragment and HelpOptionsFragment, nested the
     * same way, share one instance and see each other's events.
     */
    private val viewModel: QRPaymentHelpViewModel by sharedViewModel(
        owner = {
            requireParentFragment().requireParentFragment()
        }
    )

    private fun observeViewModel() = with(viewModel) {
        toOptionsNavigationDirection.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = when (args.helpOptionId) {
        // Only ids 0 to 3 have their own layout; any other id, such as 4, 7 or -1, gets the
        // FragmentHelpDetail4Binding layout. The binding is not kept; only its root view is
        // returned.
        0 -> FragmentHelpDetail0Binding.inflate(inflater, container, false)
        1 -> FragmentHelpDetail1Binding.inflate(inflater, container, false)
        2 -> FragmentHelpDetail2Binding.inflate(inflater, container, false)
        3 -> FragmentHelpDetail3Binding.inflate(inflater, container, false)
        else -> FragmentHelpDetail4Binding.inflate(inflater, container, false)
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so it is removed when the view is destroyed. While it is
        // active, it replaces the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner
        ) { viewModel.onBackRequested() }
        observeViewModel()
    }
}
