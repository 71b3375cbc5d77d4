/*
 * Shows a password recovery web page in a WebView inside a fragment, with the page address taken
 * from a host provider that Koin resolves for the PasswordRecovery host type. onCreate stores the
 * activity. onCreateView then shows a loading pop-up, sets up and loads the WebView, and
 * configures the action bar with a tinted cancel icon. When the page finishes loading, the pop-up
 * is hidden. onResume logs a screen view and locks portrait, and onPause releases the lock. The
 * back methods from WebViewFragment let the host step back through the page's history.
 */
package passwordrecovery

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.bitmap.BitmapUtils
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic.AnalyticsWebViewInterface
import com.ixvaza.mpossdk.R
import com.ixvaza.network.host.HostProvider
import com.ixvaza.network.host.HostsType
import com.ixvaza.view.loading.LoadingPopUp
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import webview.WebViewFragment

class VelleLorFragment : Fragment(), WebViewFragment {

    companion object {
        private const val SCREEN_NAME = "PasswordRecoveryWeb"
    }

    /**
     * Assigned in onCreate and read in onCreateView for the action bar, so it depends on onCreate
     * running first.
     */
    private lateinit var activity: AppCompatActivity
    private var webView: WebView? = null
    private var loadingPopUp: LoadingPopUp? = null

    /**
     * Resolved lazily from the global Koin container; its value is first read in initWebView,
     * after the page load has started.
     */
    private var analyticsInterfaceLazy: Lazy<AnalyticsWebViewInterface> =
        KoinJavaComponent.inject(AnalyticsWebViewInterface::class.java)

    private val analyticsLogger : AnalyticsLogger by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity = this.requireActivity() as AppCompatActivity
    }

    private fun initWebView(view: View) {
        // JavaScript is enabled here, which the analytics bridge registered at the end of this
        // method uses.
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true

        webView!!.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (Regex("^(http|https)://.*").matches(url)) {
                    view.loadUrl(url);
                    true
                }
                else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    catch(e: Exception) {
                        // Ignored when no app can open the link
                    }
                    true
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // This hides the pop-up shown in onCreateView. loadingPopUp is assigned before
                // initWebView runs, so it is set by the time a page finishes.
                loadingPopUp!!.hide()
            }
        }

        // The delegate is local to this method, and Koin gets the PasswordRecovery host type as
        // its parameter.
        val hostProvider : HostProvider by inject { parametersOf(HostsType.PasswordRecovery) }

        val passwordRecoveryUrl = hostProvider.provideHost().host

        webView!!.loadUrl(passwordRecoveryUrl)
        val analyticsInterface = analyticsInterfaceLazy.value.getAnalyticsInterface()
        // The analytics object is exposed to page JavaScript under the name given by its own tag.
        webView!!.addJavascriptInterface(analyticsInterface, analyticsInterface.tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.password_recovery_veb_wiew, container, false)

        val loadingView = view.findViewById<View>(R.id.frameContainer) as FrameLayout
        loadingPopUp = LoadingPopUp(inflater, loadingView)
        loadingPopUp!!.show(getString(R.string.loading))

        webView = view.findViewById(R.id.wv_password_recovery)
        // webView must be assigned before this call, because initWebView dereferences it with !!.
        initWebView(view)

        val cancelBack =
            ResourcesCompat.getDrawable(resources, R.drawable.z_action_cancelar, null)

        // The cancel drawable is tinted with the toolbar icon colour and then used as the up
        // indicator below.
        BitmapUtils.tintDrawable(
            cancelBack,
            ResourcesCompat.getColor(resources, R.color.toolbar_icons_color, null)
        )

        this.activity.supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle(this@VelleLorFragment.activity.getString(R.string.recover_password))
            setHomeAsUpIndicator(cancelBack)
        }

        return view
    }

    override fun onPause() {
        super.onPause()
        // This pairs with onResume, so the portrait lock applies only while this fragment is
        // resumed.
        this.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onResume() {
        super.onResume()
        this.analyticsLogger.logEvent(ScreenViewEvent(SCREEN_NAME, "VelleLorFragment"))
        this.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Lets the host decide whether a back press steps back through web history or leaves the
     * screen.
     */
    override fun canGoBackWebView() : Boolean {
        return webView!!.canGoBack()
    }

    override fun goBackWebView() {
        if(webView!!.canGoBack()) {
            webView!!.goBack()
        }
    }
}
