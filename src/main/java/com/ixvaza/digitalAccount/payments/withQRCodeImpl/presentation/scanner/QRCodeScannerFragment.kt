/*
 * Runs a back-camera QR scanner that asks for camera permission, shows a CameraX preview and
 * passes decoded codes to QRCodeScannerViewModel, whose LiveData streams drive the loading
 * overlay, error dialogs, torch and navigation. onViewCreated creates the analysis executor and
 * wires the UI and observers. Each onResume then checks shouldSetupCamera and may go through
 * setupCameraWithPermissionCheck. Once CAMERA is granted, setupCamera waits for the preview to
 * attach to a display, startCamera fetches the camera provider asynchronously, and bindUseCases
 * binds the preview and analysis use cases. The permissionBlocked and cameraDisplayId fields carry
 * state across resumes so that the camera is not requested or rebound again.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentQrCodeScannerBinding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.service.QRCodePaymentServiceError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.QRFormat
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.QrCodeAnalyzer
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.getPreviewDisplayMetrics
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.getScreenSize
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.nearestAspectRation
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.dialogs.genericAlert.StringParameter
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.openAppSettings
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.toggleStatusBarColor
import com.google.common.util.concurrent.ListenableFuture
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import app.state.ViewModelError
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The permission callbacks annotated below are reached through the onRequestPermissionsResult
 * forwarding and the setupCameraWithPermissionCheck call.
 */
@RuntimePermissions
class QRCodeScannerFragment : Fragment() {

