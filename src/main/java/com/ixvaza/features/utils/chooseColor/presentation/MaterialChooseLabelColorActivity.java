/*
 * Hosts the color-picker fragment in a floating activity. getIntentBuilder packs the current color
 * under key_color_picked, and createFragment reads that same key from the intent extras to seed
 * the fragment. The toolbar follows the choose-label-color toolbar configuration, whose inverted
 * flag decides fullscreen mode and, on tablets, the tint of the close icon.
 */
package com.ixvaza.features.utils.chooseColor.presentation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixvaza.features.utils.chooseColor.R;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.ixvaza.viewutils.toolbar.ToolbarColors;
import com.model.ixvaza.config.AppConfiguration;
import com.utils.ixvaza.architecture.ActivityIntentBuilder;

import app.bitmap.BitmapUtils;
import app.di.Injector;
import app.result.IntentBuilder;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Lazy;

public class MaterialChooseLabelColorActivity extends MaterialFloatingActivity {

    /**
     * The configuration is resolved through the injector on the first getValue call, not when the
     * activity is constructed.
     */
    private final Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);

    public static IntentBuilder getIntentBuilder(final String pickedColor) {
        final Bundle bundle = new Bundle();
        bundle.putString("key_color_picked", pickedColor);
        final ActivityIntentBuilder newIntent = new ActivityIntentBuilder();
        newIntent.setClass(MaterialChooseLabelColorActivity.class).setData(bundle);
        return newIntent;
    }

    @Override
    protected Fragment createFragment() {
        // A missing extra gives null here, and the fragment then finds no match and ticks the
        // first color.
        return MaterialChooseLabelColorFragment.newInstance( getIntent().getStringExtra("key_color_picked"));
    }

    @Override
    protected String getFragmentTag() {
        return MaterialChooseLabelColorFragment.TAG;
    }

    @Override
    protected boolean isFullscreen() {
        return appConfiguration.getValue().getToolbarConfigurations().getChooseLabelColor().getToolbarInverted();
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void configureToolbar(final androidx.appcompat.app.ActionBar toolbar) {
        toolbar.setTitle("Selecciona un color");

        // Only tablets swap the up indicator for the tinted close icon, while other devices keep
        // the indicator the toolbar already has.
        if( getResources().getBoolean(R.bool.isTablet)){
            final Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);
            final int contentColor = ResourcesCompat.getColor(getResources(),
                    ToolbarColors.INSTANCE.getToolbarContentColor(appConfiguration.getValue().getToolbarConfigurations().getChooseLabelColor().getToolbarInverted()), null);
            // Tints the close icon in place with the toolbar content color
            BitmapUtils.tintDrawable(icon,contentColor);
            toolbar.setHomeAsUpIndicator(icon);
        }

        // Together these flags show the home button and make a tap report android.R.id.home, which
        // the fragment's onOptionsItemSelected handles.
        toolbar.setDisplayHomeAsUpEnabled(true);
        toolbar.setDisplayShowHomeEnabled(true);

        // Both toolbar views get their navigation icon tinted, because this method does not pick
        // which of them is on screen.
        final Toolbar invertedLayout = findViewById(R.id.toolbar_inverted);
        tintNavigationIcon(invertedLayout);

        final Toolbar toolbarLayout = findViewById(R.id.toolbar);
        tintNavigationIcon(toolbarLayout);
    }


}
