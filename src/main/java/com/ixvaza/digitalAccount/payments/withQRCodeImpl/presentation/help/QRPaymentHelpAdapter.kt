/*
 * Shows help option strings in a RecyclerView list and hands the tapped row's position to the
 * callback given at construction.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpOptionBinding
import com.ixvaza.viewutils.lists.SimpleViewHolder

class QRPaymentHelpAdapter(
    private val onClick: (Int) -> Unit
) : ListAdapter<String, SimpleViewHolder<LayoutHelpOptionBinding>>(QRPaymentHelpDiffCallback) {

    object QRPaymentHelpDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Strings have no separate id, so identity and contents both compare by value, and two
         * equal strings count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<LayoutHelpOptionBinding> {
        val viewBinding = LayoutHelpOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The position the holder passes in is forwarded unchanged, so the receiver can use it to
        // index the list this adapter was given.
        return SimpleViewHolder(viewBinding) { position -> onClick(position) }
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<LayoutHelpOptionBinding>, position: Int) {
        // Each row shows the string at its position in the currently submitted list.
        holder.viewBinding.txtOption.text = getItem(position)
    }
}
