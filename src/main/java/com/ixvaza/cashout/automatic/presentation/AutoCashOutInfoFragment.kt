/*
 * Shows an information screen for automatic cash-out, driven by AutoCashOutInfoViewModel through
 * data binding. onCreateView inflates the binding and gives it the view model. onViewCreated then
 * builds the loading overlay, makes the activity fullscreen, sends back presses to the view model
 * and starts observing it. The view model's loading flag shows or hides the overlay, and its
 * back-navigation event pops the back stack or finishes the activity. The continue button opens
 * the activation screen through the navigation graph.
 */
package com.ixvaza.cashout.automatic.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.ixvaza.cashout.automatic.viewmodel.AutoCashOutInfoViewModel
import com.ixvaza.featureTermsAndConditionsPublic2.R
import com.ixvaza.featureTermsAndConditionsPublic2.databinding.FragmentAutoCashoutInfoBinding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusDark
import org.koin.androidx.viewmodel.ext.android.viewModel

class AutoCashOutInfoFragment : Fragment() {

    private lateinit var binding: FragmentAutoCashoutInfoBinding
    /**
     * Created in setupViews, so setupViews must run before observeViewModel, or the first loading
     * value would reach an uninitialized property.
     */
    private lateinit var loadingView: LoadingViewInterface

    private val viewModel by viewModel<AutoCashOutInfoViewModel>()

    private fun navigateToActivation(
        rootView: View,
        clickedView: View
    ) {
        // The Safe Args directions class built from the navigation graph supplies this action, so
        // the destination is set in the graph and not here.
        val action = AutoCashOutInfoFragmentDirections.actionAutoCashoutInfoFragmentToAutoCashoutActivationFragment()
        Navigation.findNavController(rootView).navigate(action)
    }

    private fun setupViews() {
        loadingView = OverlayLoadingViewHelper(binding.clRoot, R.layout.dialog_loading, LayoutInflater.from(requireContext()))
        ViewCompat.requestApplyInsets(binding.root)

        requireActivity().apply {
            setFullscreen()
            setStatusDark()
            // Back presses are delegated to the view model
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) {
            if (it) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        // This ends the back path: the callback above calls backRequested, and the view model's
        // event then leaves the screen here.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAutoCashoutInfoBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()

        binding.bContinue.setOnClickListener {
            navigateToActivation(view, it)
        }
    }
}
