/*
 * Hosts the card-entry fragment for one of two flows, chosen by the MATERIAL_KEY_IS_PAYMENT intent
 * flag. A sale is built from the cart, facturator and installment extras. A refund or annulment of
 * a past operation is built from a history operation and an amount. onCreate reads the same extras
 * to set the toolbar title, then adds the fragment under a fixed tag that onBackPressed uses to
 * find it again. System back is left to the fragment, while the toolbar up arrow finishes the
 * activity directly with a backward transition.
 */
package com.ixvaza.payment.insertCardInformation.view;

import static com.model.ixvaza.model.IxvazaConstants.APP_LANGUAGE_CODE;
import static com.model.ixvaza.model.IxvazaConstants.KEY_FACTURATOR;
import static com.model.ixvaza.model.IxvazaConstants.KEY_HISTORY_OPERATION;
import static com.model.ixvaza.model.IxvazaConstants.KEY_MATERIAL_AMOUNT;
import static com.model.ixvaza.model.IxvazaConstants.KEY_MATERIAL_LOGIN_DATA;
import static com.model.ixvaza.model.IxvazaConstants.KEY_PAYMENT_OPTION;
import static com.model.ixvaza.model.IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT;
import static com.model.ixvaza.model.IxvazaConstants.MATERIAL_KEY_IS_PAYMENT;
import static com.model.ixvaza.model.IxvazaConstants.MATERIAL_KEY_IS_REFUND;
import static com.model.ixvaza.model.IxvazaConstants.SALE_CART_KEY;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.utils.TransitionHelper;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.MaterialSaleCart;

import fees.Installment2;

import navigation.BackPressListener;
import model.MaterialMoneyHelper;

public class InsertCardInformationActivity extends AppCompatActivity {
    /**
     * Reached only from the toolbar up arrow; system back goes through the fragment instead.
     */
    private void navigateBack() {
        finish();
        TransitionHelper.backwardTransition(this);
    }

    /**
     * Login data is required in both flows, and an IllegalArgumentException is thrown without it.
     * The payment branch never reads the refund or annulment flags. The other branch passes both
     * flags along, together with the amount that onCreate also shows in the title.
     */
    protected Fragment createFragment() {
        if (!getIntent().hasExtra(KEY_MATERIAL_LOGIN_DATA)) {
            throw new IllegalArgumentException("Firma: Datos de settings no recibidos");
        }
        MaterialLoginData loginData = (MaterialLoginData) getIntent().getSerializableExtra(KEY_MATERIAL_LOGIN_DATA);

        if (getIntent().getBooleanExtra(MATERIAL_KEY_IS_PAYMENT, false)) {
            MaterialSaleCart mSaleCart = (MaterialSaleCart) getIntent().getSerializableExtra(SALE_CART_KEY);
            Facturator facturator = (Facturator) getIntent().getSerializableExtra(KEY_FACTURATOR);
            Installment2 installment = (Installment2) getIntent().getSerializableExtra(KEY_PAYMENT_OPTION);

            return InsertCardInformationFragment.newInstance(loginData, mSaleCart, facturator, installment);
        } else {
            boolean isRefund = getIntent().getBooleanExtra(MATERIAL_KEY_IS_REFUND, false);
            boolean isAnnulment = getIntent().getBooleanExtra(MATERIAL_KEY_IS_ANNULMENT, false);
            HistoryOperation historyOperation = (HistoryOperation) getIntent().getSerializableExtra(KEY_HISTORY_OPERATION);
            MaterialMoney amount = (MaterialMoney) getIntent().getSerializableExtra(KEY_MATERIAL_AMOUNT);

            return InsertCardInformationFragment.newInstance(loginData, historyOperation, amount, isAnnulment, isRefund);
        }
    }

    /**
     * The fragment stored under getFragmentTag() must implement BackPressListener, since it is
     * cast without a check; it alone decides what back does, as super is not called.
     */
    @Override
    public void onBackPressed() {
        ((BackPressListener) getSupportFragmentManager().findFragmentByTag(getFragmentTag())).onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is switched before setContentView so the inflated layout and the strings
        // read below use the chosen locale.
        if (getIntent().hasExtra(APP_LANGUAGE_CODE)) {
            LanguageHelper.changeLanguage(getIntent().getStringExtra(APP_LANGUAGE_CODE), getApplicationContext(), getIntent().getStringExtra(APP_LANGUAGE_CODE));
        }
        setContentView(R.layout.toolbar_fragment_container_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (getIntent().getBooleanExtra(MATERIAL_KEY_IS_PAYMENT, false)) {
            MaterialSaleCart cart = (MaterialSaleCart) getIntent().getSerializableExtra(SALE_CART_KEY);
            Facturator facturator = (Facturator) getIntent().getSerializableExtra(KEY_FACTURATOR);
            // For a sale, the title is the cart base that the facturator computes from the cart,
            // formatted as money.
            getSupportActionBar().setTitle(MaterialMoneyHelper.asString(facturator.calculateCartBase(cart)));
        } else {
            MaterialMoney amount = (MaterialMoney) getIntent().getSerializableExtra(KEY_MATERIAL_AMOUNT);
            // Refunds and annulments show the amount with a leading minus.
            getSupportActionBar().setTitle("-" + MaterialMoneyHelper.asString(amount));
            // Any non-payment flow without the refund flag gets the annulment subtitle, whatever
            // MATERIAL_KEY_IS_ANNULMENT holds.
            if (getIntent().getBooleanExtra(MATERIAL_KEY_IS_REFUND, false))
                getSupportActionBar().setSubtitle(getString(R.string.activity_payment_renfund_subtitle));
            else
                getSupportActionBar().setSubtitle(getString(R.string.activity_payment_annulment_subtitle));
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());

        // After recreation the fragment manager restores the fragment itself. A new one is added
        // only on a first start with nothing under the tag; otherwise two fragments would stack in
        // the container.
        if (savedInstanceState == null && fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment, getFragmentTag()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        }
        // Even after navigateBack handles the home item, the item is still passed to super, and
        // super's result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The same tag is used to add the fragment in onCreate and to look it up in onCreate and
     * onBackPressed, so every use must agree.
     */
    protected String getFragmentTag() {
        return "InsertCardInformationFragment";
    }
}
