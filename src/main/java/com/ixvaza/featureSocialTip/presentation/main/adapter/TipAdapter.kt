/*
 * Shows tip choices as selectable chips and publishes the one that is chosen. Data comes in
 * through addData or addCustomTipAmount. A tap on a row, or a direct selectItem call, flags the
 * matching chips, redraws every row and pushes the choice into the LiveData exposed as
 * percentageTipSelected. Each holder picks its background from isSelected and its label from the
 * chip's TipFormat, and formats amounts with the currency given to setCurrency.
 */
package com.ixvaza.featureSocialTip.presentation.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.config.TipFormat
import app.state.ObservableValue
import app.state.toObservable
import com.ixvaza.featureSocialTip.R
import com.ixvaza.featureSocialTip.databinding.ItemTipBinding
import com.ixvaza.featureSocialTip.presentation.main.model.ChipTipModel
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import model.MaterialMoneyHelper
import text.numbers.normalizeCents

internal class TipAdapter : RecyclerView.Adapter<TipAdapter.TipViewHolder>() {

    /**
     * Only AMOUNT labels read this, and they check isInitialized first. Setting it later does not
     * rebind rows that are already drawn.
     */
    private lateinit var currency: MaterialCurrency
    private val items = mutableListOf<ChipTipModel>()
    private val selectedTip = MutableLiveData<ChipTipModel>()
    val percentageTipSelected : ObservableValue<ChipTipModel> = selectedTip.toObservable()

    fun addData(values: List<ChipTipModel>){
        items.clear()
        items.addAll(values)
        notifyDataSetChanged()
    }

    /**
     * Nothing is notified for the appended chip alone; the full redraw in selectItem shows it,
     * marks it selected and publishes it.
     */
    fun addCustomTipAmount(value: ChipTipModel){
        items.add(value)
        selectItem(value)
    }

    override fun getItemCount(): Int = items.size

    /**
     * A chip is selected when both its amount and its format equal the value's, so more than one
     * chip can match. With an AMOUNT 5.0 value, every AMOUNT 5.0 chip is flagged, but a PERCENTAGE
     * chip whose amount is 5.0 is not.
     */
    fun selectItem(value: ChipTipModel){
        items.forEach { model ->
            model.isSelected = model.amount == value.amount && model.tipFormat == value.tipFormat
        }
        notifyDataSetChanged()
        // The given object itself is published, even when no chip in the list matched it.
        selectedTip.value = value
    }

    fun setCurrency(currency: MaterialCurrency){
        this.currency = currency
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val binding = ItemTipBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TipViewHolder(binding)
    }

    internal inner class TipViewHolder(private val binding: ItemTipBinding) : RecyclerView.ViewHolder(binding.root) {
        private val context = binding.root.context

        private fun updateBackground(selected: Boolean){
            if(selected){
                binding.root.setBackgroundResource(R.drawable.background_selected_tip)
            } else{
                binding.root.setBackgroundResource(R.drawable.background_unselected_tip)
            }
        }

        private fun bindTipText(model: ChipTipModel){
            when(model.tipFormat){
                TipFormat.NONE -> binding.tipItemTvTip.text = context.getText(R.string.social_tip_without_tip)
                // Amount chips are only labelled once a currency has been set
                TipFormat.AMOUNT -> if (this@TipAdapter::currency.isInitialized) {
                    binding.tipItemTvTip.text = MaterialMoneyHelper.asString(
                        MaterialMoney(model.amount, currency)
                    ).normalizeCents()
                }
                TipFormat.PERCENTAGE -> binding.tipItemTvTip.text = context.getString(
                    R.string.social_tip_percentage_amount,
                    model.percentage.toString(),
                    context.getString(R.string.social_tip_percentage_symbol)
                )
            }
        }

        fun bind(chipTipModel: ChipTipModel) {
            updateBackground(chipTipModel.isSelected)
            bindTipText(chipTipModel)

            // The listener captures the model bound at this moment, and rebinding a recycled
            // holder replaces it with the new row's model.
            binding.root.setOnClickListener {
                selectItem(chipTipModel)
            }
        }
    }
}
