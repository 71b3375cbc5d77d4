/*
 * Shows payment method plans in a RecyclerView, one card per plan, and passes a tapped card's plan
 * to the listener given at construction. setPlans replaces the data and redraws all rows.
 * onBindViewHolder fills each card from the plan's selected plan and that plan's first
 * installment, and makes the card clickable only when the plan offers a choice.
 */
package ui.paymentterms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.theme.DimenUtils;

import com.ixvaza.mpossdk.R;
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan;

import java.util.ArrayList;
import java.util.List;

public class PaymentPlanAdapter extends RecyclerView.Adapter<PaymentPlanAdapter.PlanViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setPlans is called.
     */
    private List<PaymentMethodPlan> plans = new ArrayList<>();

    public interface OnPlanSelectedListener {
        void onPlanSelected(PaymentMethodPlan plan);
    }

    private OnPlanSelectedListener listener;

    public PaymentPlanAdapter(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = from.inflate(R.layout.payment_terms_item, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        final PaymentMethodPlan plan = plans.get(position);
        holder.paymentTypeText.setText(plan.getName());
        // The days text comes from the payment_days string resource, with the selected plan's name
        // filled in.
        holder.daysText.setText(holder.itemView.getContext().getString(R.string.payment_days, plan.getSelectedPlan().getName()));
        // Requires at least one installment in the selected plan. A count of 1 reads "en 1 cuota",
        // and 3 reads "en 3 cuotas".
        String cuotaSingularOPlural = plan.getSelectedPlan().getInstallments().get(0).getNumber() == 1 ? " cuota" : " cuotas";
        holder.cuotasText.setText("en " + String.valueOf(plan.getSelectedPlan().getInstallments().get(0).getNumber()) + cuotaSingularOPlural);
        // A commission of 2.5 shows as "2.5% + IVA".
        holder.commissionText.setText(String.valueOf(plan.getSelectedPlan().getInstallments().get(0).getCommission()) + "% + IVA");

        // A card with at most one plan and at most one installment offers nothing to pick, so it
        // is drawn flat, without the arrow or installments text, and is not clickable. Both
        // branches set every view they change because holders are reused for other rows.
        if (plan.getPlans().size() <= 1 && plan.getSelectedPlan().getInstallments().size() <= 1) {
            holder.itemLayout.setBackgroundResource(R.drawable.payment_terms_item_disabled);
            holder.arrowImage.setVisibility(View.GONE);
            holder.cuotasText.setVisibility(View.GONE);
            holder.cardView.setCardElevation(0);
            holder.itemView.setClickable(false);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.payment_terms_item_enabled);
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.cuotasText.setVisibility(View.VISIBLE);
            holder.itemView.setClickable(true);
            holder.cardView.setCardElevation(DimenUtils.dpToPxFloat(2f, holder.cardView.getResources()));
            // plan is captured on each bind, so a reused holder reports the row it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    listener.onPlanSelected(plan);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    public void setPlans(List<PaymentMethodPlan> plans) {
        // The list is kept by reference, not copied, and notifyDataSetChanged rebinds every
        // visible row.
        this.plans = plans;
        notifyDataSetChanged();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout itemLayout;
        ImageView arrowImage;
        CardView cardView;
        TextView daysText;
        TextView cuotasText;
        TextView commissionText;
        TextView paymentTypeText;

        /**
         * Looks up each child view once, so binding does not search the view tree again.
         */
        PlanViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
            daysText = itemView.findViewById(R.id.days);
            cuotasText = itemView.findViewById(R.id.cuotas);
            commissionText = itemView.findViewById(R.id.commission);
            paymentTypeText = itemView.findViewById(R.id.paymentType);
            itemLayout = itemView.findViewById(R.id.item);
            arrowImage = itemView.findViewById(R.id.arrow);
        }
    }
}
