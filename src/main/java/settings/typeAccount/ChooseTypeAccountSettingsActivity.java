/*
 * Shows an account-type fragment built from a MaterialLoginData extra on the launching intent. The
 * base class tags the fragment with getFragmentTag, and onBackPressed finds it by that tag to pass
 * the press on. The toolbar's home arrow goes through the same back path.
 */
package settings.typeAccount;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.IxvazaConstants;

import navigation.BackPressListener;

public class ChooseTypeAccountSettingsActivity extends MaterialFloatingActivity {
    @Override
    protected Fragment createFragment() {
        // Checking hasExtra first makes a launch without login data fail with
        // IllegalArgumentException at fragment creation.
        if (getIntent().hasExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)) {
            final MaterialLoginData loginData = (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        return ChooseTypeAccountSettingsFragment.Companion.newInstance(loginData);
        } else {
            throw new IllegalArgumentException("Datos de settings no recibidos");
        }
    }

    @Override
    public void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());

        // There is no fallback to default back handling, so a fragment that is missing or lacks
        // BackPressListener makes every back press throw IllegalStateException.
        if (fragment != null && fragment instanceof BackPressListener) {
            ((BackPressListener) fragment).onBackPressed();
        } else {
            throw new IllegalStateException("fragment no implementa on back pressed");
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item runs the fragment's back handling and then still returns the superclass
        // result.
        if (item.getItemId() == android.R.id.home) { this.onBackPressed(); }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void configureToolbar(androidx.appcompat.app.ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(getString(R.string.tipo_de_cuenta));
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
        return "ChooseTypeAccountSettingsFragment";
    }
}
