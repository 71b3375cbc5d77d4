/*
 * Runs a front-camera selfie screen. When the view model reports that permissions were granted,
 * the fragment waits for the preview to be laid out. It then binds a CameraX preview and a cropped
 * image-capture use case to the view lifecycle and hands the ImageCapture to the view model. After
 * that it mostly reacts to view model events: it plays the shutter sound and flash, opens a
 * confirmation activity and reports its result back, navigates, toggles the loading overlay and
 * shows alert dialogs chosen by error type. The camera, preview and capture fields stay null until
 * binding succeeds.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.camera

import android.app.Activity
import android.content.Intent
import android.media.MediaActionSound
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.Rational
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.feature.biometric.R
import com.ixvaza.feature.biometric.databinding.SelfieVerificationFragmentLayoutBinding
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationActivity
import com.ixvaza.feature.biometric.renaper.presentation.selfie.model.SelfieVerificationError
import com.ixvaza.feature.biometric.renaper.utils.camera.CameraUtils
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.onApplyWindowInsetsListener
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.view.extensions.setEndListenerOnce
import com.ixvaza.view.extensions.updateMargins
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.ScreenOrientation
import com.model.ixvaza.config.AppConfiguration
import com.google.common.util.concurrent.ListenableFuture
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class SelfieVerificationFragment : Fragment() {
    private lateinit var viewBinding: SelfieVerificationFragmentLayoutBinding
    private lateinit var loadingView: LoadingViewInterface

    /**
     * Stays -1 until startPreviewAfterLayout reads the id from the preview's display.
     */
    private var displayId: Int = -1
    private var preview: Preview? = null
    /**
     * Null until bindToLifecycle succeeds, so the tap-to-focus handler does nothing before that.
     */
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    private val navArgs: SelfieVerificationFragmentArgs by navArgs()

    /**
     * The factory lambda runs only on first access, after construction, so permissionLauncher
     * (declared below) is already registered when it is passed in.
     */
    internal val selfieViewModel: SelfieValidationViewModel by viewModel {
        parametersOf(requireActivity(), permissionLauncher)
    }

    private val appConfiguration by inject<AppConfiguration>()
    /**
     * Scoped to the host activity, so the orientation set in onCreate reaches the activity and not
     * just this fragment.
     */
    private val rotationViewModel: ActivityRotationViewModel by sharedViewModel()

    /**
     * registerForActivityResult must be called before the fragment reaches the created state; as a
     * property initializer it runs during construction, which satisfies that.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsResult(it) }

    /**
     * Loaded in onViewCreated and released in onDestroy, so it outlives any single view instance.
     */
    private val shutterSound: MediaActionSound = MediaActionSound()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is requested in onCreate, before any view exists, so the screen is laid out in
        // that orientation.
        rotationViewModel.setNewOrientation(ScreenOrientation.SelectedPortraitState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = SelfieVerificationFragmentLayoutBinding.inflate(inflater, container, false)
        // Ties the layout's data-binding observers to the view lifecycle so they stop when the
        // view is destroyed.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = selfieViewModel

        // The DNI argument is optional; the view model only gets it when the caller supplied it.
        navArgs.dniData?.let { selfieViewModel.addDniData(it) }

        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released with the fragment rather than the view; play calls after this point would have
        // no loaded sound.
        shutterSound.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Preloading the click avoids a delay on the first capture, when takingCapture plays it.
        shutterSound.load(MediaActionSound.SHUTTER_CLICK)

        setupViews()
        observeViewModel()
    }

    fun setupCamera() {
        // Posting waits until the preview is attached and laid out, so its display is non-null
        // when startPreviewAfterLayout reads it.
        viewBinding.cameraPreviewView.post { startPreviewAfterLayout() }
    }

    private fun startPreviewAfterLayout() {
        displayId = viewBinding.cameraPreviewView.display.displayId
        setupCameraController(viewBinding.cameraPreviewView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the picture confirmation screen
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                selfieViewModel.onPictureConfirmed()
            } else {
                selfieViewModel.onPictureNotConfirmed()
            }
        }
    }

    private fun setupCameraController(previewView: PreviewView) {
        // getRealMetrics gives the full display size including system bars, and CameraUtils turns
        // it into the aspect-ratio constant used for the preview.
        val metrics = DisplayMetrics().also { previewView.display.getRealMetrics(it) }
        val screenAspectRatio =
            CameraUtils.nearestAspectRation(metrics.widthPixels, metrics.heightPixels)
        // Rotation is read once here and shared by preview and capture, so both produce images in
        // the same orientation.
        val rotation = previewView.display.rotation
        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
        // Keeps the view model's lens setting in step with the selector built just above; both use
        // the front lens.
        selfieViewModel.setLensFacing(CameraSelector.LENS_FACING_FRONT)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main executor once the provider is ready, so binding happens on
        // the main thread.
        cameraProviderFuture.addListener({

            bindCameraUseCases(
                cameraProviderFuture,
                screenAspectRatio,
                rotation,
                cameraSelector,
                previewView
            )
        }, ContextCompat.getMainExecutor(requireContext()))
        // Tap to focus on the touched point
        previewView.setOnTouchListener { view, motionEvent ->
            val factory = previewView.meteringPointFactory
            // The preview view's factory accounts for rotation, mirroring and scaling, so touch
            // coordinates in view pixels map to the touched point on the preview.
            val point = factory.createPoint(motionEvent.x, motionEvent.y)
            val action = FocusMeteringAction.Builder(point).build()
            // The safe calls make taps before a successful bind a no-op.
            camera?.cameraControl?.startFocusAndMetering(action)
            // Returning false leaves the touch unconsumed, so the view's other touch handling
            // still runs.
            false
        }
    }

    private fun bindCameraUseCases(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        screenAspectRatio: Int,
        rotation: Int,
        cameraSelector: CameraSelector,
        previewView: PreviewView
    ) {
        // get() does not block here because this runs from the future's completion listener.
        val cameraProvider = cameraProviderFuture.get()

        preview =
            Preview.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build()
        // The crop ratio comes from this size: 600 / 720 gives a 5:6 portrait rectangle.
        val targetResolution = Size(600, 720)
        val targetAspectRatio = Rational(targetResolution.width, targetResolution.height)

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetResolution(targetResolution)
            .setTargetRotation(rotation)
            .build().apply {
                // Crops saved pictures to that 5:6 ratio; the view model receives this use case
                // before it is bound to the camera.
                setCropAspectRatio(targetAspectRatio)
                selfieViewModel.setImageCapture(this)
            }

        // Clears use cases from any earlier binding so a repeated setupCamera call binds fresh
        // ones instead of adding to the old ones.
        cameraProvider.unbindAll()
        try {
            // Binding to viewLifecycleOwner closes the camera when the view is destroyed, even
            // though the fragment may live on.
            camera = cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                preview,
                imageCapture
            )
           // The surface provider is attached only after a successful bind; on failure the preview
           // shows nothing.
           preview?.setSurfaceProvider(previewView.surfaceProvider)
        } catch (exc: Exception) {
            // A binding failure is only logged, so camera stays null and the screen shows no
            // preview.
            Log.e("CameraTest", "Use case binding failed", exc)
        }
    }


    private fun setupViews() {
        // Pushes the back button below the status bar. Returning insets with a zero top keeps
        // views further down from applying the same offset again.
        viewBinding.ibBackButtom.onApplyWindowInsetsListener { view, insets ->
            view.updateMargins(top = insets.systemWindowInsetTop)

            // Below API 26 the overlay rectangle is also shifted by the status bar height, at both
            // top and bottom.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                viewBinding.overlay.setRectOffset(top = insets.systemWindowInsetTop, bottom = insets.systemWindowInsetTop)
            }

            insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                0,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
        }
        requireActivity().setStatusBarColor()
        // Back presses go to the view model instead of navigating directly; navigation happens
        // only if it later emits navigateBack. The callback is removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            selfieViewModel.backRequested()
        }

        // The loading layout is placed over clRoot and shown or hidden by the loading event.
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.biometric_loading_layout, LayoutInflater.from(requireContext())
        )

        // Fit the oval overlay inside the corner markers once they are laid out
        viewBinding.clRoot.runOnceOnGlobalLayout { _ ->
            viewBinding.overlay.setOvalCoordinates(
                viewBinding.ivCornerTL.x,
                viewBinding.ivCornerTL.y,
                viewBinding.ivCornerTR.x + viewBinding.ivCornerTR.width,
                viewBinding.ivCornerBL.y + viewBinding.ivCornerBL.height
            )
        }
    }

    private fun observeViewModel() {
        // The camera is set up only after this event, so preview and capture are never bound
        // without permission.
        selfieViewModel.permissionsAccepted.observeAsEvent(viewLifecycleOwner) {
            setupCamera()
        }
        selfieViewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            goBack()
        }

        selfieViewModel.navigateToConfirmPicture.observeAsEvent(viewLifecycleOwner) {
            val intent = Intent(requireContext(), PictureConfirmationActivity::class.java).apply {
                putExtras(
                    PictureConfirmationActivity.getExtras(
                        it.uriPath,
                        ScreenOrientation.SelectedPortraitState
                    )
                )
            }
            // Request code 0 is what onActivityResult checks to route the confirmation result back
            // to the view model.
            startActivityForResult(intent, 0)
        }
        selfieViewModel.navigateToLastConfirmationFlow.observeAsEvent(viewLifecycleOwner) {
            findNavController().navigate(
                SelfieVerificationFragmentDirections.actionToFinalConfirm()
            )
        }
        selfieViewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            findNavController().navigate(
                SelfieVerificationFragmentDirections.actionToSuccessFragment()
            )
        }
        selfieViewModel.loading.observeAsEvent(viewLifecycleOwner) { show ->
            if (show) loadingView.show() else loadingView.hide()
        }

        // Dialogs are shown only for valid errors; any other error type falls through to the empty
        // else branch.
        selfieViewModel.error.observeAsData(viewLifecycleOwner) { error ->
            if (error.isValid) when (error.type) {
                SelfieVerificationError.SavePhotoError -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setContentText(R.string.error_inesperado)
                        .addButton(
                            R.string.back_to_start,
                            GenericAlertDialog.ButtonStyle.NORMAL,
                        ) {
                            selfieViewModel.onErrorNotResolved(error)
                        }.build(requireContext()).show()
                }

                SelfieVerificationError.ValidationError -> {
                    // shouldRedirectToWebPage chooses between a dialog with redirect and exit
                    // buttons and a dialog with a single acknowledgement button.
                    if (appConfiguration.shouldRedirectToWebPage) {
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                            .setTitle(R.string.identification_unrecoverable_error_title)
                            .setContentText(R.string.identification_unrecoverable_redirect_content)
                            .addButton(
                                getString(R.string.identification_redirect_button),
                                GenericAlertDialog.ButtonStyle.NORMAL,
                            ) {
                                selfieViewModel.onErrorResolved(error)
                            }.addButton(
                                R.string.exit,
                                GenericAlertDialog.ButtonStyle.DISMISS,
                            ) {
                                selfieViewModel.onErrorNotResolved(error)
                            }
                            .build(requireContext())
                            .show()
                    } else {
                        // The title falls back to the generic error text when description is null;
                        // content text is set only when message is non-null.
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                            .setTitle(error.description ?: getString(R.string.error_inesperado))
                            .apply {
                                error.message?.let {
                                    setContentText(it)
                                }
                            }
                            .addButton(
                                R.string.understood,
                                GenericAlertDialog.ButtonStyle.NORMAL,
                            ) {
                                selfieViewModel.onErrorResolved(error)
                            }.build(requireContext()).show()
                    }
                }

                SelfieVerificationError.UnrecoverableValidationError -> {
                    // This case always shows one button, labelled with the contact text formatted
                    // with the app name, and it reports the error as resolved.
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(R.string.identification_reached_limit_error_title)
                        .setContentText(R.string.identification_reached_limit_error_content)
                        .addButton(
                            getString(
                                R.string.contact_app_name,
                                getString(R.string.mpos_app_name)
                            ),
                            GenericAlertDialog.ButtonStyle.NORMAL,
                        ) {
                            selfieViewModel.onErrorResolved(error)
                        }
                        .build(requireContext())
                        .show()
                }

                SelfieVerificationError.UnrecoverableValidationDefaultError -> {
                    if (appConfiguration.shouldRedirectToWebPage) {
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                            .setTitle(R.string.identification_unrecoverable_redirect_title)
                            .setContentText(R.string.identification_unrecoverable_redirect_content)
                            .addButton(
                                getString(R.string.identification_redirect_button),
                                GenericAlertDialog.ButtonStyle.NORMAL,
                            ) {
                                selfieViewModel.onErrorResolved(error)
                            }
                            .build(requireContext())
                            .show()
                    } else {
                        // Only the exit button in this dialog reports back to the view model; the
                        // contact button is given no click callback.
                        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                            .setTitle(R.string.identification_unrecoverable_error_title)
                            .setContentText(R.string.identification_unrecoverable_error_content)
                            .addButton(
                                getString(
                                    R.string.contact_app_name,
                                    getString(R.string.mpos_app_name)
                                ),
                                GenericAlertDialog.ButtonStyle.NORMAL,
                            )
                            .addButton(
                                R.string.exit,
                                GenericAlertDialog.ButtonStyle.DISMISS,
                            ) {
                                selfieViewModel.onErrorNotResolved(error)
                            }.build(requireContext()).show()
                    }
                }

                else -> {}
            }
        }

        selfieViewModel.takingCapture.observeAsEvent(viewLifecycleOwner) {
            if (it) {
                // Plays the click that was preloaded in onViewCreated.
                shutterSound.play(MediaActionSound.SHUTTER_CLICK)
                // Flash effect: fade the overlay in, then back out
                viewBinding.vOverlayEffect.animate()
                    .cancel()
                viewBinding.vOverlayEffect.animate()
                    .alpha(1.0F)
                    .setDuration(100)
                    .setEndListenerOnce {
                        viewBinding.vOverlayEffect.animate()
                            .alpha(0.0F)
                            .setDuration(100)
                            .start()
                    }
                viewBinding.vOverlayEffect.animate()
                    .start()
            }
        }

        selfieViewModel.navigateToTerminateFlow.observeAsEvent(viewLifecycleOwner) {
            // The activity finishes first and then gets the downward exit transition.
            activity?.finish()
            activity?.let { TransitionHelper.outToDownTransition(it) }
        }
        selfieViewModel.navigateToContact.observeAsEvent(viewLifecycleOwner) {
            // The activity is finished before the external site opens, so returning from the
            // browser does not land on this screen.
            activity?.finish()
            WebLinkUtil.openWebSiteExternal(
                it.webHost.host, requireContext(),
                R.anim.layout_in_left, R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle, R.anim.layout_out_right
            )
        }
        selfieViewModel.navigateToWhatsapp.observeAsEvent(viewLifecycleOwner) {
            activity?.finish()
            WebLinkUtil.openWebSiteExternal(
                it.webHost.host, requireContext(),
                R.anim.layout_in_left, R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle, R.anim.layout_out_right
            )
        }
    }

    private fun goBack() {
        // popBackStack returns false when this fragment is the only destination on the stack; in
        // that case the whole activity closes with the downward transition.
        if (!findNavController().popBackStack()) {
            activity?.run {
                finish()
                TransitionHelper.outToDownTransition(this)
            }
        }
    }
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // An empty result map counts as refused. Otherwise every permission must be granted:
        // {CAMERA=true} gives true, while {CAMERA=true, X=false} gives false.
        val accepted = permissions.entries.map { it.value }.run {
            if (isEmpty()) false
            else any { !it }.not()
        }
        // The view model gets one boolean for the whole request, not the individual permission
        // results.
        selfieViewModel.onPermissionResult(accepted)
    }

}
