/*
 * Shows the success layout and sends the system back button through
 * ReaderConfigureSuccessViewModel instead of the default back handling. onCreateView inflates the
 * binding and returns its root. onViewCreated registers the back callback and observes
 * navigateBack. When that fires, it sets RESULT_OK on the host activity and finishes it.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.ixvaza.featureReaderConfig.databinding.ReaderUpdateSuccessFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Last screen of the reader configuration: back closes the flow with RESULT_OK.
 */
internal class ReaderConfigureSuccessFragment : Fragment() {
    private lateinit var viewBinding: ReaderUpdateSuccessFragmentBinding
    /**
     * Obtained lazily from Koin on first access, with this fragment as its owner.
     */
    private val viewModel: ReaderConfigureSuccessViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ReaderUpdateSuccessFragmentBinding.inflate(inflater, container, false)
        viewBinding.lifecycleOwner = this
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not added
        // twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // The result is set before finish so that it is delivered with the finishing activity.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }
}
