/*
 * Shows a help page in a WebView whose URL comes from this fragment's navigation arguments. Koin
 * passes the URL to WebViewHelpViewModel, which exposes it as webViewURL. The binding is inflated
 * in onCreateView. onViewCreated then applies the WebView settings before subscribing to
 * webViewURL, so the settings are in place when loadUrl runs.
 */
package com.ixvaza.help.hub.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixvaza.help.hub.databinding.FragmentWebViewBinding
import com.ixvaza.help.hub.viewModel.WebViewHelpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WebViewHelpFragment : Fragment() {
    val args: WebViewHelpFragmentArgs by navArgs()

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWebViewBinding

    /**
     * Resolved lazily on first access in observeViewModel, so args.url is read from the fragment's
     * arguments at that point and handed to the Koin definition as its parameter.
     */
    private val viewModel: WebViewHelpViewModel by viewModel {
        parametersOf(args.url)
    }

    private fun configureWebView() {
        binding.webview.settings.apply {
            this.javaScriptEnabled = true
            this.builtInZoomControls = true
            this.useWideViewPort = true
            this.loadWithOverviewMode = true
            this.domStorageEnabled = true
            this.allowContentAccess = true
            this.defaultTextEncodingName = "utf-8"
            this.loadsImagesAutomatically = true
            this.javaScriptCanOpenWindowsAutomatically = true
            this.displayZoomControls = false
            this.setSupportZoom(false)
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner rather than the fragment, so the observer follows the view's
        // lifetime and a recreated view subscribes again.
        viewModel.webViewURL.observeAsEvent(viewLifecycleOwner) {
            binding.webview.loadUrl(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The action bar is hidden on every resume, and nothing in this fragment shows it again. The
     * cast throws if the host is not an AppCompatActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before observeViewModel so that loadUrl always runs with these settings already
        // applied.
        configureWebView()
        observeViewModel()
    }
}
