/*
 * Hosts ClientEditFragment in a floating activity for both editing and creating a client. A
 * KEY_CLIENT extra selects edit mode: the client is passed to the fragment and the edit title is
 * shown. Without that extra the fragment gets a null client and the create title is shown. The
 * AppConfiguration flag for an inverted clients toolbar decides both whether the activity is
 * fullscreen and the tint of the cancel icon.
 */
package clients;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.Client;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.ixvaza.viewutils.toolbar.ToolbarColors;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.ExtraKeys;
import com.model.ixvaza.model.MaterialLoginData;

import app.di.Injector;
import app.clients.ClientEditFragment;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Lazy;

public class MaterialEditClientActivity extends MaterialFloatingActivity {
    private final Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);

    @Override
    protected String getFragmentTag() {
        return "MaterialEditClientFragment";
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected boolean isFullscreen() {
        // Fullscreen exactly when the clients toolbar is inverted. The same flag selects the icon
        // tint in configureToolbar.
        return appConfiguration.getValue().getToolbarConfigurations().getClients().getToolbarInverted();
    }


    @Override
    protected Fragment createFragment() {
        // Login data is mandatory and throws IllegalArgumentException when missing, while the
        // client is optional.
        if (!getIntent().hasExtra(ExtraKeys.KEY_MATERIAL_LOGIN_DATA))
            throw new IllegalArgumentException("Datos de settings no recibidos");

        MaterialLoginData loginData = (MaterialLoginData) getIntent().getSerializableExtra(ExtraKeys.KEY_MATERIAL_LOGIN_DATA);

        // Stays null when there is no KEY_CLIENT extra. configureToolbar checks that same extra to
        // choose between the edit and create titles.
        Client client = null;
        if (getIntent().hasExtra(ExtraKeys.KEY_CLIENT)) {
            client = (Client) getIntent().getSerializableExtra(ExtraKeys.KEY_CLIENT);
        }

        return ClientEditFragment.newInstance(loginData, client);
    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);

        // ResourcesCompat.getDrawable can return null, so tinting and setting the indicator only
        // happen for a real drawable. SRC_IN keeps the icon's shape and replaces its colour with
        // the toolbar content colour chosen for the inverted flag.
        if (drawable != null) {
            drawable.setColorFilter(
                    ResourcesCompat.getColor(
                            getResources(),
                            ToolbarColors.INSTANCE.getToolbarContentColor(
                                    appConfiguration.getValue().getToolbarConfigurations().getClients().getToolbarInverted()
                            ),
                            getTheme()
                    ),
                    PorterDuff.Mode.SRC_IN);

            actionBar.setHomeAsUpIndicator(drawable);
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(drawable);
        if (getIntent().hasExtra(ExtraKeys.KEY_CLIENT)) {
            actionBar.setTitle(R.string.analyticsScreenName_editClients);
        } else {
            actionBar.setTitle(R.string.create_client);
        }

        // Both toolbar ids are passed because findViewById returns null for any id the inflated
        // layout lacks.
        tintNavigationIcon(findViewById(R.id.toolbar_inverted));
        tintNavigationIcon(findViewById(R.id.toolbar));
    }

    @Override
    public void onBackPressed() {
        TransitionHelper.outToDownTransition(this);
    }
}
