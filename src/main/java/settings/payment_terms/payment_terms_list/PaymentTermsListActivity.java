/*
 * Hosts the payment terms list fragment with a visible toolbar whose back icon colouring comes
 * from app configuration. It also acts as the loading view for that screen by forwarding show,
 * hide and status queries to the base activity's loading pop-up. Back presses go to the fragment
 * registered under the tag this class returns.
 */
package settings.payment_terms.payment_terms_list;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.ixvaza.viewutils.extensions.ResourceExtensionsKt;
import com.model.ixvaza.config.AppConfiguration;

import app.di.Injector;

import kotlin.Lazy;

import navigation.BackPressListener;

public class PaymentTermsListActivity extends MaterialFloatingActivity implements LoadingViewInterface {

    /**
     * The configuration is injected lazily and is only read when the toolbar is configured.
     */
    private final Lazy<AppConfiguration> appConfigurationLazy = Injector.inject(AppConfiguration.class);

    @Override
    protected Fragment createFragment() {
        return PaymentTermsListFragment.Factory.createInstance();
    }

    @Override
    protected String getFragmentTag() {
        return "PaymentTermsList";
    }

    @Override
    protected void configureToolbar(ActionBar supportActionBar) {
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.payment_terms);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The back arrow drawable is recoloured for the toolbar according to the payment terms
            // list's toolbarInverted flag.
            Drawable toolbarIcon = ResourceExtensionsKt.toIconWithColorForToolbar(R.drawable.ic_arrow_back, getResources(), appConfigurationLazy.getValue().getToolbarConfigurations().getPaymentTermsList().getToolbarInverted());
            supportActionBar.setHomeAsUpIndicator(toolbarIcon);
        }
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onBackPressed() {
        ((BackPressListener) getSupportFragmentManager().findFragmentByTag("PaymentTermsList")).onBackPressed();
    }

    @Override
    public void show() {
        super.showLoadingPopUp();
    }

    @Override
    public void show(String showReason) {
        this.show();
    }

    /**
     * Text updates and success messages have no effect on this pop-up.
     */
    @Override
    public void setText(String text) {

    }

    @Override
    public boolean isShowed() {
        return super.loadingPopUpIsShowed();
    }

    @Override
    public void loadingSuccess(String message) {

    }

    @Override
    public void hide() {
        super.hideLoadingPopUp();
    }

    @Override
    protected boolean usesLoadingPopUp() {
        return true;
    }
}
