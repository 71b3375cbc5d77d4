/*
 * Shows a list of tax lines in a RecyclerView, each line being a name and an amount string that is
 * already formatted. addData replaces the whole backing list and redraws every row.
 * onCreateViewHolder inflates one row binding, and onBindViewHolder passes the model at that
 * position to the holder, which copies both strings into the row's two text views.
 */
package com.ixvaza.featureSocialTip.presentation.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.featureSocialTip.databinding.ItemTaxDetailBinding
import com.ixvaza.featureSocialTip.presentation.main.model.TaxDetailModel

internal class TaxDetailAdapter: RecyclerView.Adapter<TaxDetailAdapter.TaxDetailViewHolder>() {
    private val items = mutableListOf<TaxDetailModel>()

    /**
     * Clearing first means each call replaces the list rather than appending to it, and an empty
     * list empties the view.
     */
    fun addData(values: List<TaxDetailModel>){
        items.clear()
        items.addAll(values)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TaxDetailViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxDetailViewHolder {
        val binding = ItemTaxDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TaxDetailViewHolder(binding)
    }

    inner class TaxDetailViewHolder(private val binding: ItemTaxDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(taxDetailModel: TaxDetailModel) {
            binding.taxDetailItemTvTaxName.text = taxDetailModel.name
            binding.taxDetailItemTvTaxAmount.text = taxDetailModel.amountWithCurrency
        }
    }
}
