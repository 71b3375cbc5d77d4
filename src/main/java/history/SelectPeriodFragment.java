/*
 * Lets the user pick a history period from four options (today, last week, last month or a custom
 * range). When the toolbar filter button is pressed, it turns that choice into an Intent carrying
 * the period and concrete from/to dates, and passes it to the hosting OnPeriodSelectedListener.
 * The chosen option lives in selectedPeriod, which is restored from saved state first, then from
 * the arguments, and otherwise stays LAST_WEEK. Custom dates exist only as formatted text in two
 * views and are parsed back with dateFormat whenever they are needed. Date picks go through
 * showDatePicker, which remembers the target view in pendingDateView so that onDateSet can write
 * the picked date there.
 */
package history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger;
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent;
import com.ixvaza.mpossdk.R;
import com.ixvaza.view.DatePickerDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import app.di.Injector;
import app.bitmap.BitmapUtils;
import app.ui.theme.TypefaceProvider;

public class SelectPeriodFragment extends Fragment implements DatePickerDialogFragment.DatePickerCallback
{
    public interface OnPeriodSelectedListener
    {
        void onPeriodSelected(Intent intent);
    }

    /**
     * Shared formatter that both shows dates and parses them back from the views. The pattern has
     * no time fields, so a parsed date is midnight of that day in the default time zone, and the
     * Spanish locale sets the month names.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd 'de' MMMM ', ' yyyy", new Locale("ES"));
    /**
     * Resolved lazily; it is first used in onResume to log the screen view.
     */
    private final Lazy<AnalyticsLogger> analyticsLogger = Injector.inject(AnalyticsLogger.class);

    /**
     * Tinted once in onCreateView and reused by highlightOption for whichever option is selected.
     */
    private Drawable checkIcon;

    private AppCompatTextView dateFromView;
    private AppCompatTextView dateToView;
    /**
     * Target field for the next onDateSet; set by showDatePicker and null until a picker has been
     * opened.
     */
    private AppCompatTextView pendingDateView;
    private LinearLayout customDateLayout;

    /**
     * Stays LAST_WEEK when neither saved state nor the arguments carry a period.
     */
    private MaterialHistorySelectPeriodActivity.Period selectedPeriod = MaterialHistorySelectPeriodActivity.Period.LAST_WEEK;

    private Date parseDate(AppCompatTextView dateTextView)
    {
        // Returns null for an empty field or for text that doesn't match dateFormat; parse errors
        // are only printed.
        if(!dateTextView.getText().toString().isEmpty())
        {
            try
            {
                return dateFormat.parse(dateTextView.getText().toString());
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    private void hideCustomDateLayout()
    {
        // Fades to transparent and sets GONE only when the fade ends. The listener is then removed
        // so it does not fire at the end of this view's next animation, such as the fade-in in
        // showCustomDateLayout.
        customDateLayout.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                customDateLayout.setVisibility(View.GONE);
                customDateLayout.animate().setListener(null);
            }
        });
    }

    private void onFilterClicked(View view)
    {
        Intent intent = new Intent();

        intent.putExtra("com.ixvaza.history.selectPeriod", selectedPeriod);
        // Preset ranges are measured back from the current moment, so both ends carry the current
        // time of day, unlike parsed custom dates, which fall at midnight.
        Calendar calendar = Calendar.getInstance();
        Date dateFrom,dateTo;
        boolean validCustomDate = true;
        switch (selectedPeriod)
        {
            case TODAY:
                // TODAY gives the same instant for both ends.
                dateFrom = calendar.getTime();
                dateTo = calendar.getTime();
                break;

            case LAST_WEEK:
                dateTo = calendar.getTime();
                // Calendar.add on DAY_OF_WEEK moves the date by whole days, so dateFrom is this
                // same time seven days earlier.
                calendar.add(Calendar.DAY_OF_WEEK, -7);
                dateFrom = calendar.getTime();
                break;

            case LASTH_MONTH:
                dateTo = calendar.getTime();
                // Same as LAST_WEEK but 30 days back, which is not the same as one calendar month.
                calendar.add(Calendar.DAY_OF_WEEK, -30);
                dateFrom = calendar.getTime();
                break;

            default:
                 // CUSTOM reads both dates back from the visible text fields.
                 dateTo = parseDate(dateToView);
                 dateFrom = parseDate(dateFromView);

                // Both ends must be set and from must not be after to. Equal dates pass, so a
                // one-day custom range is accepted.
                if(!(dateTo != null && dateFrom != null && !dateFrom.after(dateTo)))
                    validCustomDate =  false;
                
                break;
        }

        if(!validCustomDate)
        {
            // An invalid custom range shows a short toast and sends nothing, leaving the screen
            // open for correction.
            Toast.makeText(getContext(), "El per\u00edodo elegido no es v\u00e1lido", Toast.LENGTH_SHORT).show();
            return;
        }



        // Dates are added only after the range passed the check, so the listener gets both extras,
        // each non-null.
        intent.putExtra("com.ixvaza.history.selectDateFrom", dateFrom);
        intent.putExtra("com.ixvaza.history.selectDateTo", dateTo);

        // Without a host that implements the listener, the result is silently dropped.
        if(getActivity() != null && getActivity() instanceof OnPeriodSelectedListener)
            ((OnPeriodSelectedListener) getActivity()).onPeriodSelected(intent);
    }

