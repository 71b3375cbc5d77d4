/*
 * Hosts the floating screen that creates or edits a category. createFragment reads login data, the
 * category map and an optional category from the launching intent and passes them to
 * CategoryEditFragment. Whether the item extra is present decides both the mode and the toolbar
 * title. The injected AppConfiguration's category toolbar settings drive fullscreen mode and icon
 * tint, and a back press always closes with RESULT_OK and a slide-down transition.
 */
package inventory.category;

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
import com.model.ixvaza.model.Category;
import com.ixvaza.model.Constants;
import com.model.ixvaza.model.MaterialLoginData;

import java.util.HashMap;

import kotlin.Lazy;

public class MaterialCreateEditCategoryActivity extends MaterialFloatingActivity {

    /**
     * Resolved lazily on the first getValue(), so the configuration is only read once isFullscreen
     * or configureToolbar runs.
     */
    private final Lazy<AppConfiguration> configProvider = Injector.inject(AppConfiguration.class);

    /**
     * The returned intent carries no extras, so the caller sees a success code but gets no
     * category back.
     */
    private void closeWithResult() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        TransitionHelper.outToDownTransition(this);
    }

    @Override
    protected Fragment createFragment() {
        // The category map is the only extra checked; without it the screen fails at once. Missing
        // login data is not checked and would reach the fragment as null.
        if (!getIntent().hasExtra(Constants.KEY_CATEGORIES)) {
            throw new IllegalArgumentException("Datos de categorias no recibidos");
        }

        MaterialLoginData loginData = (MaterialLoginData) getIntent().getSerializableExtra(Constants.KEY_MATERIAL_LOGIN_DATA);
        HashMap<String, Category> categories = (HashMap<String, Category>) getIntent().getSerializableExtra(Constants.KEY_CATEGORIES);
        // A null category means create mode; a present extra means that category is being edited.
        Category category = getIntent().hasExtra(Constants.KEY_ITEM) ? (Category) getIntent().getSerializableExtra(Constants.KEY_ITEM) : null;

        return CategoryEditFragment.Companion.newInstance(loginData, category, categories);
    }

    @Override
    protected String getFragmentTag() {
        return "MaterialCreateEditCategoryFragment";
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
        // Fullscreen follows the category toolbar's inverted flag, the same flag used for the icon
        // tint below.
        return configProvider.getValue().getToolbarConfigurations().getCategory().getToolbarInverted();
    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        // The cancel icon replaces the up arrow. SRC_IN keeps the icon's shape but paints it in
        // the content colour chosen for the inverted or normal toolbar. If the drawable can't be
        // loaded, the default indicator stays.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);
        if (upArrow != null) {
            upArrow.setColorFilter(ResourcesCompat.getColor(this.getResources(), ToolbarColors.INSTANCE.getToolbarContentColor(configProvider.getValue().getToolbarConfigurations().getCategory().getToolbarInverted()), null), PorterDuff.Mode.SRC_IN);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // This re-reads the same extra as createFragment, so the title always matches the
        // fragment's mode.
        Category category = getIntent().hasExtra(Constants.KEY_ITEM) ? (Category) getIntent().getSerializableExtra(Constants.KEY_ITEM) : null;

        if (category != null) {
            actionBar.setTitle(R.string.analyticsScreenName_editCategories);
        } else {
            actionBar.setTitle(R.string.nueva_categor_a);
        }

        // Both toolbar ids are passed to tintNavigationIcon. Which of them the current layout
        // holds is not decided here.
        tintNavigationIcon((Toolbar) findViewById(R.id.toolbar_inverted));
        tintNavigationIcon((Toolbar) findViewById(R.id.toolbar));
    }
}
