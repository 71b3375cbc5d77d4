/*
 * Hosts a WebView that shows the user-data page whose URL comes from the view model, and bridges
 * the page's navigation, progress and file uploads back to native code. The view model's
 * userDataInfo event calls openUrlInWebView, which configures the WebView, installs its clients
 * and loads the URL. Navigating to the close marker reports completion to the view model instead
 * of loading a page. A file request from the page stores its pending callback and launches a
 * chooser activity, and onActivityResult answers and clears that callback. Back presses walk the
 * WebView history first and ask the view model to go back only when there is no history left.
 */
package com.ixvaza.featureUserData.presentation.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.featureUserData.R
import com.ixvaza.featureUserData.databinding.UserDataWebviewBinding
import com.ixvaza.featureUserData.model.UserDataUIError
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.WebViewFragment

class UserDataWebviewFragment: Fragment(), WebViewFragment, ActivityResultCallback<ActivityResult> {

    private lateinit var binding: UserDataWebviewBinding

    private val viewModel: UserDataWebviewViewModel by viewModel()

    @VisibleForTesting
    internal lateinit var loadingView: LoadingViewInterface
    @VisibleForTesting
    internal var uploadMessage: ValueCallback<Uri>? = null
    @VisibleForTesting
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered at construction because the activity result API needs registration before the
     * fragment starts; results come back to onActivityResult since this fragment is the callback.
     */
    private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

    private fun openUrlInWebView(url: String) {
        // An empty URL leaves the WebView untouched, so no page loads and no clients are
        // installed.
        if (url.isEmpty()) {
            return
        }

        val webView = binding.userDataWebview

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = true
        // Replaces the whole default user agent with a fixed string that the served page can read.
        webView.settings.userAgentString = WEB_VIEW_USER_AGENT

        webView.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                if(url.contains(WEB_VIEW_CLOSE_URL)) {
                    viewModel.userDataCompleted()
                } else {
                    view.loadUrl(url)
                }

                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Reads the captured WebView's progress rather than newProgress, and hides the
                // overlay once the page reports 100.
                if (webView.progress == 100) {
                    loadingView.hide()
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Only one pending callback is kept. An earlier unanswered one gets null so the
                // page stops waiting, and then it is replaced.
                if (this@UserDataWebviewFragment.filePathCallback != null) {
                    this@UserDataWebviewFragment.filePathCallback!!.onReceiveValue(null)
                    this@UserDataWebviewFragment.filePathCallback = null
                }
                this@UserDataWebviewFragment.filePathCallback = filePathCallback
                // createIntent builds an intent from the page's accept types, and addMimeTypes
                // then overwrites its type and limits it to the fixed MIME list.
                val intent = fileChooserParams!!.createIntent()
                addMimeTypes(intent)
                fileChooserLauncher.launch(intent)
                // Returning true tells the WebView that the app will call filePathCallback itself.
                return true
            }

            // Legacy file chooser entry point
            override fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                // Legacy single-file path: onActivityResult hands this callback a single Uri
                // instead of an array.
                uploadMessage = uploadFile
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                addMimeTypes(intent)
                fileChooserLauncher.launch(intent)
            }

        }

        webView.loadUrl(url)
    }

    @VisibleForTesting
    internal fun addMimeTypes(intent: Intent){
            // A wildcard type combined with EXTRA_MIME_TYPES narrows the chooser to PDF, PNG and
            // JPEG files.
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    }
    /**
     * Set at construction. addMimeTypes runs only later from chrome client callbacks, so the array
     * is ready by then.
     */
    private val mimeTypes = arrayOf(
        "application/pdf",
        "image/png",
        "image/jpeg",
    )

    private fun initViews() {
        // The overlay must exist before observeViewModel runs, because the loading observer shows
        // and hides it. That is why initViews is called first.
        loadingView = OverlayLoadingViewHelper(binding.clRoot, R.layout.dialog_loading, LayoutInflater.from(context))
        ViewCompat.requestApplyInsets(binding.root)
        val activity = requireActivity()
        activity.setStatusBarColor()

        // Tied to viewLifecycleOwner so the callback goes away with the view. Back presses go
        // through goBackWebView like the view model's navigateBack event.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goBackWebView()
        }

        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =  UserDataWebviewBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // The page opens only when the view model delivers a userDataInfo event, not when the view
        // is created.
        viewModel.userDataInfo.observeAsEvent(viewLifecycleOwner) {
            openUrlInWebView(it.url)
        }
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            goBackWebView()
        }
        viewModel.navigateTerminateFlow.observeAsEvent(viewLifecycleOwner) {
            // Fired by the view model's completion trigger, either after the close URL or after an
            // error dialog is dismissed.
            requireActivity().finish()
        }
        viewModel.loading.observeAsData(viewLifecycleOwner) {
            if (it)
                loadingView.show()
            else
                loadingView.hide()
        }
        // Only UserDataError types show a dialog. A null title or message falls back to string
        // resources. Dismissing calls onErrorResolved, which fires the completion trigger and
        // finishes the activity through navigateTerminateFlow.
        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            if (error.type is UserDataUIError.UserDataError) {
                GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING).apply {
                    setTitle(
                        (error.type as UserDataUIError.UserDataError).title ?: getString(R.string.user_data_error_title)
                    )
                    setContentText(
                        (error.type as UserDataUIError.UserDataError).message ?: getString(R.string.user_data_error_message)
                    )
                    addButton(
                        R.string.user_data_error_dismiss, GenericAlertDialog.ButtonStyle.DISMISS
                    ){
                        viewModel.onErrorResolved(error)
                    }
                }
                    .build(requireContext())
                    .show()
            }
        }
    }

    override fun canGoBackWebView(): Boolean {
        return binding.userDataWebview.canGoBack()
    }

    override fun goBackWebView() {
        // With no history left, backRequested in the view model expires the session and goes to
        // login.
        if (canGoBackWebView()) {
            binding.userDataWebview.goBack()
        } else {
            viewModel.backRequested()
        }

    }

    /**
     * The legacy and current callbacks are checked separately. The legacy one gets the first
     * parsed URI, or null when parseResult returns nothing, for example on cancel. Each callback
     * is cleared after it is answered, so it is never answered twice.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (uploadMessage != null) {
            uploadMessage!!.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)?.firstOrNull())
            uploadMessage = null
        }
        if (filePathCallback == null) {
            return
        }
        filePathCallback!!.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        filePathCallback = null
    }

    companion object {
        const val WEB_VIEW_USER_AGENT = "WebviewAndroid"

        /**
         * Matched with contains, so any URL that includes this text triggers completion.
         */
        const val WEB_VIEW_CLOSE_URL = "https://exitwebview/"
    }
}
