/*
 * Binds one charge amount and its selected flag into a data-bound row. Taps are reported to the
 * adapter as the row's current adapter position.
 */
package app.quatezo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.databinding.ChargeOptionItemLayoutBinding
import walletpay.MoneyOperationState.Amount2

class ChargeOptionViewHolder(private val binding: ChargeOptionItemLayoutBinding, private val clickListener: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        clickListener(adapterPosition)
    }

    fun bind(chargeOption: Amount2, isSelected: Boolean) {
        binding.option = chargeOption
        binding.isSelected = isSelected
        // Applies the bindings at once, so a recycled row does not briefly show the previous
        // option.
        binding.executePendingBindings()
    }
}
