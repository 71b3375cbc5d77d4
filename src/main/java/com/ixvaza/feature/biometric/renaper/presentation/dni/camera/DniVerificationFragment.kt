/*
 * Runs a back-camera screen that captures a DNI picture. The fragment hands its permission
 * launcher to the view model, and binds CameraX preview, analysis and capture use cases only after
 * the view model reports the permissions accepted. The view model emits one-shot events that the
 * fragment turns into navigation, a shutter flash, a loading overlay, error dialogs or finishing
 * the activity. It also receives the analysis and capture use cases so it can drive them itself.
 * Orientation requests go to a view model shared with the activity, and the confirmation
 * activity's result is sent back to the view model.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaActionSound
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.feature.biometric.R
import com.ixvaza.feature.biometric.databinding.DniVerificationFragmentLayoutBinding
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationActivity
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniVerificationError
import com.ixvaza.feature.biometric.renaper.utils.camera.CameraUtils
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.onApplyWindowInsetsListener
import com.ixvaza.view.extensions.setEndListenerOnce
import com.ixvaza.view.extensions.updateMargins
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.extensions.setFullscreenWithoutStatusBar
import com.ixvaza.viewutils.general.ScreenOrientation
import com.google.common.util.concurrent.ListenableFuture
import com.model.ixvaza.config.AppConfiguration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

class DniVerificationFragment : Fragment() {
    /**
     * The delegate is lazy, so the parameter lambda runs on first access in onCreateView, after
     * the launcher property declared below has been initialized.
     */
    private val viewModel: DniVerificationViewModel by viewModel<DniVerificationViewModel> { parametersOf(requireActivity(), permissionsLauncher) }
    private val appConfiguration by inject<AppConfiguration>()

    private lateinit var viewBinding: DniVerificationFragmentLayoutBinding

    private lateinit var loadingView: LoadingViewInterface

    private var preview: Preview? = null
    private var camera: Camera? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var imageCapture: ImageCapture? = null
    private var displayId: Int = -1

    /**
     * Belongs to the fragment rather than its view, so it is released in onDestroy and not when
     * the view is torn down.
     */
    private val shutterSound = MediaActionSound()

    /**
     * registerForActivityResult must be called before the fragment reaches the created state,
     * which is why it is a property initializer; results are reduced to a single boolean by
     * handlePermissionResult.
     */
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { handlePermissionResult(it) }

    /**
     * Scoped to the hosting activity through sharedViewModel, so orientation requests made here
     * reach the same instance after this fragment's view is gone.
     */
    private val activityRotationViewModel by sharedViewModel<ActivityRotationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape is requested at creation, before the view exists, so the capture screen opens
        // in landscape.
        activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedLandscapeState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = DniVerificationFragmentLayoutBinding.inflate(inflater, container, false)
        // Ties the layout's data-bound LiveData to the view lifecycle rather than the fragment's,
        // so bindings stop when the view is destroyed.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel

        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        shutterSound.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded before the observers are registered, so the sound is ready when the first capture
        // event arrives.
        shutterSound.load(MediaActionSound.SHUTTER_CLICK)
        initializeViews()
        observeViewModel()
    }

    private fun initializeViews() {
        viewBinding.ibBackButtom.onApplyWindowInsetsListener(InsetsListener)
        requireActivity().setFullscreenWithoutStatusBar()
        // Back presses are not handled here; the view model decides and answers through
        // navigateBack, which goBack handles. The callback is removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.backRequested() }
        // observeViewModel runs after this in onViewCreated, so the overlay exists before any
        // loading event can show or hide it.
        loadingView = OverlayLoadingViewHelper(viewBinding.clRoot, R.layout.biometric_loading_layout, LayoutInflater.from(requireContext()))
    }

    private fun observeViewModel() {
        with(viewModel) {
            // setupCamera is only reached through this event, so the camera is never bound before
            // the view model reports the permissions accepted.
            permissionsAccepted.observeAsEvent(viewLifecycleOwner) { setupCamera() }
            navigateBack.observeAsEvent(viewLifecycleOwner) { goBack() }
            navigateToConfirmPicture.observeAsEvent(viewLifecycleOwner) {
                // Request code 0 is the one onActivityResult checks; the picture's URI and the
                // landscape orientation travel to the confirmation activity as extras.
                startActivityForResult(
                    Intent(requireContext(), PictureConfirmationActivity::class.java).apply {
                        putExtras(
                            PictureConfirmationActivity.getExtras(
                                it.uriPath,
                                ScreenOrientation.SelectedLandscapeState
                            )
                        )
                    }, 0
                )
            }
            navigateToManualValidation.observeAsEvent(viewLifecycleOwner) { NavHostFragment.findNavController(this@DniVerificationFragment).navigate(DniVerificationFragmentDirections.actionToManualVerification()) }
            // Portrait is requested before navigating, so the selfie destination starts in
            // portrait while it receives the DNI data from the event.
            navigateToSelfieFlow.observeAsEvent(viewLifecycleOwner) { toSelfieFlowNavigationDirection ->
                activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedPortraitState)
                NavHostFragment.findNavController(this@DniVerificationFragment).navigate(DniVerificationFragmentDirections.actionToSelfieFlow(toSelfieFlowNavigationDirection.dniData))
            }
            // Portrait while the overlay is shown and landscape again when hidden.
            loading.observeAsEvent(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedPortraitState)
                    loadingView.show()
                } else {
                    activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedLandscapeState)
                    loadingView.hide()
                }
            }
            // Errors are read with observeAsData, unlike the other streams, which use
            // observeAsEvent; an error whose isValid is false shows no dialog.
            error.observeAsData(viewLifecycleOwner) { error ->
                if (!error.isValid) return@observeAsData //nada por parte de la vista
                // These local functions capture this error so each dialog button reports the same
                // instance back: resolved for the redirect or contact action, not resolved for
                // back to start, exit or understood.
                fun onErrorNotResolvedCompletedViewModel() {
                    onErrorNotResolved(error)
                }

                fun onErrorResolvedCompletedViewModel() {
                    onErrorResolved(error)
                }
                // Landscape is requested before the type is checked, so it also happens for types
                // that fall to the else branch and show nothing.
                activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedLandscapeState)
                when (error.type) {
                    DniVerificationError.ValidationError -> {
                        // With redirect enabled the dialog uses fixed texts and its button reports
                        // resolved; otherwise it shows the error's own message (or the generic
                        // one) and description when present, and its button reports not resolved.
                        if (appConfiguration.shouldRedirectToWebPage) {
                            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                                .setTitle(R.string.identification_validation_error_title)
                                .setContentText(R.string.identification_unrecoverable_redirect_content)
                                .addButton(
                                    getString(R.string.identification_redirect_button),
                                    GenericAlertDialog.ButtonStyle.NORMAL,
                                ) {
                                    onErrorResolvedCompletedViewModel()
                                }
                                .build(requireContext())
                                .show()
                        } else {
                            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                                .setTitle(error.message ?: getString(R.string.error_inesperado))
                                .apply { error.description?.let { setContentText(it) } }
                                .addButton(R.string.back_to_start, GenericAlertDialog.ButtonStyle.NORMAL) {
                                    onErrorNotResolvedCompletedViewModel()
                                }
                                .build(requireContext())
                                .show()
                        }
                    }

                    DniVerificationError.SavePhotoError -> {
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                            .setTitle(R.string.identification_not_validated_error_title)
                            .setContentText(R.string.identification_not_validated_error_content)
                            .addButton(R.string.back_to_start, GenericAlertDialog.ButtonStyle.NORMAL) {
                                onErrorNotResolvedCompletedViewModel()
                            }
                            .build(requireContext())
                            .show()
                    }

                    // Unlike the other dialogs this one has no title, only the generic content
                    // text.
                    DniVerificationError.SavePhotoDefaultError -> {
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                            .setContentText(R.string.error_inesperado)
                            .addButton(R.string.back_to_start, GenericAlertDialog.ButtonStyle.NORMAL) {
                                onErrorNotResolvedCompletedViewModel()
                            }
                            .build(requireContext())
                            .show()
                    }

                    // Warning dialog with a single dismiss-style button, which always reports not
                    // resolved.
                    DniVerificationError.UnrecoverableValidationError -> {
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                            .setTitle(R.string.identification_validation_error_title)
                            .setContentText(R.string.identification_unrecoverable_error_content)
                            .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                                onErrorNotResolvedCompletedViewModel()
                            }
                            .build(requireContext())
                            .show()
                    }

                    // Two buttons: the first reports resolved and reads either the redirect label
                    // or contact_app_name formatted with mpos_app_name, when
                    // shouldRedirectToWebPage is false; exit reports not resolved.
                    DniVerificationError.UnrecoverableValidationDefaultError -> {
                        GenericAlertDialog
                            .Builder(GenericAlertDialog.DialogType.DEFAULT)
                            .setTitle(R.string.identification_validation_error_title)
                            .setContentText(if (appConfiguration.shouldRedirectToWebPage) R.string.identification_unrecoverable_redirect_content else R.string.identification_unrecoverable_error_content)
                            .addButton(
                                if (appConfiguration.shouldRedirectToWebPage) getString(R.string.identification_redirect_button) else getString(
                                    R.string.contact_app_name,
                                    getString(R.string.mpos_app_name)
                                ),
                                GenericAlertDialog.ButtonStyle.NORMAL
                            ) { onErrorResolvedCompletedViewModel() }
                            .addButton(R.string.exit, GenericAlertDialog.ButtonStyle.DISMISS) { onErrorNotResolvedCompletedViewModel() }
                            .build(requireContext())
                            .show()
                    }

                    else -> Unit
                }
            }
            // Only a true value reacts; false events are ignored.
            takingCapture.observeAsEvent(viewLifecycleOwner) { taking ->
                if (taking) {
                    shutterSound.play(MediaActionSound.SHUTTER_CLICK)
                    val animator = viewBinding.vOverlayEffect.animate()
                    // Cancelling first lets a new capture restart the flash from the current alpha
                    // instead of queuing behind a running fade, giving about 100 ms in and 100 ms
                    // out.
                    animator.cancel()
                    // Flash the overlay in and fade it back out once the first animation ends
                    animator.alpha(1f).setDuration(100).setEndListenerOnce {
                        animator.alpha(0f).setDuration(100).start()
                    }
                    animator.start()
                }
            }
            // The activity is finished first, then the downward transition is applied to it.
            navigateToTerminateFlow.observeAsEvent(viewLifecycleOwner) {
                activity?.finish()
                activity?.let { TransitionHelper.outToDownTransition(it) }
            }
            // The host comes from the event's webHost; the activity finishes and the site opens
            // externally with the given enter and exit animations.
            navigateToWebSite.observeAsEvent(viewLifecycleOwner) {
                activity?.finish()
                WebLinkUtil.openWebSiteExternal(it.webHost.host, requireContext(), R.anim.layout_in_left, R.anim.layout_out_to_left_middle, R.anim.layout_in_from_left_middle, R.anim.layout_out_right)
            }
            // Same as the web-site case, but the target is the contact URL from string resources.
            navigateToContact.observeAsEvent(viewLifecycleOwner) {
                activity?.finish()
                WebLinkUtil.openWebSiteExternal(
                    getString(R.string.identity_verification_contact_url),
                    requireContext(),
                    R.anim.layout_in_left,
                    R.anim.layout_out_to_left_middle,
                    R.anim.layout_in_from_left_middle,
                    R.anim.layout_out_right
                )
            }
        }
    }

    /**
     * Pops the navigation back stack; only when nothing is popped does it request portrait and
     * finish the activity with a downward transition. If the activity is null nothing happens.
     */
    private fun goBack() {
        if (!NavHostFragment.findNavController(this@DniVerificationFragment).popBackStack()) {
            activity?.let { activity ->
                activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedPortraitState)
                activity.finish()
                TransitionHelper.outToDownTransition(activity)
            }
        }
    }

    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        // Only granted when every requested permission is true. An empty result map, from an
        // interrupted or cancelled request, counts as not granted.
        viewModel.onPermissionResult(permissions.isNotEmpty() && permissions.values.all { it })
    }

    fun setupCamera() {
        // Posting defers the work until the view is attached, when display is available; if
        // display is still null the camera is not started.
        viewBinding.cameraPreviewView.post {
            // Keep track of the display in which this view is attached
            viewBinding.cameraPreviewView.display?.let {
                displayId = it.displayId

                // Set up the camera and its use cases
                startCamera(viewBinding.cameraPreviewView)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun startCamera(viewFinder: PreviewView) {
        // Real metrics give the full display size, including system decoration areas; the exact
        // size becomes the analysis target resolution while the nearest ratio from CameraUtils is
        // used for preview and capture.
        val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }
        val screenSize = Size(metrics.widthPixels, metrics.heightPixels)
        val screenAspectRatio = CameraUtils.nearestAspectRation(metrics.widthPixels, metrics.heightPixels)

        // Rotation is read once here and given to all three use cases; nothing in this fragment
        // updates it later.
        val rotation = viewFinder.display.rotation
        val lensFacing = CameraSelector.LENS_FACING_BACK
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        viewModel.setLensFacing(lensFacing)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread once the provider future completes, and bindCamera
        // receives everything it needs as arguments.
        cameraProviderFuture.addListener({ bindCamera(cameraProviderFuture, this@DniVerificationFragment, screenAspectRatio, rotation, screenSize, cameraSelector, viewFinder) },
            ContextCompat.getMainExecutor(requireContext())
        )
        // camera is null until binding finishes, so taps before then are ignored through the safe
        // call. The preview view's factory maps the touched point for rotation and scaling, and
        // autofocus cancels itself after 4 seconds.
        viewFinder.setOnTouchListener { _, event ->
            val factory = viewFinder.meteringPointFactory
            val autoFocusPoint = factory.createPoint(event.x, event.y)
            val focusAction = FocusMeteringAction.Builder(autoFocusPoint, FocusMeteringAction.FLAG_AF)
                .setAutoCancelDuration(4, TimeUnit.SECONDS)
                .build()
            camera?.cameraControl?.startFocusAndMetering(focusAction)
            // Returning false leaves the touch event unconsumed.
            false
        }
    }

    /**
     * Writes preview, imageAnalysis, imageCapture and camera on the given fragment, and passes the
     * analysis and capture use cases to the view model before binding.
     */
    private fun bindCamera(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        fragment: DniVerificationFragment,
        screenAspectRatio: Int,
        rotation: Int,
        screenSize: Size,
        cameraSelector: CameraSelector,
        viewFinder: PreviewView
    ) {
        // get() returns at once here, since the listener only runs after the future has completed.
        cameraProviderFuture.get().also { cameraProvider ->
            fragment.preview = Preview.Builder().setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build()
            // Keep-only-latest makes the analyzer see the newest frame and drop frames that arrive
            // while it is busy.
            fragment.imageAnalysis = ImageAnalysis.Builder().setTargetResolution(screenSize)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setTargetRotation(rotation)
                .build().also { viewModel.setImageAnalizer(it) }
            // Minimize-latency mode favors capture speed over image quality.
            fragment.imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(screenAspectRatio)
                .setTargetRotation(rotation)
                .build().also { viewModel.setImageCapture(it) }

            // Must unbind the use-cases before rebinding them
            cameraProvider.unbindAll()

            try {
                // A variable number of use-cases can be passed here -
                // camera provides access to CameraControl & CameraInfo
                fragment.camera = cameraProvider.bindToLifecycle(fragment.viewLifecycleOwner, cameraSelector, fragment.preview, fragment.imageAnalysis, fragment.imageCapture)
                // Attach the viewfinder's surface provider to preview use case
                fragment.preview?.setSurfaceProvider(viewFinder.surfaceProvider)
            } catch (exc: Exception) {
                // On failure the error is only logged: camera keeps its previous value, null on
                // the first bind, and preview gets no surface.
                Log.e("CameraTest", "Use case binding failed", exc)
            }
        }
    }

    /**
     * Gives the top system window inset to updateMargins on the back button, then passes the
     * insets on with the top set to 0 so it is not applied again; for a 24 px top inset, 24 goes
     * to updateMargins and 0 is passed on, with left, right and bottom unchanged.
     */
    private object InsetsListener : (View, WindowInsetsCompat) -> WindowInsetsCompat {
        override fun invoke(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            view.updateMargins(insets.systemWindowInsetTop)
            return insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                0,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom,
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0 matches the code used when launching the confirmation activity; any result other than
        // RESULT_OK, including a cancel, counts as not confirmed.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.onPictureConfirmed()
            } else {
                viewModel.onPictureNotConfirmed()
            }
        }
    }
}
