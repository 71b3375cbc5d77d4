/*
 * Hosts the floating screen that creates or edits a discount. createFragment requires login data,
 * reads an optional discount from the intent and builds MaterialDiscountEditFragment. Whether the
 * item extra is present decides the mode and the toolbar title. Fullscreen mode and icon tint
 * follow the discounts toolbar settings of the injected AppConfiguration, and a back press closes
 * with RESULT_OK and an empty intent.
 */
package inventory.discount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.di.Injector;

import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.ixvaza.viewutils.toolbar.ToolbarColors;
import com.model.ixvaza.config.AppConfiguration;
import com.ixvaza.model.Constants;
import com.model.ixvaza.model.MaterialDiscount;
import com.model.ixvaza.model.MaterialLoginData;

import kotlin.Lazy;

public class MaterialCreateEditDiscountActivity extends MaterialFloatingActivity {

    /**
     * Resolved lazily on the first getValue(), so the configuration is only read once isFullscreen
     * or configureToolbar runs.
     */
    private final Lazy<AppConfiguration> configProvider = Injector.inject(AppConfiguration.class);

    /**
     * The empty intent carries no item extra, so DiscountListFragment's result check fails and its
     * list stays unchanged.
     */
    private void closeWithResult() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        TransitionHelper.outToDownTransition(this);
    }

    @Override
    protected Fragment createFragment() {
        // Login data is the only required extra; without it the screen fails at once instead of
        // building the fragment.
        if (!getIntent().hasExtra(Constants.KEY_MATERIAL_LOGIN_DATA)) {
            throw new IllegalArgumentException("Datos de settings no recibidos");
        }
        MaterialLoginData loginData = (MaterialLoginData) getIntent().getSerializableExtra(Constants.KEY_MATERIAL_LOGIN_DATA);
        // A null discount means create mode; a present extra means that discount is being edited.
        MaterialDiscount discount = getIntent().hasExtra(Constants.KEY_ITEM) ? (MaterialDiscount) getIntent().getSerializableExtra(Constants.KEY_ITEM) : null;

        return MaterialDiscountEditFragment.Companion.newInstance(loginData, discount);
    }

    @Override
    protected String getFragmentTag() {
        // The tag comes from the fragment's companion, so host and fragment agree on one value.
        return MaterialDiscountEditFragment.Companion.getFragmentTag();
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Every back press reports RESULT_OK, whether or not anything was saved.
        closeWithResult();
    }

    @Override
    protected boolean isFullscreen() {
        // Fullscreen follows the discounts toolbar's inverted flag, the same flag used for the
        // icon tint below.
        return configProvider.getValue().getToolbarConfigurations().getDiscounts().getToolbarInverted();
    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        // The cancel icon replaces the up arrow. SRC_IN keeps its shape but paints it in the
        // content colour for the inverted or normal toolbar. If the drawable can't be loaded, the
        // default indicator stays.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);
        if (upArrow != null) {
            upArrow.setColorFilter(ResourcesCompat.getColor(this.getResources(), ToolbarColors.INSTANCE.getToolbarContentColor(configProvider.getValue().getToolbarConfigurations().getDiscounts().getToolbarInverted()), null), PorterDuff.Mode.SRC_IN);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // This re-reads the same extra as createFragment, so the title always matches the
        // fragment's mode.
        MaterialDiscount discount = getIntent().hasExtra(Constants.KEY_ITEM) ? (MaterialDiscount) getIntent().getSerializableExtra(Constants.KEY_ITEM) : null;
        if (discount != null) {
            actionBar.setTitle(R.string.analyticsScreenName_editDiscounts);
        } else {
            // Create mode uses a literal title, while edit mode uses a string resource.
            actionBar.setTitle("Nuevo descuento");
        }

        // Both toolbar ids are passed to tintNavigationIcon. Which of them the current layout
        // holds is not decided here.
        tintNavigationIcon((Toolbar) findViewById(R.id.toolbar_inverted));
        tintNavigationIcon((Toolbar) findViewById(R.id.toolbar));
    }
}
