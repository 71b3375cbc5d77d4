/*
 * Hosts a plan detail fragment in a floating activity. createFragment unwraps a PaymentMethodPlan
 * from the launching intent and hands it to the fragment factory, and the base class shows that
 * fragment under the tag REFERENCE. Back presses look the fragment up by the same tag.
 */
package settings.payment_terms.plan_detail;

import android.content.Intent;
import android.os.Parcelable;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan;

import navigation.BackPressListener;
import org.parceler.Parcels;

public class PlanDetailActivity extends MaterialFloatingActivity {
    @Override
    protected androidx.fragment.app.Fragment createFragment() {
        Intent intent = getIntent();
        // If the intent has no extra under this key, getParcelableExtra returns null and that null
        // goes on to Parcels.unwrap.
        Parcelable planDetailData = intent.getParcelableExtra("PAYMENT_METHOD_PLAN_KEY");
        PaymentMethodPlan planDetailInstance = (PaymentMethodPlan) Parcels.unwrap(planDetailData);
        return PlanDetailFragment.Factory.newInstance(planDetailInstance);
    }

    @Override
    public void onBackPressed() {
        ((BackPressListener) getSupportFragmentManager().findFragmentByTag(REFERENCE)).onBackPressed();
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected String getFragmentTag() {
        return REFERENCE;
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }



    private final static String REFERENCE = "PLAN_DETAIL_FRAGMENT_TAG";

    @Override
    protected void configureToolbar(androidx.appcompat.app.ActionBar actionBar) {
        actionBar.setTitle(R.string.terms_with_credit);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
