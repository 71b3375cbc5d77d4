/*
 * Shows the activation code screen, where a generate button gives way to the code text. The view
 * model comes from Koin and is bound to the layout through data binding. Once the view exists, the
 * fragment registers a back callback and observes the view model. Loading drives the button's
 * progress, errors open an alert dialog, a present code plays the reveal animation, and None or
 * null restores the button. Back presses only notify the view model, and the activity finishes
 * when navigateBack fires.
 */
package com.ixvaza.featureActivationCode.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.ixvaza.commonresources.R
import com.ixvaza.featureActivationCode.databinding.FragmentActivationCodeBinding
import com.ixvaza.featureActivationCode.ui.model.ActivationCodeUi
import com.ixvaza.featureActivationCode.ui.model.ActivationCodeUiError
import com.ixvaza.featureActivationCode.ui.viewmodel.ActivationCodeViewModel
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.setEndListenerOnce
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ActivationCodeFragment : Fragment() {

    private lateinit var viewBinding: FragmentActivationCodeBinding

    private val viewModel by viewModel<ActivationCodeViewModel>()

    // region visibility animations

    private fun showViewFadeIn(view: View, onEnd: () -> Unit) {
        // Alpha is set to 0 before the view becomes visible, so the view does not flash at full
        // opacity before the fade starts.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        animateAlpha(view, alpha = 1f, onEnd)
    }

    private fun hideViewFadeOut(view: View, onEnd: () -> Unit) {
        view.alpha = 1f
        animateAlpha(view, alpha = 0f, onEnd)
    }

    /**
     * Both fades take 500 ms and run onEnd from the end listener.
     */
    private fun animateAlpha(view: View, alpha: Float, onEnd: () -> Unit) {
        view.animate()
            .alpha(alpha)
            .setDuration(500)
            .setEndListenerOnce { onEnd() }
            .start()
    }

    /**
     * Undoes the reveal: it hides and disables the code text and returns the button to its initial
     * state.
     */
    private fun resetGenerateState() {
        viewBinding.tvCode.visibility = View.GONE
        viewBinding.tvCode.isEnabled = false
        viewBinding.btnGenerateCode.visibility = View.VISIBLE
        viewBinding.btnGenerateCode.reset()
    }

    // endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentActivationCodeBinding.inflate(layoutInflater, container, false)
        viewBinding.viewModel = viewModel
        // Bound view model fields are then observed with the view's lifecycle rather than the
        // fragment's.
        viewBinding.lifecycleOwner = viewLifecycleOwner

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        observeViewModel()
    }

    private fun registerBackCallback() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while it is
        // registered, it consumes back presses and only notifies the view model.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    private fun showCode(code: String) {
        viewBinding.tvCode.text = getString(R.string.your_code_is, code)
        // The text is filled in first. After the button's progress completes, the text fades in
        // while the button fades out. The button ends INVISIBLE rather than GONE, so it keeps its
        // layout space.
        viewBinding.btnGenerateCode.completeProgress {
            showViewFadeIn(viewBinding.tvCode) {
                viewBinding.tvCode.visibility = View.VISIBLE
                viewBinding.tvCode.isEnabled = true
            }
            hideViewFadeOut(viewBinding.btnGenerateCode) {
                viewBinding.btnGenerateCode.visibility = View.INVISIBLE
            }
        }
    }

    private fun observeViewModel() {
        viewModel.run {

            navigateBack.observeAsEvent(viewLifecycleOwner) {
                requireActivity().finish()
            }

            // A false value resets the button instead of completing it; completion happens only in
            // showCode.
            loading.observeAsEvent(viewLifecycleOwner) { loading ->
                if (loading) {
                    viewBinding.btnGenerateCode.startProgress()
                } else {
                    viewBinding.btnGenerateCode.reset()
                }
            }

            error.observeAsData(viewLifecycleOwner) { error ->
                if (error.type is ActivationCodeUiError.Other) {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                        .setTitle(
                            title = error.message ?: getString(R.string.generic_dialog_error_title)
                        )
                        .setContentText(
                            contentText = error.description ?: getString(R.string.generic_dialog_error_title)
                        )
                        .addButton(
                            buttonTitleResId = R.string.understood,
                            style = GenericAlertDialog.ButtonStyle.DISMISS,
                            listener = { viewModel.onErrorNotResolved(error) }
                        )
                        .build(requireContext())
                        .show()

                }
            }

            code.observeAsData(viewLifecycleOwner) { ui ->
                when (ui) {
                    is ActivationCodeUi.Present -> showCode(ui.activationCode.code)
                    // A null value is treated like None, so the generate button shows whenever no
                    // code is held.
                    ActivationCodeUi.None, null -> resetGenerateState()
                }
            }
        }
    }

    companion object {

        internal const val TAG = "ActivationCodeFragment"

        fun newInstance(): ActivationCodeFragment = ActivationCodeFragment()
    }
}
