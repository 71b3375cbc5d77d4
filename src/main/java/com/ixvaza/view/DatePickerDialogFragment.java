/*
 * Shows a date picker dialog limited by optional minimum and maximum dates and reports the chosen
 * date to its host. Bounds travel in the fragment arguments set by newInstance, so they survive
 * recreation. The host is looked up when a date is picked, in the order activity, parent fragment,
 * then target fragment. If none implements the callback, the pick is ignored.
 */
package com.ixvaza.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ixvaza.mpossdk.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragment extends DialogFragment {

    /**
     * Implemented by the host that should receive the picked date.
     */
    public interface DatePickerCallback {
        void onDateSet(Date date);
    }

    public static final String MIN_DATE = "min_date";
    public static final String MAX_DATE = "max_date";

    /**
     * The first host that implements the callback wins, so an activity that implements it takes
     * precedence over the fragment that opened the dialog.
     */
    private DatePickerCallback resolveCallback() {
        if (getActivity() instanceof DatePickerCallback) {
            return (DatePickerCallback) getActivity();
        }
        if (getParentFragment() instanceof DatePickerCallback) {
            return (DatePickerCallback) getParentFragment();
        }
        if (getTargetFragment() instanceof DatePickerCallback) {
            return (DatePickerCallback) getTargetFragment();
        }
        return null;
    }

    /**
     * Either bound may be null to leave that side open.
     */
    public static DatePickerDialogFragment newInstance(Date min, Date max) {
        Bundle args = new Bundle();
        args.putSerializable(MIN_DATE, min);
        args.putSerializable(MAX_DATE, max);
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog always opens on today's date, even if today lies outside the bounds.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        Date minDate = null;
        Date maxDate = null;
        // Catches the NullPointerException thrown when the fragment was created without arguments,
        // leaving that bound unset.
        try {
            minDate = (Date) getArguments().getSerializable(MIN_DATE);
        } catch (NullPointerException e) {}
        try {
            maxDate = (Date) getArguments().getSerializable(MAX_DATE);
        } catch (NullPointerException e) {}
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DatePickerStyle,  new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The host is resolved at pick time rather than at creation, so after recreation
                // the current host gets the result.
                if (callbackOf(DatePickerDialogFragment.this) != null) {
                    int _dayOfMonth = view.getDayOfMonth();
                    int _monthOfYear = view.getMonth();
                    int _year = view.getYear();
                    // Only year, month and day are set, so the returned Date keeps the current
                    // time of day; picking a day at 14:30 yields that day at 14:30. Month is
                    // zero-based, as both DatePicker and Calendar use it.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(_year, _monthOfYear, _dayOfMonth);
                    callbackOf(DatePickerDialogFragment.this).onDateSet(calendar.getTime());
                }
            }
        }, year, month, day);
        // The maximum is applied before the minimum.
        if(maxDate != null) datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime());
        if(minDate != null) {
            try {
                // If the picker rejects the minimum, the exception is printed and the dialog still
                // opens without that lower bound.
                datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        // The empty title stops the dialog from showing a default header.
        datePickerDialog.setTitle("");

        return datePickerDialog;
    }

    /**
     * Lets the anonymous listener reach the private resolver through the fragment instance.
     */
    static DatePickerCallback callbackOf(DatePickerDialogFragment f) {
        return f.resolveCallback();
    }
}
