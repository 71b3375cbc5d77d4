/*
 * Shows the auto cash-out activation screen, with data binding to a Koin-provided view model.
 * onCreateView inflates the binding. onViewCreated then sets up the loading overlay, fullscreen
 * styling and back handling before it observes the view model. Back presses go to the view model.
 * The activity finishes only when navigateBack emits.
 */
package com.ixvaza.cashout.automatic.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.cashout.automatic.viewmodel.AutoCashOutActivationViewModel
import com.ixvaza.featureTermsAndConditionsPublic2.databinding.FragmentAutoCashoutActivationBinding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusDark
import org.koin.androidx.viewmodel.ext.android.viewModel

class AutoCashOutActivationFragment : Fragment() {

    /**
     * Koin resolves this lazily on first access.
     */
    private val viewModel : AutoCashOutActivationViewModel by viewModel()

    /**
     * Assigned in onCreateView, before initViews and observeViewModel read it.
     */
    private lateinit var binding: FragmentAutoCashoutActivationBinding
    /**
     * Set in initViews, which must run before observeViewModel because the loading observer calls
     * it.
     */
    private lateinit var loadingView: LoadingViewInterface

    private fun initViews() = with(binding) {
        loadingView = OverlayLoadingViewHelper(
            root = clRoot,
            viewId = com.ixvaza.featureTermsAndConditionsPublic2.R.layout.dialog_loading,
            inflater = LayoutInflater.from(requireContext())
        )
        ViewCompat.requestApplyInsets(root)
        val activity = requireActivity()
        activity.setFullscreen()
        activity.setStatusDark()
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The qualifier is needed because inside with(binding), a bare viewModel would name
            // the binding's variable.
            this@AutoCashOutActivationFragment.viewModel.backRequested()
        }
    }

    private fun observeViewModel() = with(viewModel) {
        loading.observeAsData(viewLifecycleOwner) {
            if (it) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }
        navigateBack.observeAsEvent(viewLifecycleOwner) {
            // Uses a safe call because activity is null once the fragment is detached.
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentAutoCashoutActivationBinding.inflate(inflater, container, false).apply {
                // The qualifier is needed because inside apply, viewModel names the binding's
                // variable, which this line sets from the fragment's field.
                viewModel = this@AutoCashOutActivationFragment.viewModel
                lifecycleOwner = this@AutoCashOutActivationFragment
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

}
