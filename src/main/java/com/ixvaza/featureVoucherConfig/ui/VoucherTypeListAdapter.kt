/*
 * Shows a list of SelectableItem rows in a RecyclerView by binding each item into the
 * voucher_type_item layout through data binding. SimpleViewHolder receives a lambda that turns a
 * position into that row's item and passes it to onVoucherTypeSelected. setVoucherTypes swaps in a
 * whole new list and redraws every row.
 */
package com.ixvaza.featureVoucherConfig.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import billing.SelectableItem
import com.ixvaza.featureVoucherConfig.R
import com.ixvaza.featureVoucherConfig.databinding.VoucherTypeItemBinding
import com.ixvaza.viewutils.lists.SimpleViewHolder

internal class VoucherTypeListAdapter(
    private var voucherTypes: List<SelectableItem> = listOf(),
    private val onVoucherTypeSelected: (SelectableItem) -> Unit,
) :
    RecyclerView.Adapter<SimpleViewHolder<VoucherTypeItemBinding>>() {
    override fun getItemCount(): Int =
        voucherTypes.size

    override fun onBindViewHolder(holder: SimpleViewHolder<VoucherTypeItemBinding>, position: Int) {
        with(holder.viewBinding) {
            voucherType = voucherTypes[position]
            // Applies the new item now, so a recycled row does not keep its old content until the
            // next frame.
            executePendingBindings()
        }
    }

    /**
     * The position lambda reads voucherTypes each time it runs, so after setVoucherTypes it uses
     * the new list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<VoucherTypeItemBinding> =
        SimpleViewHolder(
            VoucherTypeItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.voucher_type_item, parent, false)
            )
        ) { position -> onVoucherTypeSelected(voucherTypes[position]) }

    fun setVoucherTypes(voucherTypeList: List<SelectableItem>) {
        voucherTypes = voucherTypeList
        // No diff is computed, so every row is rebound.
        notifyDataSetChanged()
    }
}
