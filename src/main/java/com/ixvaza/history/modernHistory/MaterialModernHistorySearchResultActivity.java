package com.ixvaza.history.modernHistory;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvaza.common.view.DrawerMenuListener;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.IxvazaConstants;

/**
 * Hosts a single ModernHistoryFragment built from the intent extras. The drawer menu callbacks do
 * nothing here.
 */
public class MaterialModernHistorySearchResultActivity extends AppCompatActivity implements DrawerMenuListener {


    @Override
    public void onBackPressed()
    {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().U0();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query extra is mandatory. Starting this screen without it fails at once rather than
        // building a fragment with no query.
        if (!getIntent().hasExtra("com.ixvaza.query_data")) {
            throw new IllegalArgumentException("Query string missing");
        }

        setContentView(R.layout.material_modern_history_search_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String queryData = getIntent().getStringExtra("com.ixvaza.query_data");
        // getIntExtra needs a primitive default, so -1 stands for "absent" and is turned into null
        // below. A real id of -1 is therefore treated as missing.
        Integer maybeClientId = getIntent().getIntExtra(IxvazaConstants.KEY_CLIENT_ID, -1);
        Integer maybeUserId = getIntent().getIntExtra(IxvazaConstants.KEY_STAFF_USER_ID, -1);
        maybeClientId = maybeClientId == -1? null : maybeClientId;
        maybeUserId = maybeUserId == -1? null : maybeUserId;
        MaterialLoginData materialLoginData = (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);


        if (savedInstanceState == null) {
            // A staff user id takes precedence. The client id may still be null when neither extra
            // was passed.
            ModernHistoryFragment fragment = maybeUserId != null
                    ? ModernHistoryFragment.newInstanceWithStaffUserId(materialLoginData, maybeUserId, queryData)
                    : ModernHistoryFragment.newInstanceWithUserId(materialLoginData, maybeClientId, queryData);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.u(R.id.content_frame, fragment, ModernHistoryFragment.class.toString());
            transaction.j();
        } else {
            // On recreation the fragment manager has already restored the fragment, so it is
            // looked up by the same tag used when it was first added. The tag strings must stay
            // identical.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(ModernHistoryFragment.class.toString());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.u(R.id.content_frame, fragment, ModernHistoryFragment.class.toString());
            transaction.j();
        }
    }

    @Override
    public void lockMenu() {
        return;
    }

    @Override
    public void unlockMenu() {
        return;
    }
}
