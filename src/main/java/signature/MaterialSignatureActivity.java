/*
 * Hosts the signature-capture screen. A caller builds the launch intent from a
 * MaterialSignatureRequest through createIntentBuilder, and onCreate later reads those same extras
 * back in createFragment to build MaterialSignatureFragment. The bundle keys written by the
 * builder and read by createFragment must stay identical, or the fragment receives null or default
 * values. onCreate sets the window up for phone or tablet, inflates the container layout and adds
 * the fragment once. Back presses are swallowed, so leaving the screen depends on the fragment
 * finishing the activity.
 */
package signature;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.utils.ixvaza.architecture.ActivityIntentBuilder;

import app.payment.card.CardData;

import model.MaterialSignatureRequest;

public class MaterialSignatureActivity extends AppCompatActivity {

    /**
     * Packs every field of the request into one Bundle under the keys that createFragment reads.
     * Serializable values must really be Serializable, or Bundle writes fail when the intent is
     * parcelled. The nested invocation bundle is stored with putBundle and read back with
     * getBundleExtra.
     */
    public static ActivityIntentBuilder createIntentBuilder(MaterialSignatureRequest request) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, request.getMaterialLoginData());
        bundle.putSerializable(IxvazaConstants.KEY_OPERATION_ID, request.getOperationId());
        bundle.putSerializable("key_signature_model", request.getMaterialSignatureViewData());
        bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT, request.getOperationAmount());
        bundle.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, request.isAnnulment());
        bundle.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_REFUND, request.isRefund());
        bundle.putSerializable("openpay.intent.send_receipt", request.getSendReceipt());
        bundle.putBundle("openpay.intent.bundle_extra", request.getInvocationBundle());
        bundle.putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, request.getCardData());
        bundle.putSerializable(IxvazaConstants.KEY_HOLDER_DOCUMENT, request.getHolderDocument());
        bundle.putSerializable("com.ixvaza.sdk_response", request.getSdkResponse());
        ActivityIntentBuilder intentBuilder = new ActivityIntentBuilder();
        intentBuilder.setClass(MaterialSignatureActivity.class);
        intentBuilder.setData(bundle);
        return intentBuilder;
    }


    /**
     * Only the login data, operation id and signature view data are required; a missing one throws
     * IllegalArgumentException from onCreate and crashes the launch. Every other extra is optional
     * and falls back to a default.
     */
    protected Fragment createFragment() {
        if (!getIntent().hasExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)) {
            throw new IllegalArgumentException("Firma: Datos de settings no recibidos");
        }
        if (!getIntent().hasExtra(IxvazaConstants.KEY_OPERATION_ID)) {
            throw new IllegalArgumentException("Firma: operation id no recibido");
        }
        if (!getIntent().hasExtra("key_signature_model")) {
            throw new IllegalArgumentException("Firma: datos de pantalla no recibidos");
        }

        MaterialLoginData materialLoginData = (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        // A missing or non-int value yields 0 here, but the hasExtra check above already requires
        // the key.
        int operationId = getIntent().getIntExtra(IxvazaConstants.KEY_OPERATION_ID, 0);
        MaterialSignatureViewData materialSignatureModel = (MaterialSignatureViewData) getIntent().getSerializableExtra("key_signature_model");
        // Absent serializable or string extras come back as null and are passed to the factory as
        // null.
        MaterialMoney materialMoney = (MaterialMoney) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT);
        String authorizationKey = getIntent().getStringExtra("AUTHORIZATION_KEY");
        String holderDocument = getIntent().getStringExtra(IxvazaConstants.KEY_HOLDER_DOCUMENT);
        CardData cardData = (CardData) getIntent().getSerializableExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY);
        String sdkResponse = getIntent().getStringExtra("com.ixvaza.sdk_response");

        return MaterialSignatureFragment.Factory.newInstance(
                materialLoginData,
                operationId,
                materialSignatureModel,
                materialMoney,
                getIntent().getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, false),
                getIntent().getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, false),
                getIntent().getBundleExtra("openpay.intent.bundle_extra"),
                getIntent().getBooleanExtra("openpay.intent.send_receipt", true),
                cardData,
                holderDocument,
                sdkResponse,
                authorizationKey
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before any resources are read or the layout is inflated, and
        // only when the caller supplied a code.
        if (getIntent().hasExtra(IxvazaConstants.APP_LANGUAGE_CODE)) {
            LanguageHelper.changeLanguage(getIntent().getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE),
                    getApplicationContext(), getIntent().getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE));
        }
        Resources resources = getResources();
        // Fullscreen is used only on phones. Tablets keep the status bar and show the toolbar as
        // the action bar instead.
        if (!resources.getBoolean(R.bool.isTablet)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.material_fragment_container_full_screen_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);

        if (getResources().getBoolean(R.bool.isTablet)) {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        // After a configuration change the FragmentManager restores the fragment under this tag.
        // Creating a fragment only when there is no saved state and none is found prevents a
        // second copy from being stacked in the container.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        if (savedInstanceState == null && fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment, getFragmentTag()).commit();
        }
    }

    protected String getFragmentTag() {
        return "MaterialSignatureFragment";
    }

    /**
     * Overriding without calling super leaves the activity open when Back is pressed.
     */
    @Override
    public void onBackPressed() {

    }
}
