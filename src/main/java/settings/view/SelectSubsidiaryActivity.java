/*
 * Shows a subsidiary selection fragment built from a MaterialLoginData extra that must be on the
 * launching intent. The base class tags the fragment with getFragmentTag, and onBackPressed finds
 * it by that tag to forward the press. The toolbar's home item calls onBackPressed, so both the
 * arrow and the system back key reach the fragment's handler.
 */
package settings.view;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.ixvaza.viewutils.extensions.ResourceExtensionsKt;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.IxvazaConstants;

import navigation.BackPressListener;
import app.ui.subsidiary.SelectSubsidiaryFragment;

public class SelectSubsidiaryActivity  extends MaterialFloatingActivity {
    @Override
    protected Fragment createFragment() {
        // Without the login data extra, createFragment throws IllegalArgumentException, so the
        // screen cannot open.
        if (getIntent().hasExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)) {
            return SelectSubsidiaryFragment.newInstance((MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA));
        } else {
            throw new IllegalArgumentException("Datos de settings no recibidos");
        }
    }

    @Override
    public void onBackPressed() {
        final androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());

        // A fragment that is missing or lacks BackPressListener makes back presses throw
        // IllegalStateException, because there is no default back behaviour to fall back on.
        if (fragment != null && fragment instanceof BackPressListener) {
            ((BackPressListener) fragment).onBackPressed();
        } else {
            throw new IllegalStateException("fragment no implementa on back pressed");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragment handles back first, and then the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) { this.onBackPressed(); }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void configureToolbar(androidx.appcompat.app.ActionBar actionBar) {
        // The up indicator is set through getSupportActionBar() while the other calls use the
        // actionBar parameter, which assumes both refer to the same bar.
        Drawable icon = ResourceExtensionsKt.toIconWithColorForToolbar(R.drawable.ic_arrow_back, getResources(), R.color.toolbar_icons_color);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getString(R.string.Sucursal));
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
        return "SelectSubsidiaryFragment";
    }
}
