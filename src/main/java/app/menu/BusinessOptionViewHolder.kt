/*
 * Binds one option item into its cell and reports taps by adapter position to the callback.
 */
package app.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import businessitem.BusinessOptionItem
import com.ixvaza.mpossdk.databinding.BusinessOptionItemLayoutBinding

class BusinessOptionViewHolder(itemView: View, private val onClick: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val binding = BusinessOptionItemLayoutBinding.bind(itemView)

    init {
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        // The position is read at tap time, so it reflects list changes made after binding.
        onClick(adapterPosition)
    }

    fun bind(item: BusinessOptionItem) {
        binding.item = item
    }
}
