/*
 * Shows a help page in a WebView inside a fragment. The page URL comes from the login data passed
 * in the fragment's arguments, or from a default string resource when that data cannot be read.
 * onCreate reads the login data and sets hasLoginData. onCreateView inflates the layout, shows a
 * loading popup and calls setupWebView, which configures the WebView, loads the URL and registers
 * an analytics JavaScript interface; the page-finished callback then hides the popup. The host's
 * action bar is titled in onCreateOptionsMenu, the screen is locked to portrait and logged as a
 * screen view while resumed, and the WebViewFragment methods let the host drive back navigation.
 */
package app.help;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.core.system.informationPublic.SystemInformation;
import com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic.AnalyticsWebView;
import com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic.AnalyticsWebViewInterface;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.view.loading.LoadingPopUp;
import com.model.ixvaza.model.AppConfig;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import webview.WebViewFragment;

import kotlin.Lazy;

import app.di.Injector;

public class HelpFragment extends Fragment implements WebViewFragment {


    /**
     * Set in onCreate and used afterwards for the action bar and for orientation. The cast assumes
     * an AppCompatActivity host.
     */
    AppCompatActivity hostActivity;

    private MaterialLoginData loginData;
    private LoadingPopUp loadingPopUp;
    private WebView webView;

    Lazy<AnalyticsWebViewInterface > analyticsWebViewProvider;

    /**
     * Starts true in the constructor and becomes false in onCreate when the login data cannot be
     * read. It controls both the URL choice and whether the up indicator is enabled.
     */
    private Boolean hasLoginData;

    /**
     * Stores the login data as a Serializable argument, and onCreate reads it back under the same
     * key.
     */
    public static HelpFragment newInstance(MaterialLoginData loginData) {
        Bundle args = new Bundle();
        args.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HelpFragment() {
        // Only the Lazy wrapper is obtained here; setupWebView resolves the analytics interface
        // itself through getValue.
        this.analyticsWebViewProvider = Injector.inject(AnalyticsWebViewInterface.class);
        this.hasLoginData = true;
    }

    private void setupWebView(View view) {
        // JavaScript must be enabled for the page to call the interface added at the end of this
        // method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingPopUp.hide();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https URLs stay in the WebView. Any other scheme, such as a
                // mailto: address, goes to the system as an ACTION_VIEW intent, and an exception,
                // for example when no app handles it, is ignored. Returning true in both branches
                // means the WebView never follows a link on its own.
                if (!url.matches("^(http|https)://.*")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ex) {
                        // nothing to do
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });

        String url = this.getString(R.string.url_help_default);
        // With login data, the language value from getPrimaryText picks the URL. "en" uses
        // getErrorText, and any other value uses getFallbackText; if the chosen value is null or
        // empty, the default resource URL stays.
        if(hasLoginData) {
            // loginData and its app settings are non-null here, because hasLoginData stays true
            // only when onCreate dereferenced both without a NullPointerException.
            AppConfig appData = this.loginData.getAppSettings();
            if (appData.getPrimaryText().equals("en")) {
                if (appData.getErrorText() != null && appData.getErrorText().length() > 0) {
                    url = appData.getErrorText();
                }
            } else if (appData.getFallbackText() != null && appData.getFallbackText().length() > 0) {
                url = appData.getFallbackText();
            }
        }


        webView.loadUrl(url);

        // The tag returned by the analytics object becomes the JavaScript name under which the
        // page reaches it.
        AnalyticsWebView analyticsWebViewInterface = this.analyticsWebViewProvider.getValue().getAnalyticsInterface();
        webView.addJavascriptInterface(analyticsWebViewInterface, analyticsWebViewInterface.getTag());
    }

    @Override
    public boolean canGoBackWebView(){
        return webView.canGoBack();
    }

    @Override
    public void goBackWebView(){
        // goBack is called only when the WebView has history, so with no history this method does
        // nothing.
        if (webView.canGoBack())
            webView.goBack();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the action bar
        // title and subtitle would not be set.
        setHasOptionsMenu(true); // to show menu options
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (AppCompatActivity) getActivity();

        try {
            // A NullPointerException anywhere here, from missing arguments, a missing login data
            // value or missing app settings, marks the fragment as having no login data. The
            // language is switched from the app settings before the view is built.
            MaterialLoginData data = (MaterialLoginData) getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
            this.loginData = data;
            LanguageHelper.changeLanguage(data.getAppSettings().getPrimaryText(), getContext(), data.getAppSettings().getSecondaryText());
        } catch (NullPointerException ex){
            this.hasLoginData = false;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Only the case without login data enables the up indicator; otherwise the action bar's
        // current setting is left as it is.
        if(!this.hasLoginData){
            // this goes to back button
            hostActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        hostActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        hostActivity.getSupportActionBar().setTitle(hostActivity.getString(R.string.Ayuda));
        // The version name becomes the subtitle, and onDestroy clears it again.
        hostActivity.getSupportActionBar().setSubtitle(systemInfoProvider.getValue().getVersionName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.help_activity, container, false);
        FrameLayout loadingContainer = fragment.findViewById(R.id.frameContainer);
        this.loadingPopUp = new LoadingPopUp(getActivity(), loadingContainer);
        // The popup must exist before setupWebView runs, because onPageFinished hides it; webView
        // is likewise assigned before that call.
        this.loadingPopUp.show("Cargando");

        webView = fragment.findViewById(R.id.webView1);
        this.setupWebView(fragment);
        return fragment;

    }

    @Override
     public void onDestroy() {
        super.onDestroy();
        // Clears the version subtitle set in onCreateOptionsMenu, so it does not remain on the
        // host's action bar after this fragment is gone.
        hostActivity.getSupportActionBar().setSubtitle(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the portrait lock from onResume, so the host can rotate freely while this
        // fragment is not in the foreground.
        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen logs another screen view.
        analyticsLoggerProvider.getValue().logEvent(new ScreenViewEvent("Help" , "MaterialHelpFragment"));
        hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //region Variables
    private Lazy<SystemInformation> systemInfoProvider = Injector.inject(SystemInformation.class);

    /**
     * Field initializers run before the constructor body, so both providers exist before any
     * lifecycle callback; each is resolved only at its first getValue call.
     */
    private final Lazy<AnalyticsLogger> analyticsLoggerProvider = Injector.inject(AnalyticsLogger.class);


}
