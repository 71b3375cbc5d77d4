/*
 * Shows the printer instructions screen, with its layout bound to a PrinterInstructionsViewModel
 * through data binding. When the view model's navigateBack event fires, the hosting activity is
 * finished with RESULT_OK and a downward exit transition. A boolean extra on the activity's intent
 * decides whether the bottom "understood" button replaces the back button. The binding is created
 * in onCreateView, which runs before onViewCreated sets up the views and the observer that read
 * it.
 */
package com.ixvaza.platformservices.printer.instructions.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvaza.platformservices.printer.instructions.databinding.PrinterInstructionsFragmentBinding
import com.ixvaza.platformservices.printer.instructions.viewmodel.PrinterInstructionsViewModel
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrinterInstructionsFragment : Fragment() {

    /**
     * Koin resolves the view model lazily, the first time it is accessed.
     */
    private val viewModel by viewModel<PrinterInstructionsViewModel>()
    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: PrinterInstructionsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = PrinterInstructionsFragmentBinding.inflate(inflater, container, false)
        // Tying bound LiveData to the view lifecycle stops layout updates once the view is
        // destroyed, even if the fragment itself lives on.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the view again.
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        activity?.setStatusBarColor()
        // The back button is hidden (keeping its space) when dismissal is offered at the bottom instead
        if (showBottomDismiss(requireActivity().intent)) {
            viewBinding.ibBack.visibility = View.INVISIBLE
            viewBinding.understoodButton.visibility = View.VISIBLE
        }
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(this) {
            activity?.run {
                // The result is set before finish so that the calling activity receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
                TransitionHelper.outToDownTransition(this)
            }
        }
    }

    companion object {
        /**
         * Intent extra key; when the extra is missing it reads as false, and the back button
         * stays.
         */
        const val SHOW_BOTTOM_DISMISS = "com.ixvaza.platform-services.printer.instructions.show_bottom_dismiss"

        /**
         * Reads the hosting activity's intent, not the fragment's arguments.
         */
        fun showBottomDismiss(intent: Intent): Boolean = intent.getBooleanExtra(SHOW_BOTTOM_DISMISS, false)
    }
}
