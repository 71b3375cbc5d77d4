/*
 * Lists installments in a RecyclerView with two row layouts, one for installments with financing
 * charges and one for every other type, and reports a tapped row through a single callback. Each
 * item's InstallmentType ordinal serves as its view type. onCreateViewHolder turns that view type
 * into one of the two sealed holder classes, and onBindViewHolder matches on the holder class to
 * bind the installment and its click handler.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.payments.additionaldata.installmentsImplementation.databinding.InstallmentsWInterestItemBinding
import com.ixvaza.payments.additionaldata.installmentsImplementation.databinding.InstallmentsWoInterestItemBinding
import com.ixvaza.payments.services.installmentsPublic.models.Installment
import com.ixvaza.payments.services.installmentsPublic.models.InstallmentType
import com.ixvaza.view.extensions.setOnThrottledClickListener

internal class InstallmentsAdapter :
    RecyclerView.Adapter<InstallmentsAdapter.InstallmentItemViewHolder>() {

    /**
     * The adapter owns this list. setInstallments replaces its contents and does not keep a
     * reference to the caller's list.
     */
    private val installments = ArrayList<Installment>()
    private var listener: ((Installment) -> Unit)? = null

    override fun getItemCount() = installments.size

    /**
     * Returns the enum ordinal. An INSTALLMENT_WITH_FC row yields that constant's ordinal and is
     * built as WithInterests, and every other type falls through to WithoutInterest.
     */
    override fun getItemViewType(position: Int) = installments[position].type.ordinal

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstallmentItemViewHolder {
        return if (viewType.isWithInterests()) {
            val binding = InstallmentsWInterestItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

            InstallmentItemViewHolder.WithInterests(binding)
        } else {
            val binding = InstallmentsWoInterestItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            InstallmentItemViewHolder.WithoutInterest(binding)
        }
    }

    /**
     * Clears and refills the list, then redraws every row because no diff is computed. An empty
     * list leaves the RecyclerView empty.
     */
    fun setInstallments(installments: List<Installment>) {
        this.installments.clear()
        this.installments.addAll(installments)
        notifyDataSetChanged()
    }

    fun setOnInstallmentSelectedListener(listener: (Installment) -> Unit) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: InstallmentItemViewHolder, position: Int) {
        // getOrNull skips binding when the position is past the end of the list, instead of
        // throwing.
        this.installments.getOrNull(position)?.let { installment ->

            when (holder) {
                is InstallmentItemViewHolder.WithInterests -> {
                    holder.binding.installment = installment
                    holder.binding.viewLayoutClick
                        .setOnThrottledClickListener {
                            // The listener is read when the row is clicked, so a listener set
                            // after the rows are bound still receives taps. With no listener set,
                            // taps do nothing.
                            listener?.invoke(installment)
                        }
                }
                is InstallmentItemViewHolder.WithoutInterest -> {
                    holder.binding.installment = installment
                    holder.binding.viewLayoutClick
                        .setOnThrottledClickListener {
                            listener?.invoke(installment)
                        }
                }
            }
        }
    }

    private fun Int.isWithInterests() = this == InstallmentType.INSTALLMENT_WITH_FC.ordinal

    sealed class InstallmentItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class WithoutInterest(val binding: InstallmentsWoInterestItemBinding) :
            InstallmentItemViewHolder(binding.root)

        class WithInterests(val binding: InstallmentsWInterestItemBinding) :
            InstallmentItemViewHolder(binding.root)
    }
}
