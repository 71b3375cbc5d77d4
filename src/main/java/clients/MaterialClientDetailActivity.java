/*
 * Hosts a ClientDetailFragment in a full-screen activity whose toolbar has a centered title.
 * onCreate applies the language code from the launching intent when one is present. It then
 * inflates the container layout, installs the toolbar as the action bar, and adds the fragment
 * only on a fresh start. Pressing back returns RESULT_OK with an empty intent and plays a backward
 * transition.
 */
package clients;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.Client;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.extensions.ResourceExtensionsKt;
import com.google.android.material.appbar.MaterialToolbar;
import com.model.ixvaza.config.AppConfiguration;
import com.model.ixvaza.model.ExtraKeys;
import com.model.ixvaza.model.MaterialLoginData;

import app.di.Injector;
import app.clients.ClientDetailFragment;

import kotlin.Lazy;

public class MaterialClientDetailActivity extends AppCompatActivity {
    /**
     * Resolved lazily through Injector. It is read only in onCreate, and only when a support
     * action bar exists, where the clients toolbar's inverted flag picks the colour of the back
     * arrow.
     */
    private final Lazy<AppConfiguration> appConfiguration = Injector.inject(AppConfiguration.class);

    private Toolbar createToolbar() {
        final MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleCentered(true);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleTextStyle);
        return toolbar;
    }

    /**
     * The result intent carries no extras, so the caller learns only RESULT_OK. onBackPressed does
     * not call super, so back presses close the activity only through this method's finish().
     */
    private void closeWithResult() {
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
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
        // Runs before the layout is inflated and before the title string is fetched with
        // getString.
        if (getIntent().hasExtra(ExtraKeys.APP_LANGUAGE_CODE)) {
            LanguageHelper.changeLanguage(getIntent().getStringExtra(ExtraKeys.APP_LANGUAGE_CODE), getApplicationContext(), getIntent().getStringExtra(ExtraKeys.APP_LANGUAGE_CODE));
        }

        setContentView(R.layout.toolbar_fragment_container_layout);

        // Must follow setContentView because createToolbar looks up R.id.toolbar in the inflated
        // layout, and findViewById returns null before that.
        setSupportActionBar(createToolbar());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.Cliente));

            getSupportActionBar().setHomeAsUpIndicator(ResourceExtensionsKt.toIconWithColorForToolbar(R.drawable.ic_arrow_back, getResources(),appConfiguration.getValue().getToolbarConfigurations().getClients().getToolbarInverted()));
        }

        String tag = "MaterialClientDetailFragment";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // After recreation the fragment manager restores the fragment under the same tag, so
        // adding it again would stack a duplicate. Both the savedInstanceState and tag checks
        // prevent that. The client and login data are cast from serializable extras, and two-pane
        // defaults to false when the extra is absent.
        if (savedInstanceState == null && fragment == null) {
            fragment = ClientDetailFragment.newInstance(
                    (Client) getIntent().getSerializableExtra(ExtraKeys.KEY_CLIENT),
                    (MaterialLoginData) getIntent().getSerializableExtra(ExtraKeys.KEY_MATERIAL_LOGIN_DATA),
                    getIntent().getBooleanExtra(ExtraKeys.KEY_TWO_PANE, false)
            );

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment, tag)
                    .commit();
        }
    }

}
