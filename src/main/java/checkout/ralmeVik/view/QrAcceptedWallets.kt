/*
 * Shows a web page and a toolbar title, both taken from navigation arguments, inside a fragment.
 * onCreate caches the host activity and onCreateView inflates the binding. onViewCreated then
 * builds the loading overlay before it sets up the toolbar and loads the page, because loading the
 * page shows that overlay. Back presses move back through the web history and pop the navigation
 * stack once no history is left.
 */
package checkout.ralmeVik.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import navargs.QrAcceptedWalletsArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.QrAcceptedWalletsFragmentBinding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import navigation.BackPressListener
import webview.WebViewFragment

/**
 * [QrAcceptedWallets]
 * Fragment class to show the "Accepted wallets" option in the QR payment.
 *
 */
class QrAcceptedWallets : Fragment(), WebViewFragment, BackPressListener {

    /** Arguments */
    private val args: QrAcceptedWalletsArgs by navArgs()

    /** Attributes */
    private var activity: AppCompatActivity? = null
    private lateinit var viewBinding: QrAcceptedWalletsFragmentBinding


    private lateinit var mLoadingPopUp: LoadingViewInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws at creation if the host is not an AppCompatActivity, and setupToolbar
        // relies on this reference.
        activity = (super.getActivity() as AppCompatActivity?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = QrAcceptedWalletsFragmentBinding.inflate(inflater, container, false)
        // This lets the layout's data bindings observe values against this fragment's lifecycle.
        viewBinding.lifecycleOwner = this

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The overlay must exist before loadWebPage shows it; the page-finished callback later
        // hides it.
        mLoadingPopUp = OverlayLoadingViewHelper(
            root = viewBinding.frameContainer,
            viewId = R.layout.dialog_loading,
            inflater = LayoutInflater.from(requireContext())
        )
        setupToolbar()
        loadWebPage()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebPage() {
        val url = args.url
        // When the URL is empty nothing is loaded and the overlay is never shown.
        if (url.isEmpty()) return
        mLoadingPopUp.show()
        viewBinding.webView?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The client is replaced so that onPageFinished can hide the overlay. It runs for each
            // page that finishes, including later links followed inside the page.
            webViewClient =
                object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        mLoadingPopUp.hide()
                    }
                }
            loadUrl(args.url)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onActivityCreated(savedInstanceState)
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).apply {
            setSupportActionBar(viewBinding.toolbar.toolbar)
            supportActionBar?.apply {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                title = args.title
            }
        }
    }

    /**
     * The host's back press goes into the web history first instead of leaving the screen at once.
     */
    override fun onBackPressed() {
        goBackWebView()
    }

    override fun canGoBackWebView(): Boolean {
        return viewBinding.webView.canGoBack()
    }

    override fun goBackWebView() {
        // For example, after one link is followed inside the page, the first back press returns to
        // the first page and the second pops this fragment.
        if (canGoBackWebView()) {
            viewBinding.webView!!.goBack()
        } else {
            findNavController().popBackStack()
        }
    }

}
