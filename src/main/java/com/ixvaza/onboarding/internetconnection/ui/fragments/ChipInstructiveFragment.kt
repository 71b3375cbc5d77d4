/*
 * Shows the chip instruction screen, bound to ChipInstructiveViewModel through data binding, and
 * goes back to onboarding when the view model emits navigateBack. onCreateView inflates the
 * binding and gives it the view model and the view lifecycle owner. onViewCreated then makes the
 * window fullscreen, sets the status bar color and starts observing. onResume logs the screen.
 */
package com.ixvaza.onboarding.internetconnection.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.onboarding.internetconnection.databinding.InternetConnectionChipInstructiveFragmentBinding
import com.ixvaza.onboarding.internetconnection.viewmodel.ChipInstructiveViewModel
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ChipInstructiveFragment : Fragment() {
    private lateinit var viewBinding: InternetConnectionChipInstructiveFragmentBinding
    private val viewModel: ChipInstructiveViewModel by viewModel()

    private fun configureWindow() {
        activity?.let {
            it.setFullscreen()
            it.setStatusBarColor()
        }
    }

    private fun observeViewModel() {
        // The navigation runs once per emitted event, using the generated backToOnBoarding action
        // of the nav graph.
        viewModel.navigateBack.observeAsEvent(this) {
            val action = ChipInstructiveFragmentDirections.backToOnBoarding()
            findNavController().navigate(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding =
            InternetConnectionChipInstructiveFragmentBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, LiveData expressions in the layout update themselves while
        // the view is alive.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the background logs the screen again.
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()
        observeViewModel()
    }
}
