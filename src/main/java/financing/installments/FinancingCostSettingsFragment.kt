package financing.installments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.databinding.FinancingCostPlanItemBinding
import com.ixvaza.mpossdk.databinding.FinancingCostSettingsBinding
import financing2.FinancingCostPlan
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The financing cost settings: whether the merchant assumes the cost of the installments, and
 * which plans it assumes. Confirming saves them and closes the screen with RESULT_OK; going back
 * closes it with RESULT_CANCELED.
 */
class FinancingCostSettingsFragment : Fragment() {

    private val viewModel: InstallmentsViewModel2 by viewModel()
    private val adapter = PlanAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FinancingCostSettingsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        viewModel.getInstallments().observe(viewLifecycleOwner) { plans -> adapter.setPlans(plans) }
        // Observed so that the view model's loading flag follows the plans; back waits on it.
        viewModel.getLoading().observe(viewLifecycleOwner) { }
        viewModel.getErrorMessage().observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        viewModel.getNavigationEvent().observe(viewLifecycleOwner) { result ->
            requireActivity().setResult(if (result.success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackRequestedByUser()
        })
        return binding.root
    }

    /**
     * One row a plan; its check box writes the plan's assumed flag.
     */
    private class PlanAdapter : RecyclerView.Adapter<PlanAdapter.PlanHolder>() {
        private var plans: List<FinancingCostPlan> = emptyList()

        class PlanHolder(val binding: FinancingCostPlanItemBinding) : RecyclerView.ViewHolder(binding.root)

        fun setPlans(plans: List<FinancingCostPlan>) {
            this.plans = plans
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PlanHolder(FinancingCostPlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PlanHolder, position: Int) {
            holder.binding.plan = plans[position]
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = plans.size
    }
}
