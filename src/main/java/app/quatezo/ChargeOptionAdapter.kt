/*
 * Shows charge amounts in a RecyclerView, optionally capped to the first limitToShow items, and
 * highlights the row equal to the selected state. A tap travels from the view holder's position,
 * through the selection gate, to onClick. The adapter never changes the selection itself, so the
 * caller must call setSelectedOption to move the highlight.
 */
package app.quatezo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.databinding.ChargeOptionItemLayoutBinding
import walletpay.MoneyOperationState
import walletpay.MoneyOperationState.Amount2

class ChargeOptionAdapter(
    private val limitToShow: Int? = null,
    private val onClick: (MoneyOperationState) -> Unit
) : RecyclerView.Adapter<ChargeOptionViewHolder>() {

    private var options: List<Amount2> = emptyList()
    private var selectedOption: MoneyOperationState = MoneyOperationState.Idle
    private var selectionEnabled = true

    override fun onBindViewHolder(holder: ChargeOptionViewHolder, position: Int) {
        options[position].let {
            holder.bind(it, it == selectedOption)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargeOptionViewHolder =
        ChargeOptionItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            ChargeOptionViewHolder(it) { position ->
                if (isSelectionEnabled && position in options.indices) {
                    onClick(options[position])
                }
            }
        }

    fun setSelectionEnabled(value: Boolean) {
        selectionEnabled = value
    }

    val isSelectionEnabled: Boolean
        get() = selectionEnabled

    override fun getItemCount(): Int {
        // Example: a limit of 3 with 5 options shows 3 rows, a limit of 3 with 2 options shows 2,
        // and no limit shows every option.
        val itemCount = limitToShow ?: options.size
        return minOf(itemCount, options.size)
    }

    fun setOptions(someOptions: List<Amount2>) {
        options = someOptions
        notifyDataSetChanged()
    }

    fun setSelectedOption(option: MoneyOperationState) {
        // Notifies both the new row and the previous row so the old highlight is cleared. A state
        // that is not in options is skipped by the -1 check.
        selectedOption.let {
            selectedOption = option
            notifyOptionChanged(option)
            notifyOptionChanged(it)
        }
    }

    private fun notifyOptionChanged(option: MoneyOperationState) {
        options.indexOf(option).let { position ->
            if (position != -1) notifyItemChanged(position)
        }
    }
}
