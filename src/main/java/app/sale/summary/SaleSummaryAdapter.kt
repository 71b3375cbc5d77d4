/*
 * Lists payment type options in a RecyclerView, binding each PaymentTypeOptionItem to a data-bound
 * row and forwarding row taps to itemClickListener.
 */
package app.sale.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sale.PaymentTypeOptionItem
import com.ixvaza.mpossdk.databinding.SaleSummaryItemLayoutBinding
import com.ixvaza.viewutils.lists.SimpleViewHolder

internal class SaleSummaryAdapter :
    RecyclerView.Adapter<SimpleViewHolder<SaleSummaryItemLayoutBinding>>() {

    private val items = mutableListOf<PaymentTypeOptionItem>()
    var itemClickListener: ((PaymentTypeOptionItem) -> Unit)? = null

    /**
     * Copies the given items into its own list, so later changes to the caller's list do not show,
     * and then redraws every row.
     */
    fun updateItems(items: List<PaymentTypeOptionItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SimpleViewHolder<SaleSummaryItemLayoutBinding>, position: Int) {
        holder.viewBinding.optionItem = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = SaleSummaryItemLayoutBinding
                .inflate(LayoutInflater.from(parent.context), parent, false).let {
                    // The position the holder reports is looked up in the current items at tap
                    // time; with no listener set, taps are ignored.
                    SimpleViewHolder(it) { position ->
                        itemClickListener?.invoke(items[position])
                    }
                }

}
