/*
 * Runs the password-recovery screen with a Koin-supplied view model, seeded with an optional email
 * read from the hosting activity's intent. onCreateView binds that view model and the view's
 * lifecycle owner into the layout. onViewCreated then builds the loading overlay and subscribes to
 * four view model streams: loading toggles the overlay, a success event navigates onward with its
 * content, a back event leaves the screen, and I/O failures open a warning dialog. setupViews must
 * run before observeViewModel, because the loading observer uses the lateinit overlay.
 */
package com.ixvaza.onboarding.recoverpassword.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.onboarding.recoverpassword.R
import com.ixvaza.onboarding.recoverpassword.databinding.RecoverPasswordFragmentBinding
import com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import results.ApiFailure

class RecoverPasswordFragment : Fragment() {

    private lateinit var viewBinding: RecoverPasswordFragmentBinding
    private lateinit var loadingView: LoadingViewInterface

    /**
     * Created lazily on first access, in onCreateView. The email comes from the activity intent
     * rather than fragment arguments, and is null when the extra is absent.
     */
    private val viewModel: RecoverPasswordViewModel by viewModel {
        parametersOf(getDefaultEmail(requireActivity().intent))
    }

    private fun setupViews() {
        // Assigns the lateinit overlay, attached over clRoot with the transparent loading layout.
        // Any call to show or hide before this line would throw.
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.transparent_loading,
            LayoutInflater.from(context)
        )
        activity?.setStatusBarColor()
    }

    private fun observeViewModel() {

        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingView.show() else loadingView.hide()
        }

        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) { event ->
            activity?.hideSoftKeyboard()
            // The success event's content becomes the argument of the generated toSuccess
            // direction.
            val action = RecoverPasswordFragmentDirections.toSuccess(event.content)
            findNavController().navigate(action)
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // Closing the keyboard first keeps it from staying open after the back press leaves
            // the screen.
            activity?.apply {
                hideSoftKeyboard()
                onBackPressed()

            }
        }

        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            // Only I/O failures are reported with a dialog here
            when (error.type) {
                is ApiFailure.IOFailure -> {
                    // The title and body fall back to generic strings when the error has no
                    // message or description.
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(
                            error.message ?: getString(R.string.generic_dialog_error_title)
                        )
                        .setContentText(
                            error.description ?: getString(R.string.internal_error_content)
                        )
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            // Hands the same error back to the view model when the user dismisses
                            // the dialog.
                            viewModel.onErrorNotResolved(error)
                        }
                        .build(requireContext())
                        .show()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = RecoverPasswordFragmentBinding.inflate(inflater, container, false).apply {
            // Data binding needs a lifecycle owner to observe LiveData used in the layout. The
            // view's owner stops those updates once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@RecoverPasswordFragment.viewModel
        }
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from elsewhere logs it again.
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    companion object {
        /**
         * Intent extra key under which callers pass the email to prefill; getDefaultEmail reads it
         * back.
         */
        const val DEFAULT_EMAIL = "com.ixvaza.onboarding.recoverpassword.DefaultEmail"

        fun getDefaultEmail(intent: Intent): String? {
            return intent.getStringExtra(DEFAULT_EMAIL)
        }
    }
}