    private void selectToday(AppCompatTextView todayView, AppCompatTextView lastWeekView, AppCompatTextView lastMonthView, AppCompatTextView customView, View viewThatPerformedClick)
    {
        // Re-clicking the option that is already selected is a no-op, so the performClick in
        // onCreateView only takes effect while the option is not yet selected.
        if(viewThatPerformedClick.isSelected())
            return;

        highlightOption(todayView);
        unhighlightOption(lastWeekView);
        unhighlightOption(lastMonthView);
        unhighlightOption(customView);

        // Leaving CUSTOM hides the date fields but keeps their text, so switching back to CUSTOM
        // shows the earlier range again.
        hideCustomDateLayout();

        selectedPeriod = MaterialHistorySelectPeriodActivity.Period.TODAY;
    }

    /**
     * Same steps as selectToday: the first argument is highlighted, the other three are cleared,
     * and the custom fields are hidden.
     */
    private void selectLastWeek(AppCompatTextView lastWeekView, AppCompatTextView todayView, AppCompatTextView lastMonthView, AppCompatTextView customView, View viewThatPerformedClick)
    {
        if(viewThatPerformedClick.isSelected())
            return;

        highlightOption(lastWeekView);
        unhighlightOption(todayView);
        unhighlightOption(lastMonthView);
        unhighlightOption(customView);

        hideCustomDateLayout();

        selectedPeriod = MaterialHistorySelectPeriodActivity.Period.LAST_WEEK;
    }

    private void selectLastMonth(AppCompatTextView lastMonthView, AppCompatTextView lastWeekView, AppCompatTextView todayView, AppCompatTextView customView, View viewThatPerformedClick)
    {
        if(viewThatPerformedClick.isSelected())
            return;

        highlightOption(lastMonthView);
        unhighlightOption(lastWeekView);
        unhighlightOption(todayView);
        unhighlightOption(customView);

        hideCustomDateLayout();

        selectedPeriod = MaterialHistorySelectPeriodActivity.Period.LASTH_MONTH;
    }

    /**
     * CUSTOM is the only option that shows the from/to fields instead of hiding them.
     */
    private void selectCustom(AppCompatTextView customView, AppCompatTextView lastWeekView, AppCompatTextView lastMonthView, AppCompatTextView todayView, View viewThatPerformedClick)
    {
        if(viewThatPerformedClick.isSelected())
            return;

        highlightOption(customView);
        unhighlightOption(lastWeekView);
        unhighlightOption(lastMonthView);
        unhighlightOption(todayView);

        showCustomDateLayout();

        selectedPeriod = MaterialHistorySelectPeriodActivity.Period.CUSTOM;
    }

    private void onFromDateClicked(View view)
    {
        Calendar calendarForMaxFromDate = Calendar.getInstance();
        // Yesterday at the current time of day.
        calendarForMaxFromDate.add(Calendar.DAY_OF_WEEK, -1);

        Date dateTo = parseDate(dateToView);

        // The start date can be at most yesterday, or the chosen end date if that is earlier
        Date maximumFromDate = (dateTo == null || dateTo.after(calendarForMaxFromDate.getTime())) ? calendarForMaxFromDate.getTime() : dateTo;

        // The start date has no lower bound.
        showDatePicker(dateFromView, null, maximumFromDate);
    }

    private void onToDateClicked(View view)
    {
        Date currentDate = Calendar.getInstance().getTime();
        Date dateFrom = parseDate(dateFromView);

        // The end date can be no later than now, and no earlier than the chosen start date when
        // one is set; a null start leaves the lower bound open.
        showDatePicker(dateToView, dateFrom, currentDate);
    }

