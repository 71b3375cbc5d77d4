/*
 * Hosts the period picker for the history screen: it builds a SelectPeriodFragment from the period
 * and from/to dates carried as extras on its launching intent, and hands the fragment's result
 * back to the caller. The fragment reports a choice through onPeriodSelected, which sets RESULT_OK
 * with the fragment's intent and closes the screen. Back and the toolbar home button close it
 * without a result. Date picker results that arrive at the activity are forwarded to the fragment
 * found under getFragmentTag(). Each close path plays a slide-down transition on tablets and a
 * backward transition otherwise.
 */
package history;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.DatePickerDialogFragment;
import com.ixvaza.viewutils.activity.MaterialFloatingActivity;

import java.util.Date;

import app.bitmap.BitmapUtils;

public class MaterialHistorySelectPeriodActivity extends MaterialFloatingActivity implements SelectPeriodFragment.OnPeriodSelectedListener, DatePickerDialogFragment.DatePickerCallback
{
    /**
     * Enum serialization stores the constant name, so renaming a constant breaks values already
     * held in intents or saved state.
     */
    public enum Period {TODAY, LAST_WEEK, LASTH_MONTH, CUSTOM};

    @Override
    public void onPeriodSelected(Intent intent)
    {
        // The result is set before finish() so the caller receives RESULT_OK together with the
        // intent holding the period and date extras.
        setResult(RESULT_OK, intent);

        finish();
        navigateBack();
    }

    @Override
    protected Fragment createFragment()
    {
        // Each extra is passed only when present, otherwise null, and the fragment then falls back
        // to LAST_WEEK and to empty date fields.
        return SelectPeriodFragment.newInstance(getIntent().hasExtra("com.ixvaza.history.selectPeriod") ? (Period) getIntent().getSerializableExtra("com.ixvaza.history.selectPeriod") : null,
                                                            getIntent().hasExtra("com.ixvaza.history.selectDateFrom") ? (Date) getIntent().getSerializableExtra("com.ixvaza.history.selectDateFrom") : null,
                                                            getIntent().hasExtra("com.ixvaza.history.selectDateTo") ? (Date) getIntent().getSerializableExtra("com.ixvaza.history.selectDateTo") : null);
    }

    @Override
    public void onBackPressed()
    {
        // No result is set on this path, so the caller gets the activity's default canceled
        // result.
        super.onBackPressed();

        finish();
        navigateBack();
    }

    private void navigateBack()
    {
        // Tablets get a downward exit that matches the cancel icon set in configureToolbar; phones
        // get the backward slide.
        if(getResources().getBoolean(R.bool.isTablet))
            TransitionHelper.outToDownTransition(this);
        else
            TransitionHelper.backwardTransition(this);
    }

    @Override
    public void onDateSet(Date date)
    {
        // If no fragment under this tag implements the callback, the picked date is dropped.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        if(currentFragment != null && currentFragment instanceof DatePickerDialogFragment.DatePickerCallback)
            ((DatePickerDialogFragment.DatePickerCallback) currentFragment).onDateSet(date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home/up button acts like back: it closes without a result and plays the exit
        // transition.
        if (item.getItemId() == android.R.id.home) {
            finish();
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void configureToolbar(ActionBar actionBar)
    {
        actionBar.setTitle(R.string.period);

        if(getResources().getBoolean(R.bool.isTablet))
        {
            // On tablets the up arrow is replaced by a cancel icon tinted with the toolbar icon
            // color.
            Drawable dismissIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.z_content_cancelar, null);


            BitmapUtils.tintDrawable(dismissIcon, ResourcesCompat.getColor(getResources(), R.color.toolbar_icons_color, null));
            actionBar.setHomeAsUpIndicator(dismissIcon);
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    protected String getFragmentTag()
    {
        // onDateSet looks the fragment up by this tag, so changing it changes that lookup.
        return "MaterialModernHistorySelectPeriodFragment";
    }

    @Override
    protected boolean isFullscreen()
    {
        return false;
    }

    @Override
    protected boolean isToolbarVisible()
    {
        return true;
    }
}
