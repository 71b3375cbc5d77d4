/*
 * Shows the sale summary screen in a plain toolbar activity. It builds the fragment from intent
 * extras and can switch the app language before any view is inflated. The fragment is added only
 * on first creation; after recreation the fragment manager restores it. The toolbar home button
 * behaves like the system back action.
 */
package checkout.saleSummary;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.LanguageHelper;
import com.ixvaza.viewutils.extensions.ActivityExtensionsKt;
import com.ixvaza.viewutils.extensions.ResourceExtensionsKt;
import com.model.ixvaza.checkout.facturators.Facturator;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialSaleCart;
import app.checkout.ui.SaleSummaryFragment;

public class SaleSummaryWoPaymentMethodsActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The language is changed before setContentView, so the inflated layout uses the new locale.
    // The same extra is passed as both the first and third argument.
    if (getIntent().hasExtra(IxvazaConstants.APP_LANGUAGE_CODE)) {
      LanguageHelper.changeLanguage(
          getIntent().getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE),
          this.getApplicationContext(),
          getIntent().getStringExtra(IxvazaConstants.APP_LANGUAGE_CODE)
      );
    }

    // The layout must contain both the toolbar and fragmentContainer ids used below.
    setContentView(R.layout.toolbar_fragment_container_layout);

    ActivityExtensionsKt.setStatusBarColor(this);

    setSupportActionBar(findViewById(R.id.toolbar));
    Drawable upArrow = ResourceExtensionsKt.toIconWithColorForToolbar(
        R.drawable.ic_arrow_back,
        getResources(),
        R.color.toolbar_icons_color
    );
    
    // getSupportActionBar is non-null here because setSupportActionBar was just called with the
    // layout's toolbar.
    getSupportActionBar().setHomeAsUpIndicator(upArrow);



    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.resumen_text));

    Fragment saleSummaryFragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());

    // The fragment is added only when both checks pass. After a configuration change the restored
    // fragment already exists under this tag, and adding it again would stack a duplicate.
    if (savedInstanceState == null && saleSummaryFragment == null) {
      Fragment fragment = createSaleSummaryFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragmentContainer, fragment, getFragmentTag())
          .commit();
    }
  }

  /**
   * The same tag is used both for the lookup in onCreate and for the add transaction, so an
   * override changes both together.
   */
  protected String getFragmentTag() {
    return "SaleSummaryFragmentTag";
  }

  protected Fragment createSaleSummaryFragment() {
    // Login data is the only required extra, and without it this throws IllegalArgumentException.
    // The cart, facturator and external reference are passed as null when absent.
    if (!getIntent().hasExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)) {
      throw new IllegalArgumentException("Firma: Datos de settings no recibidos");
    }

    return SaleSummaryFragment.newInstance(
        (MaterialLoginData) getIntent().getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA),
        (MaterialSaleCart) getIntent().getSerializableExtra(IxvazaConstants.SALE_CART_KEY),
        (Facturator) getIntent().getSerializableExtra(IxvazaConstants.KEY_FACTURATOR),
        getIntent().getStringExtra(IxvazaConstants.KEY_SDK_EXT_REF)
    );
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Routing home through the back dispatcher makes the toolbar arrow follow the same back
    // handling as the system key.
    if (item.getItemId() == android.R.id.home) {
      getOnBackPressedDispatcher().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
