/*
 * Shows a ComplementaryCodeFragment created from a string extra of the launching intent. The
 * screen has a visible, non-fullscreen toolbar whose up arrow behaves like back.
 */
package mitaVan.view;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;

import app.navigation.ComplementaryCodeFragment;

public class LoadFundsActivity extends MaterialFloatingActivity {

	@Override
	protected String getFragmentTag() {
		return "LOAD_FUNDS_FRAGMENT_TAG";
	}

	@Override
	protected Fragment createFragment() {
		// getStringExtra returns null when the intent has no such extra, so the fragment can be
		// created with a null code.
		return ComplementaryCodeFragment.newInstance(getIntent().getStringExtra("KEY_COMPLEMENTARY_CODE"));
	}

	@Override
	public void onBackPressed() {
		// Closes the activity, then applies the backward transition.
		finish();
		TransitionHelper.backwardTransition(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow is routed to the same close path as back; the item still goes to the
		// superclass afterwards, and its result is returned.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void configureToolbar(ActionBar actionBar) {
		// Turns on the up arrow that onOptionsItemSelected handles as android.R.id.home.
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.load_funds);
	}

	@Override
	protected boolean isFullscreen() {
		return false;
	}

	@Override
	protected boolean isToolbarVisible() {
		return true;
	}
}
