/*
 * Shows tracking steps in a RecyclerView and binds each one with whether the step after it is
 * complete and whether it is first or last. setSteps replaces the adapter's own copy of the list
 * and redraws every row. onBindViewHolder looks one position ahead.
 */
package app.tracking.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tracking.model.TrackingStep
import com.ixvaza.mpossdk.databinding.TrackingStepBinding

class TrackingStepAdapter :
    RecyclerView.Adapter<TrackingStepAdapter.TrackingStepViewHolder>() {

    private val steps = ArrayList<TrackingStep>()

    override fun onBindViewHolder(holder: TrackingStepViewHolder, position: Int) {
        // Past the end, getOrNull gives null, which counts as not complete, so a complete last
        // step shows ACTIVE. For example, steps that are complete, complete and incomplete bind as
        // COMPLETED, ACTIVE and PENDING.
        val nextStep = steps.getOrNull(position + 1)
        val isFirstStep = position == 0
        val isLastStep = position == steps.lastIndex

        holder.bind(steps[position], nextStep?.isComplete ?: false, isFirstStep, isLastStep)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackingStepViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TrackingStepBinding.inflate(inflater, parent, false)
        return TrackingStepViewHolder(binding)
    }

    fun setSteps(trackingSteps: List<TrackingStep>) {
        steps.clear()
        steps.addAll(trackingSteps)
        notifyDataSetChanged()
    }

    override fun getItemCount() = steps.size

    class TrackingStepViewHolder(private val binding: TrackingStepBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(trackingStep: TrackingStep, nextStepIsCompleted: Boolean, isFirstStep: Boolean, isLastStep: Boolean) {
            binding.trackingStep = trackingStep
            // These three flags repeat the cases of resolveStatus, so exactly one of them is true
            // for any step.
            binding.isCompleted = trackingStep.isComplete && nextStepIsCompleted
            binding.isActive = trackingStep.isComplete && nextStepIsCompleted.not()
            binding.isPending = trackingStep.isComplete.not()
            binding.stepStatus = trackingStep.resolveStatus(nextStepIsCompleted)
            binding.isFirstStep = isFirstStep
            binding.isLastStep = isLastStep
        }
    }
}
