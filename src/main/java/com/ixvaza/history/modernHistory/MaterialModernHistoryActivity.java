package com.ixvaza.history.modernHistory;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.Client;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.model.ixvaza.model.Account;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;

/**
 * Hosts the history list for either a client or a staff user, chosen by intent extras. onCreate
 * applies an optional language extra, sets up the toolbar, and adds the fragment from
 * createFragment only on a first launch with no fragment already under the tag. The up button
 * closes the screen with a backward transition.
 */
public class MaterialModernHistoryActivity extends AppCompatActivity {

    protected Fragment createFragment() {
        // Recuperar los extras para instanciar el fragment.
        Client client = (Client) getIntent().getSerializableExtra(IxvazaConstants.KEY_CLIENT);
        Account staffUser = (Account) getIntent().getSerializableExtra(IxvazaConstants.KEY_STAFF_USER);

        // A client extra wins when both extras are present: a client id goes to the user-id
        // factory and a staff account id to the staff factory. When neither extra is present, an
        // IllegalStateException is thrown.
        if(client!= null){
           return  ModernHistoryFragment.newInstanceWithUserId((MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA), client.getId(), null);
        } else if(staffUser != null){
            return ModernHistoryFragment.newInstanceWithStaffUserId((MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA), staffUser.getId(), null);
        } else {
            throw new IllegalStateException("Se debe pasar un cliente o un StaffUser");
        }
    }

    protected String getFragmentTag() {
        // The same tag is used to add the fragment and to find it again after recreation.
        return "ModernHistoryFragment";
    }


    protected void configureActionBar(androidx.appcompat.app.ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.menu_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intento cambiar la configuración por el idioma guardado por parametro
        if (getIntent().hasExtra(IxvazaConstants.APP_LANGUAGE_CODE)) {
            // Runs before setContentView, ahead of the layout being inflated.
            LanguageHelper.changeLanguage(getIntent().getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE), getApplicationContext(), getIntent().getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE));
        }

        setContentView(R.layout.material_empty_layout);

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        configureActionBar(getSupportActionBar());

        Fragment savedFragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        // After recreation the fragment manager restores the fragment itself, so a new one is
        // added only when there is neither saved state nor a fragment under the tag; otherwise a
        // second list would be added to fragmentContainer.
        if (savedInstanceState == null && savedFragment == null) {
            Fragment detailFragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, detailFragment, getFragmentTag()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen rather than navigating to a parent, and is followed by a
                // backward animation.
                finish();
                // Set transition for back activity
                TransitionHelper.backwardTransition(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
