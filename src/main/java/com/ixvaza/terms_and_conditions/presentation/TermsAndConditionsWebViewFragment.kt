/*
 * Shows the terms and conditions page in a WebView and closes it by popping the back stack when
 * the close icon is tapped. The URL comes in as a navigation argument. onCreateView inflates the
 * binding. onViewCreated then sets up the WebView, loads the URL, wires the close icon and applies
 * inset padding. The binding is lateinit, so onCreateView must assign it before setUpViews touches
 * any view.
 */
package com.ixvaza.terms_and_conditions.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.terms_and_conditions.databinding.FragmentTermsAndConditionsWebviewBinding
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets

class TermsAndConditionsWebViewFragment : Fragment() {

    private val args by navArgs<TermsAndConditionsWebViewFragmentArgs>()

    private lateinit var binding: FragmentTermsAndConditionsWebviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermsAndConditionsWebviewBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun setUpViews() {
        // The settings and the WebViewClient are applied before loadUrl so that they already hold
        // for the first page load.
        configureWebView()
        ViewCompat.requestApplyInsets(binding.root)
        binding.tycWebview.loadUrl(args.tycUrl)
        binding.tycCloseIcon.setOnClickListener { onCloseClicked(it) }
        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun onCloseClicked(it: View) {
        findNavController().popBackStack()
    }

    private fun configureWebView() {
        val webSettings = binding.tycWebview.settings
        webSettings.builtInZoomControls = true
        // A wide viewport together with overview mode lays the page out at its own viewport width
        // and then zooms out to fit the screen width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadsImagesAutomatically = true
        webSettings.displayZoomControls = false
        webSettings.setSupportZoom(true)
        // Keep link navigation inside the WebView
        binding.tycWebview.setWebViewClient(object : WebViewClient() {
            // Returning false lets the WebView load each clicked link itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
        })
    }
}
