package ui.paymentinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.model.ixvaza.model.InstallmentsConfiguration;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialMoney;

import java.util.ArrayList;
import java.util.List;

import fees.Installment2;
import model.MaterialMoneyHelper;

/**
 * The installment plans of a payment method for the sale's base amount, one row each: the plan's
 * label and the total it charges. A tap hands the plan to the listener.
 */
public class PaymentOptionsAdapter extends RecyclerView.Adapter<PaymentOptionsAdapter.OptionViewHolder> {

    public interface OptionSelectedListener {
        void onOptionSelected(Installment2 installment);
    }

    /** The same listener, as the payment option screen (MaterialSelectPaymentOptionFragment) names it. */
    public interface OnOptionSelectedListener extends OptionSelectedListener {
    }

    private final Context context;
    private final MaterialMoney base;
    private final OptionSelectedListener listener;
    private final List<Installment2> options = new ArrayList<>();

    public PaymentOptionsAdapter(Context context, ArrayList<MaterialCurrency> currencies, MaterialMoney base, OptionSelectedListener listener) {
        this.context = context;
        this.base = base;
        this.listener = listener;
    }

    public PaymentOptionsAdapter(Context context, InstallmentsConfiguration installmentsConfiguration, MaterialMoney base, OnOptionSelectedListener listener) {
        this.context = context;
        this.base = base;
        this.listener = listener;
    }

    public void setOptions(List<Installment2> options) {
        this.options.clear();
        this.options.addAll(options);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // The list's divider decoration draws only under views tagged "item".
        view.setTag("item");
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        final Installment2 option = options.get(position);
        holder.label.setText(option.getLabel(base));
        holder.total.setText(MaterialMoneyHelper.asString(option.calculateTotal(base)));
        holder.itemView.setOnClickListener(v -> listener.onOptionSelected(option));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView total;

        OptionViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(android.R.id.text1);
            total = itemView.findViewById(android.R.id.text2);
        }
    }
}
