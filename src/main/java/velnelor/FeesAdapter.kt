package velnelor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.TaxDetail
import com.ixvaza.featureSocialTip.databinding.ItemTaxDetailBinding
import model.DefaultMoneyConverter

/**
 * The taxes withheld from a movement: one row each, its label and the amount with its currency.
 */
class FeesAdapter : RecyclerView.Adapter<FeesAdapter.FeeViewHolder>() {

    private val items = mutableListOf<TaxDetail>()
    private val moneyConverter = DefaultMoneyConverter(false)

    /**
     * Replaces the rows with the given taxes.
     */
    fun setItems(taxes: List<TaxDetail>) {
        items.clear()
        items.addAll(taxes)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeeViewHolder =
        FeeViewHolder(ItemTaxDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FeeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class FeeViewHolder(private val binding: ItemTaxDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tax: TaxDetail) {
            binding.taxDetailItemTvTaxName.text = tax.label
            binding.taxDetailItemTvTaxAmount.text = moneyConverter.convertToStringWithCurrency(tax.amount)
        }
    }
}
