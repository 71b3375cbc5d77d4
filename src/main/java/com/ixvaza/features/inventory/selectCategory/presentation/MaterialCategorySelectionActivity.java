/*
 * Hosts the category picker as a floating, non-fullscreen window with a visible toolbar. Callers
 * get an IntentBuilder carrying the required data. The activity supplies a fresh
 * MaterialCategorySelectionFragment under that fragment's tag. The fragment reads the data back
 * from this activity's intent and finishes the activity with the chosen hash.
 */
package com.ixvaza.features.inventory.selectCategory.presentation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.bitmap.BitmapUtils;
import app.result.IntentBuilder;

import com.ixvaza.features.inventory.selectCategory.R;
import com.ixvaza.features.inventory.selectCategoryPublic.model.SelectCategoryRequiredData;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.utils.ixvaza.architecture.ActivityIntentBuilder;

public class MaterialCategorySelectionActivity extends MaterialFloatingActivity {

    public static IntentBuilder getIntentBuilder(SelectCategoryRequiredData requiredData) {
        Bundle extras = new Bundle();
        // The key is the fragment's KEY_REQUIRED_DATA because the fragment looks up exactly that
        // key with getSerializableExtra on the activity intent; any other key would leave its
        // required data null.
        extras.putSerializable(MaterialCategorySelectionFragment.KEY_REQUIRED_DATA, requiredData);

        ActivityIntentBuilder builder = new ActivityIntentBuilder();
        builder.setClass(MaterialCategorySelectionActivity.class)
                .setData(extras);
        return builder;
    }

    @Override
    protected Fragment createFragment() {
        return new MaterialCategorySelectionFragment();
    }

    @Override
    protected String getFragmentTag() {
        return MaterialCategorySelectionFragment.TAG;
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
    protected void configureToolbar(ActionBar actionBar) {
        actionBar.setTitle(R.string.activity_category_title);
        // On tablets the up arrow is replaced by a close icon tinted with the enabled menu item
        // colour; other devices keep the default indicator.
        if (getResources().getBoolean(R.bool.isTablet)) {
            Drawable closeIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);
            BitmapUtils.tintDrawable(closeIcon, ResourcesCompat.getColor(getResources(), R.color.enabled_menu_item, null));
            actionBar.setHomeAsUpIndicator(closeIcon);
        }
        // Home-as-up is enabled on every device so toolbar taps arrive as android.R.id.home, which
        // the fragment treats as closing without a selection.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }
}
