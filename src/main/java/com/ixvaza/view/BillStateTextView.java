/*
 * Shows a bill's processing state as a colored label and can attach a click that explains the
 * state in a toast. Each constructor starts it hidden by passing a null state. The null state
 * blanks the text and makes the view INVISIBLE, which keeps its layout space. Pending, completed
 * and completed-with-errors each set their own text, background and text color. Only pending and
 * error can attach the explanatory click.
 */
package com.ixvaza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.ixvaza.mpossdk.R;

import billing.BillStatusWrapper;

public class BillStateTextView extends AppCompatTextView {

    private BillStatusWrapper billState;

    public BillStateTextView(Context context) {
        super(context);
        setBillStatus(null, false);
    }

    public BillStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBillStatus(null, false);
    }

    public BillStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBillStatus(null, false);
    }

    public void setBillStatus(BillStatusWrapper billState, boolean showInfoOnClick) {
        // The state is stored before any checks, including when it is null.
        this.billState = billState;
        if(billState == null)  { //estado desconocido
            setText("");
            setVisibility(INVISIBLE);
            return;
        }
        // A status outside the three handled ones changes nothing, so the text, colors, listener
        // and visibility from the previous call remain.
        if (billState.getStatus().equals(BillStatusWrapper.ProcessStatus.PENDING)) {
            if(showInfoOnClick){
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), getContext().getString(R.string.bill_pending_state_info), Toast.LENGTH_SHORT).show();
                    }
                });
            } else{
                // Clearing the listener drops a toast attached by an earlier call when info is no
                // longer wanted.
                setOnClickListener(null);
            }
            setText(getResources().getString(R.string.pending_state));
            setBackgroundResource(R.drawable.label_pending_bill_background);
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.z_white, null));
            setVisibility(VISIBLE);
        }else if (billState.getStatus().equals(BillStatusWrapper.ProcessStatus.COMPLETED)) {
            // Completed bills never get an info toast, whatever showInfoOnClick says.
            setOnClickListener(null);
            setText(getResources().getString(R.string.issued_state));
            setBackgroundResource(R.drawable.label_issued_bill_background);
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.green_text_color, null));
            setVisibility(VISIBLE);
        }else if (billState.getStatus().equals(BillStatusWrapper.ProcessStatus.COMPLETED_WITH_ERRORS)) {
            if(showInfoOnClick){
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getContext(), getContext().getString(R.string.bill_error_state_info), Toast.LENGTH_SHORT).show();
                    }
                });
            } else{
                setOnClickListener(null);
            }
            setText(getResources().getString(R.string.error_state));
            setBackgroundResource(R.drawable.label_error_bill_background);
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.z_white, null));
            setVisibility(VISIBLE);
        }
    }
}
