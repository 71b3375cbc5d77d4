/*
 * Holder for one movement row whose whole item view reports taps to the adapter as a position.
 */
package wallet.home

import com.ixvaza.mpossdk.databinding.AccountMovementsItemLayoutBinding

internal class MovementViewHolder(
    val viewBinding: AccountMovementsItemLayoutBinding,
    private val clickListener: (Int) -> Unit
) : BaseViewHolder(viewBinding.root) {

    private fun handleClick() {
        clickListener.invoke(adapterPosition)
    }

    init {
        itemView.setOnClickListener { this.handleClick() }
    }
}
