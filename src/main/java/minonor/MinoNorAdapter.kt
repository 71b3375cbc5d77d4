/*
 * Shows the withdrawal entries of one MerchantSettings in a RecyclerView, with one
 * FundWithdrawalItemBinding row per entry. The item count and each bind read
 * subsidiary.withdrawalData?.data directly, so the adapter keeps no list of its own.
 */
package minonor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.withdrawal.Details
import com.ixvaza.mpossdk.databinding.FundWithdrawalItemBinding
import com.model.ixvaza.model.MerchantSettings

class MinoNorAdapter(private val subsidiary: MerchantSettings) : RecyclerView.Adapter<MinoNorAdapter.FundItemViewHolder>() {
    override fun onBindViewHolder(holder: FundItemViewHolder, position: Int) {
        holder.bindDetails(subsidiary.withdrawalData?.data?.get(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FundItemViewHolder {
        val inflater = LayoutInflater.from(viewGroup.getContext());
        // RecyclerView adds item views to its parent itself, so the inflated row must not be
        // attached here.
        val binding = FundWithdrawalItemBinding.inflate(inflater, viewGroup, /* attachToParent */ false)
        return FundItemViewHolder(binding)
    }

    /**
     * A null withdrawalData or data gives zero rows, so onBindViewHolder is never called.
     */
    override fun getItemCount() = subsidiary.withdrawalData?.data?.size ?: 0

    inner class FundItemViewHolder(private val binding: FundWithdrawalItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * A null item leaves the binding untouched.
         */
        fun bindDetails(details: Details?) {
            details?.let {
                binding.details = details
            }
        }
    }
}
