/*
 * Renders one history operation as a dated row with an icon, followed by a "Total:" amount line.
 * newInstance packs the operation and login data into arguments. onCreateView unpacks them, sets
 * the host toolbar title, and then calls addOperationItem before bindAmount. loginData is kept in
 * a field because bindAmount needs the subsidiary to resolve the operation's currency. Leaving the
 * screen finishes the host activity with a backward transition.
 */
package com.ixvaza.history;

import app.ui.theme.TypefaceProvider;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.utils.CustomTypefaceSpan;
import com.model.ixvaza.model.IxvazaConstants;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.MaterialMoneyHelper;

import navigation.BackPressListener;

public class HistoryOperationFragment extends Fragment implements BackPressListener {
    public static final String TAG = "HistoryOperationFragment";

    /**
     * Holds the LinearLayout from the root layout that receives the inflated operation row. It is
     * assigned in onCreateView before addOperationItem uses it.
     */
    private LinearLayout container;
    private MaterialLoginData loginData;

    /**
     * Writes into views of the fragment's root layout, not of the added row. The currency is
     * looked up by the operation's code in the subsidiary. DEBIT adjustments get a leading minus,
     * so a formatted amount A is shown as "-A". The text colour is error_color for every
     * adjustment type.
     */
    private void bindAmount(HistoryOperation operation, View convertView) {

        AppCompatTextView operationDateTextView = (AppCompatTextView) convertView.findViewById(R.id.operationType);
        operationDateTextView.setText("Total:");

        AppCompatTextView operationAmountTextView = (AppCompatTextView) convertView.findViewById(R.id.operationAmount);
        String textAmount = MaterialMoneyHelper.asString(new MaterialMoney(operation.getTotal(), loginData.getSubsidiary().findCurrencyByCode(operation.getCurrencyCode())));
        operationAmountTextView.setText(operation.getAdjustmentType().equals(HistoryOperation.AdjustmentType.DEBIT) ? "-" + textAmount : textAmount);
        operationAmountTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.error_color, null));

    }

    /**
     * The passed convertView is replaced at once by a freshly inflated row. The row is inflated
     * with attachToRoot false and is only added to container at the very end.
     */
    private void addOperationItem(HistoryOperation operation, View convertView) {
        convertView = getLayoutInflater().inflate(R.layout.history_operation_item, container, false);


        AppCompatTextView title = (AppCompatTextView) convertView.findViewById(R.id.title);
        title.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        // Both formats use the default locale and time zone. A value in the pattern yyyy-MM-dd
        // HH:mm:ss is shown as dd/MM/yyyy HH:mm, so the wall-clock time is unchanged and only the
        // seconds are dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat desiredFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            Date parsed = format.parse(operation.getDateTime());
            String output = desiredFormat.format(parsed);
            Spannable spannableString = new SpannableString(output);
            CustomTypefaceSpan boldFormat = new CustomTypefaceSpan("sans-serif",TypefaceProvider.getMediumTypeface(getContext()));
            // The span covers the whole date string, so the medium typeface overrides the regular
            // one set on the view.
            spannableString.setSpan(boldFormat, 0, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
        } catch (ParseException e) {
            // An unparseable date returns before container.addView, so no row is shown at all. The
            // amount line is still bound afterwards.
            return;
        }
        AppCompatTextView subTitle = (AppCompatTextView) convertView.findViewById(R.id.subTitle);
        subTitle.setTypeface(TypefaceProvider.getRegularTypeface(getContext()));
        subTitle.setVisibility(View.GONE);
        AppCompatImageView image = (AppCompatImageView) convertView.findViewById(R.id.image);
        image.setImageResource(R.drawable.z_ico_historial);

        container.addView(convertView);
    }
    /**
     * The operation and login data travel in the arguments Bundle, so they are restored with the
     * fragment rather than held only in fields.
     */
    public static HistoryOperationFragment newInstance(HistoryOperation operation, MaterialLoginData loginData){
        Bundle b = new Bundle();

        b.putSerializable(IxvazaConstants.KEY_HISTORY_OPERATION,operation);
        b.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData);
        HistoryOperationFragment fragment = new HistoryOperationFragment();
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public void onBackPressed() {
        // Uses getActivity() twice, so this must only run while the fragment is attached.
        getActivity().finish();
        TransitionHelper.backwardTransition(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.history_operation_layout,container,false);
        this.container = (LinearLayout) convertView.findViewById(R.id.container);
        loginData = (MaterialLoginData)getArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA);
        HistoryOperation operation = (HistoryOperation) getArguments().getSerializable(IxvazaConstants.KEY_HISTORY_OPERATION);
        String title = getHeaderTitle(operation);
        // The title is only set when the host is HistoryOperationActivity. It replaces whatever
        // title the toolbar showed before.
        if(getActivity() instanceof HistoryOperationActivity ){
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(title);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The row must be added before bindAmount, which works on the root view's amount views.
        addOperationItem(operation,convertView);
        bindAmount(operation,convertView);
        return convertView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home takes the same exit as back: the activity finishes and a backward
                // transition runs.
                onBackPressed();
                TransitionHelper.backwardTransition(getActivity());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ignores the operation and always returns the same header text.
     */
    private String getHeaderTitle(HistoryOperation operation) {
        return "Ajuste";
    }
}