    private lateinit var viewBinding: FragmentQrCodeScannerBinding
    private lateinit var loadingView: LoadingViewInterface
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Stays null until binding succeeds; the torch observer uses it and does nothing while it is
     * null.
     */
    private var camera: Camera? = null
    /**
     * Kept so the error dialog's retry button can reattach an analyzer to the same use case after
     * it was cleared.
     */
    private var imageAnalysis: ImageAnalysis? = null
    private val viewModel: QRCodeScannerViewModel by viewModel()
    /**
     * -1 means no preview has been bound to a display yet; shouldSetupCamera treats that as
     * needing camera setup.
     */
    private var cameraDisplayId = -1
    /**
     * While true, onResume does not start camera setup or a new permission request, for example
     * while the settings dialog is open.
     */
    private var permissionBlocked: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentQrCodeScannerBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The executor is created again in onViewCreated, and resetting the id makes the next
        // onResume rebind the camera to the new view.
        cameraExecutor.shutdown()
        cameraDisplayId = -1
    }

    @OnNeverAskAgain(android.Manifest.permission.CAMERA)
    fun onNeverAskAgainPermission() {
        // Blocks onResume from asking for permission again while the dialog is showing.
        permissionBlocked = true
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
            .setTitle(
                R.string.allow_camera_to_pay,
                StringParameter.StringRes(R.string.app_name)
            )
            .setContentText(
                R.string.allow_camera_to_scan,
                StringParameter.StringRes(R.string.app_name)
            )
            .addButton(R.string.go_to_configuration, GenericAlertDialog.ButtonStyle.NORMAL) {
                requireActivity().openAppSettings()
                // Cleared before leaving for settings so the next onResume checks the permission
                // again and can start the camera if it was granted there.
                permissionBlocked = false
            }
            .addButton(R.string.dont_allow, GenericAlertDialog.ButtonStyle.DISMISS) {
                popBackStackOrFinish()
            }
            .build(requireContext())
            .show()
    }

    @OnPermissionDenied(android.Manifest.permission.CAMERA)
    internal fun onPermissionDennied() {
        popBackStackOrFinish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the two-argument routing function, which calls setupCamera,
        // onPermissionDennied or onNeverAskAgainPermission.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (shouldSetupCamera()) {
            // Runs setupCamera directly if CAMERA is already granted, and otherwise requests it.
            setupCameraWithPermissionCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Background executor for the image analysis
        cameraExecutor = Executors.newSingleThreadExecutor()
        setupUi()
        observeViewModel()
    }

    @NeedsPermission(android.Manifest.permission.CAMERA)
    fun setupCamera() {
        // Reaching here means the permission is granted, so any earlier block is lifted.
        permissionBlocked = false
        // Posting defers binding until the preview view is attached, so that its display can be
        // read.
        viewBinding.svCamera.post { bindPreviewWhenReady() }
    }

    @OnShowRationale(android.Manifest.permission.CAMERA)
    fun showPermissionsRationale(request: PermissionRequest) {
        // Marked blocked so a resume during the pending request does not start a second one.
        permissionBlocked = true
        // Proceeds immediately without showing a rationale UI of its own.
        request.proceed()
    }

    private fun shouldSetupCamera(): Boolean {
        // True only when not blocked and either the permission is missing or no camera is bound.
        // With the permission granted and cameraDisplayId 0, it gives false, so returning from the
        // background keeps the existing binding. With the permission granted and -1, it gives
        // true.
        return !permissionBlocked && (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_DENIED || cameraDisplayId == -1)
    }

    private fun bindPreviewWhenReady() {
        // If the view has no display yet, nothing happens and cameraDisplayId stays -1, so a later
        // onResume tries again.
        viewBinding.svCamera.display?.let { display ->
            cameraDisplayId = display.displayId
            startCamera(viewBinding.svCamera)
        }
    }

    private fun startCamera(preview: PreviewView) {
        val previewDisplayMetrics = preview.getPreviewDisplayMetrics()
        val screenSize = previewDisplayMetrics.getScreenSize()
        val ratio = previewDisplayMetrics.nearestAspectRation()
        // Rotation is read now, on the main thread, and applied to both use cases so their frames
        // share an orientation.
        val rotation = preview.display.rotation
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread once the provider is ready, which keeps binding off
        // the analysis executor.
        cameraProviderFuture.addListener(
            { bindUseCases(cameraProviderFuture, ratio, rotation, screenSize, preview) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun bindUseCases(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        ratio: Int,
        rotation: Int,
        screenSize: Size,
        preview: PreviewView
    ) {
        // The listener only fires after the future completes, so get() returns without blocking.
        val cameraProvider = cameraProviderFuture.get()
        val previewUseCase = Preview.Builder()
            .setTargetAspectRatio(ratio)
            .setTargetRotation(rotation)
            .build()
            .also {
                it.setSurfaceProvider(preview.surfaceProvider)
            }

        val imageCaptureUseCase = ImageAnalysis.Builder()
            .setTargetResolution(screenSize)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setTargetRotation(rotation)
            .build().also { setAnalyzer(it) }
        // Saved for the retry path in showErrorDialog.
        imageAnalysis = imageCaptureUseCase

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        try {
            // Ensure we don't have and bind other use cases
            cameraProvider.unbindAll()
            // Bound to the view lifecycle, so CameraX stops the camera when the view is destroyed.
            camera = cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                previewUseCase,
                imageCaptureUseCase
            )
        } catch (exc: Exception) {
            // A failure is only logged: camera stays null, the torch does nothing, and no scan
            // takes place.
            Log.e(TAG, "Use case binding failed", exc)
        }

    }

    private fun setAnalyzer(imageCaptureUseCase: ImageAnalysis) {
        imageCaptureUseCase.setAnalyzer(
            cameraExecutor,
            QrCodeAnalyzer(arrayOf(QRFormat.ALL_FORMATS)) { qrCodes ->
                if (qrCodes.isNotEmpty()) {
                    // The analyzer is removed before reporting, so one scan produces a single
                    // onQrCodeRead call. Scanning resumes only through the error dialog's retry.
                    imageCaptureUseCase.clearAnalyzer()
                    viewModel.onQrCodeRead(qrCodes)
                }
            })
    }


    private fun setupUi() {
        val rootView = viewBinding.clRoot
        val inflater = LayoutInflater.from(requireContext())
        // The overlay is attached to clRoot and toggled by the loading observer.
        loadingView = OverlayLoadingViewHelper(rootView, R.layout.dialog_loading, inflater)
        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().apply {
            setFullscreen()
            toggleStatusBarColor()
            // Back presses are routed through the view model, which answers through navigateBack.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }
        // Pads the root by the system insets requested above, since the activity is now
        // fullscreen.
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun showErrorDialog(error: ViewModelError<QRCodePaymentServiceError>) {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
            .setTitle(
                error.message
                    ?: getString(R.string.feature_payment_with_qr_code_scanner_error_title)
            )
            .setContentText(
                error.description
                    ?: getString(R.string.feature_payment_with_qr_code_scanner_error_message)
            )
            .addButton(R.string.qr_try_again, GenericAlertDialog.ButtonStyle.NORMAL) {
                viewModel.onErrorResolved(error)
                // Reattaches an analyzer to the stored use case, because a successful read cleared
                // the previous one.
                imageAnalysis?.let { setAnalyzer(it) }
            }
            .addButton(R.string.go_home, GenericAlertDialog.ButtonStyle.DISMISS) {
                // The view model decides where to go next, through one of the navigation events
                // observed below.
                viewModel.onErrorNotResolved(error)
            }
            .build(requireContext())
            .show()
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }
        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            if (error.isValid) {
                // NotInitialized errors are ignored here and never produce a dialog.
                if (error.type != QRCodePaymentServiceError.NotInitialized) {
                    showErrorDialog(error)
                }
            }
        }
        viewModel.flashEnabled.observeAsData(viewLifecycleOwner) { enabled ->
            camera?.cameraControl?.enableTorch(enabled)
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }
        viewModel.toInputAmountNavigationDirection.observeAsEvent(viewLifecycleOwner) { navigationDirection ->
            val direction = QRCodeScannerFragmentDirections.toInputAmountFragment(navigationDirection.data)
            findNavController().navigate(direction)
        }
        viewModel.toConfirmPaymentNavigationDirection.observeAsEvent(viewLifecycleOwner) { navigationDirection ->
            val direction = QRCodeScannerFragmentDirections.toConfirmPaymentFragment(navigationDirection.data)
            findNavController().navigate(direction)
        }
        viewModel.toHelpNavigationDirection.observeAsEvent(viewLifecycleOwner) {
            val direction = QRCodeScannerFragmentDirections.toQRCodePaymentHelp()
            findNavController().navigate(direction)
        }
    }


    companion object {
        /**
         * Log tag used when use case binding fails.
         */
        const val TAG = "QRCodeScannerFragment"
    }
}
