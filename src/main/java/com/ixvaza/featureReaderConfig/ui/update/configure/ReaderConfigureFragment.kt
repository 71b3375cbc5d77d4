/*
 * Shows the waiting screen while a reader is being configured, and moves on according to what its
 * view model reports. The configure view model is built from the activity-shared update view model
 * plus the navigation arguments, and the layout binds to it directly. Once the view exists, the
 * gear, progress and text animations start, the back button is redirected to the view model, and
 * its completion and error events are observed. Completion leads to the success destination.
 * Server, data or reader errors lead to the configure-error destination with the same arguments,
 * while a back request only shows a toast.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.featureReaderConfig.databinding.ReaderUpdateFragmentBinding
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.model.ReaderConfigurationError
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.ixvaza.featureReaderConfig.R

class ReaderConfigureFragment : Fragment() {

    private val args: ReaderConfigureFragmentArgs by navArgs()

    private val updateViewModel: ReaderUpdateViewModel by sharedViewModel()

    /**
     * Koin passes these four values to the view model in this order; the update view model comes
     * from the activity scope, so it outlives this fragment and is shared with other fragments of
     * the same activity.
     */
    private val configureViewModel: ReaderConfigureViewModel by viewModel {
        parametersOf(
            updateViewModel, args.latestVersion, args.currentReaderData, args.readerType
        )
    }

    /**
     * Assigned in onCreateView; every helper below reads it, so they may only run after that,
     * which onViewCreated guarantees.
     */
    private lateinit var viewBinding: ReaderUpdateFragmentBinding

    // Waits for the root layout so the texts can be animated across its measured width.
    private fun startWaitTextAnimations() {
        viewBinding.clRoot.runOnceOnGlobalLayout { view ->
            val texts =
                listOf(
                    R.string.reader_updating_wait_message1,
                    R.string.reader_updating_wait_message2,
                    R.string.reader_updating_wait_message3,
                    R.string.reader_updating_wait_message4
                ).map { getString(it) }
            ReaderTextsAnimationsOrchestator(
                viewBinding.tvWaitText1,
                viewBinding.tvWaitText2,
                view.width.toFloat(),
                texts,
            ).start()
        }
    }

    private fun setupViews() {
        activity?.let {
            // The callback is tied to the view lifecycle and removed with the view. While it is
            // active it consumes every back press, so back never pops this fragment and the view
            // model decides what happens.
            it.onBackPressedDispatcher?.let { dispatcher ->
                dispatcher.addCallback(
                    owner = viewLifecycleOwner, onBackPressed = {
                        configureViewModel.backRequested()
                    },
                )
            }
        }

        // Spins the small gear clockwise about its own centre, one turn every 5.1 s, forever and
        // at constant speed.
        RotateAnimation(
            0f,
            359f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 5100L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
            viewBinding.ivGearSmall.startAnimation(this)
        }
        // The big gear turns the opposite way, from 359 down to 0 degrees, and more slowly, one
        // turn every 8.7 s.
        RotateAnimation(
            359f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 8700L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
            viewBinding.ivGearBig.startAnimation(this)
        }

        // The safe cast leaves the bar static if the drawable is not an AnimationDrawable.
        with(viewBinding.pbLoading) {
            setBackgroundResource(R.drawable.indeterminate_horizontal_progress)
            (background as? AnimationDrawable)?.start()
        }

        startWaitTextAnimations()
    }

    private fun observeViewModel() {
        configureViewModel.updateIsCompleted.observeAsEvent(viewLifecycleOwner) {
            findNavController().navigate(ReaderConfigureFragmentDirections.toSuccess())
        }
        // Handled errors are passed back to onErrorResolved; any other type falls to the else
        // branch and is left untouched.
        configureViewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            when (error.type) {
                ReaderConfigurationError.ServerUpdateError,
                ReaderConfigurationError.UpdateDataUnavailable,
                ReaderConfigurationError.ReaderError -> {
                    configureViewModel.onErrorResolved(error)
                    // The error screen receives the same version, reader data and reader type this
                    // screen was given.
                    findNavController().navigate(
                        ReaderConfigureFragmentDirections.toConfigureError(
                            args.latestVersion,
                            args.currentReaderData,
                            args.readerType
                        )
                    )
                }

                // Back does not leave the screen during configuration; the user is told to wait
                // instead.
                ReaderConfigurationError.RequestingBack -> {
                    Toast.makeText(
                        requireContext(),
                        R.string.wait_until_update_finished_message,
                        Toast.LENGTH_SHORT
                    ).show()
                    configureViewModel.onErrorResolved(error)
                }

                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets the layout's binding expressions on the view model refresh
        // only while the view lifecycle is active.
        viewBinding = ReaderUpdateFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = configureViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Animations and back handling are set up before the observers, and both run only after
        // the binding exists.
        setupViews()
        observeViewModel()
    }

}
