/*
 * Hosts the create/edit product fragment in a floating activity and defines how callers launch it.
 * getIntentBuilder packs the required data and an is_edit flag into the intent. createFragment
 * reads the data back to build the fragment, and configureToolbar reads the flag to pick the
 * title. Pressing back closes the screen with a cancelled result.
 */
package com.ixvaza.features.inventory.createEditProduct.presentation;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ixvaza.features.inventory.createEditProduct.R;
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductRequiredData;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.ixvaza.viewutils.toolbar.ToolbarColors;
import com.model.ixvaza.config.AppConfiguration;
import com.utils.ixvaza.architecture.ActivityIntentBuilder;

import app.di.Injector;
import app.result.IntentBuilder;

import kotlin.Lazy;

public class MaterialCreateEditProductActivity extends MaterialFloatingActivity {

    public static final String KEY_CREATE_EDIT_PRODUCT_RESULT = "key_create_edit_product_result";
    /**
     * Resolved from the injector on first use; isFullscreen reads the product toolbar's inverted
     * setting from it.
     */
    private final Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);

    public static IntentBuilder getIntentBuilder(CreateEditProductRequiredData createEditProductRequiredData) {
        Bundle data = new Bundle();
        data.putSerializable("key_create_edit_product_required_data", createEditProductRequiredData);
        // Edit mode is inferred from whether the required data carries a product; a null product
        // means a new one is being created.
        data.putBoolean("is_edit", createEditProductRequiredData.getProduct() != null);
        ActivityIntentBuilder builder = new ActivityIntentBuilder();
        builder.setClass(MaterialCreateEditProductActivity.class).setData(data);
        return builder;
    }

    public static CreateEditProductRequiredData getRequiredData(Intent intent) {
        // Must use the same key as getIntentBuilder; it returns null if the intent has no such
        // extra.
        return (CreateEditProductRequiredData) intent.getSerializableExtra("key_create_edit_product_required_data");
    }

    @Override
    protected String getFragmentTag() {
        return "MaterialCreateEditProductFragment";
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected Fragment createFragment() {
        return MaterialCreateEditProductFragment.newInstance(getRequiredData(getIntent()));
    }

    @Override
    public void onBackPressed() {
        closeWithoutSaving();
    }

    private void closeWithoutSaving() {
        // The result is set before finish so the caller receives RESULT_CANCELED, and then the
        // downward exit transition is applied.
        setResult(RESULT_CANCELED);
        finish();
        TransitionHelper.outToDownTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isFullscreen() {
        return appConfiguration.getValue().getToolbarConfigurations().getProduct().getToolbarInverted();
    }

    @Override
    protected void configureToolbar(ActionBar actionBar) {
        final Drawable close = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);
        if (close != null) {
            // Tints the close icon with the toolbar content color chosen for the current
            // fullscreen mode. If the drawable cannot be loaded, the default up indicator is kept.
            close.setColorFilter(new PorterDuffColorFilter(ResourcesCompat.getColor(getResources(), ToolbarColors.INSTANCE.getToolbarContentColor(isFullscreen()), null), PorterDuff.Mode.SRC_IN));
            actionBar.setHomeAsUpIndicator(close);
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The flag defaults to false, so an intent not built by getIntentBuilder shows the new
        // product title.
        if (getIntent().getBooleanExtra("is_edit", false)) {
            actionBar.setTitle(R.string.analyticsScreenName_editProducts);
        } else {
            actionBar.setTitle(R.string.new_product);
        }
        // Both the regular and the inverted toolbar are passed for tinting.
        tintNavigationIcon((Toolbar) findViewById(R.id.toolbar));
        tintNavigationIcon((Toolbar) findViewById(R.id.toolbar_inverted));
    }
}
