/*
 * Shows financing cost plans in a RecyclerView with one data-bound row per plan. setInstallments
 * replaces the whole backing list and redraws every row. onBindViewHolder passes the plan at a
 * position to its holder, which sets the binding's plan and the checkbox from the plan's assumed
 * flag.
 */
package app.financing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.databinding.FinancingCostPlanItemBinding
import financing2.FinancingCostPlan

class FinancingCostPlanAdapter(private val context: Context) : RecyclerView.Adapter<FinancingCostPlanAdapter.FinancingCostPlanViewHolder>() {

    /**
     * The adapter's own list: setInstallments copies the given elements into it, so later changes
     * to the caller's list are not shown until they are passed in again.
     */
    private val installments = ArrayList<FinancingCostPlan>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FinancingCostPlanViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: FinancingCostPlanItemBinding = FinancingCostPlanItemBinding.inflate(layoutInflater, parent, false)
        return FinancingCostPlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FinancingCostPlanViewHolder, position: Int) {
        val item = installments[position]

        holder.bind(item)
    }

    override fun getItemCount(): Int = this.installments.size


    fun setInstallments(installments:List<FinancingCostPlan>){
        this.installments.clear()
        this.installments.addAll(installments)
        notifyDataSetChanged()
    }


    class FinancingCostPlanViewHolder(private val binding: FinancingCostPlanItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(financingCostPlan: FinancingCostPlan) {
            binding.setPlan(financingCostPlan)
            binding.checkbox.isChecked = financingCostPlan.assumed
            // Skips the checkbox's state animation, so a recycled row shows the new plan's state
            // at once instead of animating from the previous plan's state.
            binding.checkbox.jumpDrawablesToCurrentState()
        }
    }
}
