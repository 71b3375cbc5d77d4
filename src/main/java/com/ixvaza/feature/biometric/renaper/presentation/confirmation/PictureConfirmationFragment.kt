/*
 * Shows a captured picture for confirmation inside a hosting activity. getInstance packs the
 * picture Uri and a ScreenOrientation into the arguments. onCreate passes the orientation to a
 * rotation view model scoped to the activity, while the Uri goes to this fragment's own view
 * model. Once the view exists, back presses go to that view model, and its two navigation events
 * each finish the activity, one of them with RESULT_OK.
 */
package com.ixvaza.feature.biometric.renaper.presentation.confirmation

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.ixvaza.feature.biometric.databinding.PictureConfirmationFragmentLayoutBinding
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.ScreenOrientation
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PictureConfirmationFragment : Fragment() {


    // The picture uri from the arguments is passed on to the view model
    private val viewModel: PictureConfirmationViewModel by viewModel {
        parametersOf(getPictureUri(arguments))
    }

    /**
     * Shared with the hosting activity, so the orientation set in onCreate is visible to anything
     * else that uses the activity's instance.
     */
    private val activityViewModel: ActivityRotationViewModel by sharedViewModel()

    private fun setupBackPress() {
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
        requireActivity().setStatusBarColor()
        // Tied to the view lifecycle, so the callback is dropped with the view. A back press does
        // not finish the activity directly: the view model decides, and its navigateBack event
        // finishes it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            activity?.finish()
        }

        viewModel
            .navigateToConfirmedResult
            .observeAsEvent(viewLifecycleOwner) {
                activity?.apply {
                    // Setting RESULT_OK lets the activity's caller tell a confirmed picture apart
                    // from a back exit, which finishes without setting a result.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
    }

    private lateinit var viewBinding: PictureConfirmationFragmentLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing orientation give null, and the rotation view model is
        // then left unchanged.
        getOrientation(arguments)?.let {
            activityViewModel.setNewOrientation(it)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = PictureConfirmationFragmentLayoutBinding.inflate(
            inflater,
            container,
            false
        )
        // The layout needs a lifecycle owner to observe the view model's LiveData, so it is given
        // the view's owner.
        viewBinding.run {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PictureConfirmationFragment.viewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here rather than in onCreateView because both calls register against
        // viewLifecycleOwner. It depends on the view already being created.
        setupBackPress()
        observeViewModel()
    }

    companion object {

        fun getPictureUri(arguments: Bundle?): Uri? {
            return arguments?.getParcelable(PICTURE_URI_EXTRA)
        }

        fun getInstance(
            pictureUri: Uri?,
            orientation: ScreenOrientation,
        ): PictureConfirmationFragment {

            // A null Uri is still stored under its key, and getPictureUri then returns null for
            // it.
            return PictureConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PICTURE_URI_EXTRA, pictureUri)
                    putSerializable(ORIENTATION_FLOW, orientation)
                }
            }
        }

        fun getOrientation(arguments: Bundle?): ScreenOrientation? {
            // The cast to a nullable type gives null when there are no arguments or the key is
            // absent.
            return arguments?.getSerializable(ORIENTATION_FLOW) as ScreenOrientation?
        }

        private const val PICTURE_URI_EXTRA = "PICTURE_URI_EXTRA"

        private const val ORIENTATION_FLOW = "ORIENTATION_FLOW"
    }
}
