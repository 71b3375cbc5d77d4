/*
 * Shows the reader-update failure screen and sends the user either back to the update screen or
 * out of the flow. Its view model comes from Koin and is given the activity-scoped
 * ReaderUpdateViewModel, so both screens share one update model. Once the view exists, the
 * fragment fills in a support contact, routes the back button to the view model and observes two
 * one-shot navigation events.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.featureReaderConfig.R
import com.ixvaza.featureReaderConfig.databinding.ReaderUpdateErrorFragmentBinding
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.model.ixvaza.config.AppConfiguration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ReaderConfigureErrorFragment : Fragment() {
    /**
     * Scoped to the activity, so this is the same instance the update screen uses; it is handed to
     * this screen's view model below.
     */
    private val readerUpdateViewModel: ReaderUpdateViewModel by sharedViewModel(owner = { requireActivity() })
    private val args: ReaderConfigureErrorFragmentArgs by navArgs()
    private lateinit var viewBinding: ReaderUpdateErrorFragmentBinding
    private val viewModel: ReaderConfigureErrorViewModel by viewModel {
        parametersOf(readerUpdateViewModel)
    }
    private val appConfiguration: AppConfiguration by inject()

    private fun setupErrorView() {
        // Prefers the dial-in phone and falls back to the email, treating null or blank as
        // missing; with phone "" and an email set the email is shown, and if both are missing the
        // layout's own support text stays.
        val phone = appConfiguration.supportInfo.phoneToDialIn
            ?.takeIf { it.isBlank().not() }
            ?: appConfiguration.supportInfo.email
                ?.takeIf { it.isBlank().not() }

        if (phone != null) {
            viewBinding.tvSupport.text = getString(R.string.reader_failed_updating_support_msg, phone)
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not stacked again when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    private fun observeViewModel() {
        viewModel.navigateToUpdate.observeAsEvent(viewLifecycleOwner) {
            // Passes on the arguments this screen received, so the update screen reopens for the
            // same version, reader data and reader type.
            val directions = ReaderConfigureErrorFragmentDirections.backToReaderUpdate(
                args.latestVersion,
                args.currentReaderData,
                args.readerType
            )
            findNavController().navigate(directions)
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // popBackStack returns false when nothing is left to pop; the activity is then
            // finished.
            if (findNavController().popBackStack().not()) {
                requireActivity().finish()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ReaderUpdateErrorFragmentBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = this
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupErrorView()
        observeViewModel()
    }
}
