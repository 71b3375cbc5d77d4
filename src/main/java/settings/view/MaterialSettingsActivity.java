/*
 * Opens the account settings screen. createIntentBuilder gives callers a builder aimed at this
 * class, and createFragment supplies a new MaterialSettingsFragment that the base class shows
 * under the tag from getFragmentTag. Back presses look the fragment up by that same tag and hand
 * the press to it, so the fragment must implement BackPressListener. The toolbar gets a custom
 * title style and a tinted back icon.
 */
package settings.view;

import android.graphics.drawable.Drawable;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.utils.ixvaza.architecture.ActivityIntentBuilder;

import app.settings2.MaterialSettingsFragment;
import app.bitmap.BitmapUtils;
import app.result.IntentBuilder;
import androidx.core.content.res.ResourcesCompat;
import navigation.BackPressListener;

public class MaterialSettingsActivity extends MaterialFloatingActivity {



    /**
     * The returned builder has only its target class set, and it is typed as the general
     * IntentBuilder.
     */
    public static IntentBuilder createIntentBuilder() {
        ActivityIntentBuilder ib = new ActivityIntentBuilder();
        ib.setClass(MaterialSettingsActivity.class);
        return ib;
    }

    @Override
    protected androidx.fragment.app.Fragment createFragment() {
        return MaterialSettingsFragment.newInstance();
    }

    @Override
    public void onBackPressed() {
        final androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());

        // instanceof is false for null, so a missing fragment also ends in IllegalStateException
        // rather than in default back handling.
        if (fragment instanceof BackPressListener) {
            ((BackPressListener) fragment).onBackPressed();
        } else {
            throw new IllegalStateException("fragment no implementa on back pressed");
        }
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected String getFragmentTag() {
        return "MaterialSettingsFragment";
    }

    @Override
    protected boolean hasCustomTitleStyle() {
        return true;
    }

    @Override
    protected int getTitleTextStyle() {
        return R.style.ToolbarTitleTextStyle;
    }

    @Override
    protected void configureToolbar(androidx.appcompat.app.ActionBar actionBar) {
        // The icon is loaded with a null theme and tinted with toolbar_icons_color before it
        // becomes the up indicator.
        Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_go_back_settings, null);
        final int colorPrimary = ResourcesCompat.getColor(getResources(),R.color.toolbar_icons_color,null);
        BitmapUtils.tintDrawable(icon,colorPrimary);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(icon);
        actionBar.setTitle(R.string.mi_cuenta);
    }
}
