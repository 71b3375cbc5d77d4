/*
 * Shows custom-amount inputs in a RecyclerView and tracks which one has focus. setCustomAmounts
 * replaces the list and keeps the focus index in range. Tapping a row moves the focus there and
 * redraws every row, so only one row shows as focused.
 */
package com.ixvaza.features.sale.customAmount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.features.sale.customAmount.databinding.CustomProductInputWithFocusBinding
import com.ixvaza.features.sale.model.CustomAmountItem

class CustomProductInputsAdapter : RecyclerView.Adapter<CustomProductInputsAdapter.CustomProductInputViewHolder>() {

    private var items: List<CustomAmountItem> = emptyList()
    private var selectedPosition: Int = 0
    private lateinit var context: Context

    private fun setFocusedIndex(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Reads the focused row directly, so it needs a non-empty list; with no items, index 0 is out
     * of bounds.
     */
    val focusedItem: CustomAmountItem get() = items[selectedPosition]

    override fun getItemCount(): Int {
        return items.size
    }

    fun setCustomAmounts(customAmounts: List<CustomAmountItem>) {
        items = customAmounts
        // Clamps focus to the last row: with 3 items a focus of 5 becomes 2, and an empty list
        // resets it to 0.
        selectedPosition = selectedPosition.coerceAtMost(maxOf(customAmounts.size - 1, 0))
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CustomProductInputViewHolder, position: Int) {
        val item = items[position]
        val isSelected = position == selectedPosition
        // The click listener captures this bind's position and moves focus to it.
        holder.bind(item, isSelected) {
            setFocusedIndex(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomProductInputViewHolder {
        context = parent.context
        val binding: CustomProductInputWithFocusBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.custom_product_input_with_focus, parent, false
        )
        return CustomProductInputViewHolder(binding)
    }

    inner class CustomProductInputViewHolder(private val binding: CustomProductInputWithFocusBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CustomAmountItem, isFocused: Boolean, clickListener: View.OnClickListener) {
            binding.saleItem.setOnClickListener(clickListener)
            binding.focused = isFocused
            binding.customAmountItem = item
            binding.executePendingBindings()
        }
    }
}
