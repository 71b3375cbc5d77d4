/*
 * Shows each PaymentMethod2's name in a payment_method_item row. A tap on the row's item_container
 * is reported through OnClickListener with that row's method. The list is held by reference, so
 * the item count and bound rows follow whatever that list contains.
 */
package com.ixvaza.legacy.paymentMethods.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.method.PaymentMethod2;

import com.ixvaza.legacy.R;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder> {

    private ArrayList<PaymentMethod2> paymentMethods;
    private OnClickListener onClickListener;

    public PaymentMethodAdapter(ArrayList<PaymentMethod2> paymentMethods, OnClickListener onClickListener) {
        this.paymentMethods = paymentMethods;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The final local is captured by the click listener, so each tap reports the method bound
        // at that moment. Rebinding a recycled holder replaces the old listener.
        final PaymentMethod2 paymentMethod = paymentMethods.get(position);
        viewHolder.description.setText(paymentMethod.getName());
        viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(paymentMethod);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_method_item, viewGroup, false);
        return new ViewHolder(viewHolder);
    }

    /**
     * The caller decides what a tap does; the fragment passes it to the view model.
     */
    public interface OnClickListener {
        void onClick(PaymentMethod2 method);
    }

    /**
     * Looks up the row's text and clickable container once, so binding does no view search.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView description;
        View itemContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            description = (AppCompatTextView) itemView.findViewById(R.id.description);
            itemContainer = itemView.findViewById(R.id.item_container);
        }
    }

}