    /**
     * Null values are stored as they are, and onCreate and onCreateView treat them as absent.
     */
    public static SelectPeriodFragment newInstance(MaterialHistorySelectPeriodActivity.Period selectedPeriod, Date dateFrom, Date dateTo) {
        Bundle args = new Bundle();
        args.putSerializable("com.ixvaza.history.selectPeriod", selectedPeriod);
        args.putSerializable("com.ixvaza.history.selectDateFrom", dateFrom);
        args.putSerializable("com.ixvaza.history.selectDateTo",dateTo);

        SelectPeriodFragment fragment = new SelectPeriodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showDatePicker(AppCompatTextView pendingDateView, Date lowerBound, Date upperBound)
    {
        // onDateSet receives only the date, so the target field is remembered here; opening the
        // other picker later replaces it.
        this.pendingDateView = pendingDateView;

        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle.
        DatePickerDialogFragment.newInstance(lowerBound, upperBound).show(getChildFragmentManager(), "date picker");
    }

    private void highlightOption(AppCompatTextView optionTextView)
    {
        optionTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
        optionTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary, null));

        // The select* methods test this flag to ignore repeat clicks on the highlighted option.
        optionTextView.setSelected(true);
    }

    private void showCustomDateLayout()
    {
        customDateLayout.setVisibility(View.VISIBLE);
        // The listener is cleared before fading in, so a hide listener still attached cannot set
        // GONE when this animation ends.
        customDateLayout.animate().setListener(null).alpha(1.0f);
    }

    private void unhighlightOption(AppCompatTextView optionTextView)
    {
        optionTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        optionTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.z_black, null));

        // Clearing the flag lets this option react to its next click.
        optionTextView.setSelected(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onCreateOptionsMenu is called and adds the filter button.
        setHasOptionsMenu(true);

        // Saved state wins over the arguments, so a recreated fragment keeps the user's latest
        // choice. getArguments() is expected to be non-null, as newInstance sets it.
        if(savedInstanceState != null && savedInstanceState.getSerializable("com.ixvaza.history.selectPeriod") != null)
            this.selectedPeriod = (MaterialHistorySelectPeriodActivity.Period) savedInstanceState.getSerializable("com.ixvaza.history.selectPeriod");
        else if (getArguments().getSerializable("com.ixvaza.history.selectPeriod") != null)
            this.selectedPeriod = (MaterialHistorySelectPeriodActivity.Period) getArguments().getSerializable("com.ixvaza.history.selectPeriod");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        LayoutInflater inflater = getLayoutInflater();
        // The filter is a custom Button used as a menu item's action view, so its clicks go
        // straight to onFilterClicked and not through onOptionsItemSelected.
        View layout = inflater.inflate(R.layout.actionbar_button, null);
        Button actionBarButton = (Button) layout.findViewById(R.id.action_bar_button);
        actionBarButton.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));

        actionBarButton.setTextColor(ContextCompat.getColor(getContext(), R.color.toolbar_icons_color));

        actionBarButton.setText(getString(R.string.filter).toUpperCase());
        actionBarButton.setOnClickListener(this::onFilterClicked);

        MenuItem button = menu.add(0, R.id.action_refund, 0,
                getString(R.string.action_bar_button_refund));

        button.setActionView(actionBarButton);
        // The filter shows in the toolbar when there is room.
        button.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.modern_history_select_period, container, false);

        customDateLayout = (LinearLayout) rootView.findViewById(R.id.customDateLayout);
        // The custom fields start hidden and fully transparent; showCustomDateLayout fades them in
        // when CUSTOM is replayed below.
        customDateLayout.setAlpha(0.0f);
        customDateLayout.setVisibility(View.GONE);

        this.checkIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_24, null);

        BitmapUtils.tintDrawable(checkIcon, ResourcesCompat.getColor(getResources(), R.color.primary, null));

        AppCompatTextView todayPeriod = (AppCompatTextView) rootView.findViewById(R.id.today);
        AppCompatTextView lastWeekPeriod = (AppCompatTextView) rootView.findViewById(R.id.last_week);
        AppCompatTextView lastMonthPeriod = (AppCompatTextView) rootView.findViewById(R.id.last_month);
        AppCompatTextView customPeriod = (AppCompatTextView) rootView.findViewById(R.id.custom);

        todayPeriod.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
        lastWeekPeriod.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
        lastMonthPeriod.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));
        customPeriod.setTypeface(TypefaceProvider.getMediumTypeface(getContext()));

        // Each listener passes the four views in the order its select method expects, with the
        // clicked view last for the already-selected check.
        todayPeriod.setOnClickListener(v -> selectToday(todayPeriod, lastWeekPeriod, lastMonthPeriod, customPeriod, v));
        lastWeekPeriod.setOnClickListener(v -> selectLastWeek(lastWeekPeriod,todayPeriod, lastMonthPeriod, customPeriod, v));
        lastMonthPeriod.setOnClickListener(v -> selectLastMonth(lastMonthPeriod, lastWeekPeriod, todayPeriod, customPeriod, v));
        customPeriod.setOnClickListener(v -> selectCustom(customPeriod, lastWeekPeriod, lastMonthPeriod, todayPeriod, v));

        // Replays the stored choice through the click handlers so the highlight, the custom field
        // visibility and selectedPeriod agree. This runs before the date views are bound, which
        // works because the select methods never touch them.
        switch (this.selectedPeriod)
        {
            case TODAY:
                todayPeriod.performClick();
                break;

            case LAST_WEEK:
                lastWeekPeriod.performClick();
                break;

            case LASTH_MONTH:
                lastMonthPeriod.performClick();
                break;

            case CUSTOM:
                customPeriod.performClick();
                break;
        }

        TextView dateFromTitle = (AppCompatTextView) rootView.findViewById(R.id.date_from_title);
        dateFromView = (AppCompatTextView) rootView.findViewById(R.id.date_from);

        TextView dateToTitle = (AppCompatTextView) rootView.findViewById(R.id.date_to_title);
        dateToView = (AppCompatTextView) rootView.findViewById(R.id.date_to);

        dateFromTitle.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        dateFromView.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        dateToTitle.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        dateToView.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));

        View fromLayout = rootView.findViewById(R.id.from_layout);
        View toLayout = rootView.findViewById(R.id.to_layout);

        // Tapping a row opens the picker for that field, with bounds taken from the other field's
        // current text.
        fromLayout.setOnClickListener(this::onFromDateClicked);
        toLayout.setOnClickListener(this::onToDateClicked);

        Date selectDateFrom = null;
        // Same precedence as for the period: saved state first, then the arguments. Saved state
        // holds dates only when CUSTOM was selected at save time.
        if(savedInstanceState != null && savedInstanceState.getSerializable("com.ixvaza.history.selectDateFrom") != null)
            selectDateFrom = (Date) savedInstanceState.getSerializable("com.ixvaza.history.selectDateFrom");
        else if(getArguments().getSerializable("com.ixvaza.history.selectDateFrom") != null)
            selectDateFrom = (Date) getArguments().getSerializable("com.ixvaza.history.selectDateFrom");

        Date selectDateTo = null;
        if(savedInstanceState != null && savedInstanceState.getSerializable("com.ixvaza.history.selectDateTo") != null)
            selectDateTo = (Date) savedInstanceState.getSerializable("com.ixvaza.history.selectDateTo");
        else if (getArguments().getSerializable("com.ixvaza.history.selectDateTo") != null)
            selectDateTo = (Date) getArguments().getSerializable("com.ixvaza.history.selectDateTo");

        // This formatted text is what parseDate later reads, so it must parse back with
        // dateFormat.
        if(selectDateFrom != null)
        {
            String dateFrom = dateFormat.format(selectDateFrom);
            dateFromView.setText(dateFrom);
        }

        if(selectDateTo != null)
        {
            String dateTo = dateFormat.format(selectDateTo);
            dateToView.setText(dateTo);
        }

        return rootView;
    }

    @Override
    public void onDateSet(Date date)
    {
        String dateString = dateFormat.format(date);

        // Ignored when no picker has been opened from this fragment.
        if(pendingDateView != null)
            pendingDateView.setText(dateString);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Logged on each resume, not only on first display.
        analyticsLogger.getValue().logEvent(new ScreenViewEvent("history_period", "MaterialModernHistorySelectPeriodFragment"));

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        outState.putSerializable("com.ixvaza.history.selectPeriod", selectedPeriod);

        // Dates are saved only for CUSTOM; for other periods, onCreateView falls back to the
        // argument dates, if any.
        if(selectedPeriod.equals(MaterialHistorySelectPeriodActivity.Period.CUSTOM))
        {
            outState.putSerializable("com.ixvaza.history.selectDateFrom", parseDate(dateFromView));
            outState.putSerializable("com.ixvaza.history.selectDateTo", parseDate(dateToView));
        }

        super.onSaveInstanceState(outState);
    }
}
