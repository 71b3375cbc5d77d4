/*
 * Shows business options in a RecyclerView and hands the tapped option to the listener given at
 * construction. Each call to updateOptions replaces the whole list.
 */
package app.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.R
import businessitem.BusinessOptionItem

class BusinessOptionAdapter(
    private val listener: (BusinessOptionItem) -> Unit,
) : RecyclerView.Adapter<BusinessOptionViewHolder>() {
    private val options = mutableListOf<BusinessOptionItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BusinessOptionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.business_option_item_layout,
                parent,
                false,
            )

        // The click callback looks the option up by position when the tap happens. A position
        // outside the current list, such as -1 or one left over after updateOptions shrank it, is
        // ignored instead of throwing.
        return BusinessOptionViewHolder(view) { position -> options.getOrNull(position)?.let(listener) }
    }

    override fun onBindViewHolder(
        holder: BusinessOptionViewHolder,
        position: Int,
    ) {
        holder.bind(options[position])
    }

    fun updateOptions(options: List<BusinessOptionItem>) {
        this.options.clear()
        this.options.addAll(options)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = options.size
}
