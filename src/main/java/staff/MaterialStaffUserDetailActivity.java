/*
 * Hosts the staff user detail fragment on its own screen under a centered toolbar. onCreate sets
 * the layout, installs the toolbar as the action bar with a colored up arrow, and adds the
 * fragment only on a fresh start. Back press closes the screen with RESULT_OK and runs the
 * backward transition.
 */
package staff;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.extensions.ResourceExtensionsKt;
import com.google.android.material.appbar.MaterialToolbar;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.Account;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

import app.di.Injector;
import app.staff.StaffUserDetailFragment;

import kotlin.Lazy;

/**
 * Full-screen host for StaffUserDetailFragment, built from the staff user, login data and two-pane
 * extras that StaffListFragment sends on a phone.
 */
public class MaterialStaffUserDetailActivity extends AppCompatActivity {
    /**
     * Resolved lazily; it is first read when onCreate colors the up arrow from the staff toolbar's
     * inverted flag.
     */
    private final Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);

    /**
     * Must run after setContentView, since R.id.toolbar is looked up in that layout; the cast to
     * MaterialToolbar gives access to the centered title.
     */
    private Toolbar createToolbar() {
        final MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleCentered(true);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleTextStyle);
        return toolbar;
    }

    /**
     * The result is always RESULT_OK with an empty intent, so the caller learns only that the
     * screen closed. The transition runs after finish so it animates the exit.
     */
    private void closeWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
        TransitionHelper.backwardTransition(this);
    }

    @Override
    public void onBackPressed() {
        closeWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_fragment_container_layout);

        setSupportActionBar(createToolbar());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.menu_staff));
            getSupportActionBar().setHomeAsUpIndicator(ResourceExtensionsKt.toIconWithColorForToolbar(R.drawable.ic_arrow_back, getResources(), appConfiguration.getValue().getToolbarConfigurations().getStaff().getToolbarInverted()));
        }

        String tag = "MaterialStaffUserDetailFragment";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // After recreation the fragment manager restores the fragment under the same tag, so
        // adding it again would stack a second copy. A missing two-pane extra reads as false.
        if (savedInstanceState == null && fragment == null) {
            fragment = StaffUserDetailFragment.newInstance(
                    (Account) getIntent().getSerializableExtra(IxvazaConstants.KEY_STAFF_USER),
                    (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA),
                    getIntent().getBooleanExtra(IxvazaConstants.KEY_TWO_PANE, false)
            );

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment, tag)
                    .commit();
        }
    }
}
