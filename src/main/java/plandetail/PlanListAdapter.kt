/*
 * Draws each plan of a PlanListState as a row with its installments in an expandable section,
 * showing the check or the progress from the state at bind time. A tap on an unselected row is
 * passed to onPlanSelected. The rows change only when their positions are rebound.
 */
package plandetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.PaymentTermInstallmentViewBinding
import com.ixvaza.mpossdk.databinding.PlanDetailItemBinding
import com.model.ixvaza.settings.payment_terms.model.Plan

/**
 * One row per plan: its deadline, the number of installments and, expanded, each installment with
 * its commission. The selected plan shows the check, the plan being saved the progress; tapping
 * another plan asks for it.
 */
class PlanListAdapter(
    private val state: PlanListState,
    private val onPlanSelected: (Plan) -> Unit
) : RecyclerView.Adapter<PlanListAdapter.PlanViewHolder>() {

    class PlanViewHolder(val binding: PlanDetailItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = state.plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder =
        PlanViewHolder(PlanDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = state.plans[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.deadline.text = context.getString(R.string.payment_days, plan.name)
        val count = plan.installments.size
        binding.installments.text = "$count " + context.getString(if (count == 1) R.string.Cuota else R.string.Cuotas)
        // The header shows the commission of the first installment only; a plan with no
        // installments shows none.
        binding.tax.text = plan.installments.firstOrNull()?.let { "${it.commission}% + IVA" } ?: ""

        // Holders are recycled, so the previous plan's installment rows must be removed, or they
        // would pile up on each bind.
        binding.expandableContent.removeAllViews()
        plan.installments.forEach { installment ->
            val row = PaymentTermInstallmentViewBinding.inflate(LayoutInflater.from(context), binding.expandableContent, false)
            row.installment.text = installment.name
            row.tax.text = "${installment.commission}% + IVA"
            binding.expandableContent.addView(row.root)
        }

        // selectPlan never starts saving the plan that is already selected. So while plan B is
        // being saved, the selected plan A shows the check and B shows the progress; once B is
        // saved, B shows only the check.
        val selected = state.isSelected(plan)
        val saving = state.isSaving(plan)
        // The selected plan shows its installments; the others can be expanded by the user.
        if (selected) binding.expandableContent.expand() else binding.expandableContent.collapse()
        binding.successLoading.visibility = if (selected && !saving) View.VISIBLE else View.GONE
        binding.loading.visibility = if (saving) View.VISIBLE else View.GONE
        // The listener captures selected at bind time, so a row tapped after a change but before
        // its rebind still acts on the old selection.
        binding.container.setOnClickListener {
            if (!selected) onPlanSelected(plan) else binding.expandableContent.toggle()
        }
        // A tap anywhere on the row behaves like a tap on the container.
        binding.root.setOnClickListener { binding.container.performClick() }
    }
}
