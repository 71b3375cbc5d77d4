/*
 * Hosts the QR payment help screen. It inflates a data-bound layout tied to the view model, sets
 * up a full-screen window with inset-based padding, and then observes the view model. A back
 * direction from the view model closes the screen, and changes to the selected option retitle it.
 * onCreateView must run first because the later steps use the binding it assigns.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.QrFragmentHelpBinding
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class QRPaymentHelpFragment : Fragment() {

    private val viewModel: QRPaymentHelpViewModel by viewModel()

    private lateinit var viewBinding: QrFragmentHelpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = QrFragmentHelpBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel
        // With a lifecycle owner set, binding expressions that read LiveData refresh while the
        // view is active.
        viewBinding.lifecycleOwner = this

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()
        observeViewModel()
    }

    private fun configureWindow() {
        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().run {
            setFullscreen()
            setStatusBarColor()
        }

        // Padding is applied after the window goes full screen so the content is not hidden under
        // the system bars.
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun observeViewModel() {
        // A back direction is emitted only when the view model finds no option selected, so here
        // it always means leaving help.
        viewModel.toBackNavigationDirection.observeAsEvent(viewLifecycleOwner) { popBackStackOrFinish() }
        viewModel.selectedHelpNavigationOption.observeAsData(viewLifecycleOwner) { updateTitle(it) }
    }

    private fun updateTitle(helpNavigationOption: HelpNavigationOption) {
        val title = when (helpNavigationOption) {
            is HelpNavigationOption.Unselected -> getString(R.string.feature_payment_with_qr_help_title)
            is HelpNavigationOption.Option -> resources
                .getStringArray(R.array.feature_payment_with_qr_help_options)[helpNavigationOption.position]
        }
        viewBinding.tvTitle.text = title
    }
}
