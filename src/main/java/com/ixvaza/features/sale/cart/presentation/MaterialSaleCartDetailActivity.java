/*
 * Hosts the cart detail fragment and hands the cart back to the activity that launched it. On
 * creation it reads the cart and facturator from the launching intent, seeds the SaleCartViewModel
 * with the cart, and starts observing checkout requests. The fragment is added only on a fresh
 * start. Both ways out put the view model's current cart in a RESULT_OK intent. Only the checkout
 * path also sets CHECKOUT_REQUESTED to true, and it fades out instead of using the back
 * transition.
 */
package com.ixvaza.features.sale.cart.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixvaza.features.sale.cart.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;
import com.google.android.material.appbar.MaterialToolbar;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;

import kotlin.Lazy;

import kotlin.LazyKt;

import fragment.viewmodel.ViewModelDelegates;

public class MaterialSaleCartDetailActivity extends AppCompatActivity {

    /**
     * Result extra key, set to true only when leaving through a checkout request.
     */
    public static String CHECKOUT_REQUESTED = "CHECKOUT_REQUESTED";

    private Lazy<SaleCartViewModel> viewModel;

    public MaterialSaleCartDetailActivity() {
        // No view model is built here; the returned Lazy resolves it on the first getViewModel
        // call.
        viewModel = ViewModelDelegates.ownerViewModels(LazyKt.lazyOf(this), SaleCartViewModel.class);
    }

    private SaleCartViewModel getViewModel() {
        return viewModel.getValue();
    }

    private Toolbar setupToolbar() {
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleCentered(true);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleTextStyle);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        return toolbar;
    }

    private void finishWithCart(MaterialSaleCart saleCart) {
        Intent resultIntent = new Intent();
        // The cart sent back is read from the view model, not taken from the parameter.
        resultIntent.putExtra(IxvazaConstants.SALE_CART_KEY, getViewModel().getSaleCart());
        resultIntent.putExtra(MaterialSaleCartDetailActivity.CHECKOUT_REQUESTED, true);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        // Back and up leave without CHECKOUT_REQUESTED, so the caller can tell a plain exit from a
        // checkout.
        resultIntent.putExtra(IxvazaConstants.SALE_CART_KEY, getViewModel().getSaleCart());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        TransitionHelper.backwardTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_sale_cart_detail_activity_layout);

        // The toolbar must be installed as the support action bar first, or getSupportActionBar
        // has nothing to return.
        setSupportActionBar(setupToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_cart);

        ActivityExtensionsKt.setStatusBarColor(this);

        MaterialSaleCart saleCart = (MaterialSaleCart) getIntent().getSerializableExtra(IxvazaConstants.SALE_CART_KEY);
        MaterialLoginData loginData = (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        Facturator facturator = (Facturator) getIntent().getSerializableExtra(IxvazaConstants.KEY_FACTURATOR);

        // Seeding comes before the observer is registered, so checkout handling starts from the
        // intent's cart.
        getViewModel().initViewModelWith(saleCart);
        getViewModel().observeCheckoutRequest(this, this::finishWithCart);

        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("SaleCartDetailFragment");

        // After recreation the fragment manager restores the fragment under this same tag, and
        // adding it again would stack a second copy. The tag matches the fragment's TAG constant.
        if (savedInstanceState == null && existingFragment == null) {
            // false selects single-pane mode, in which the fragment shows the payment button.
            MaterialSaleCartDetailFragment fragment = MaterialSaleCartDetailFragment.newInstance(facturator,false);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment, "SaleCartDetailFragment")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the same exit as back, so the cart is still returned.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The view model writes its state before the activity's own state is saved.
        getViewModel().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
