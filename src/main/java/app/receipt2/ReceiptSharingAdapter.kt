/*
 * RecyclerView adapter with one tile per sharing method. A tap publishes the tapped method through
 * sharingMethodSelected. Callers then call selectMethod to mark it consumed, which rebinds the
 * tile, or removeSms to drop the SMS tile. The mutable items list is shared by binding, click
 * handling and both mutators.
 */
package app.receipt2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.config.SharingMethod
import app.state.ObservableValue
import app.state.toObservable
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.ReceiptStateImageBinding
import com.ixvaza.view.extensions.setOnThrottledClickListener
import sharing.SharingMethodItem

class ReceiptSharingAdapter(sharingMethods: List<SharingMethod>) :
    RecyclerView.Adapter<ReceiptSharingAdapter.ReceiptViewHolder>() {



    /**
     * Every method starts unconsumed; the list is mutable so tiles can be removed. With duplicate
     * methods, only the first is ever found by indexOf.
     */
    private val items = sharingMethods.map { SharingMethodItem(it, false) }.toMutableList()



    /**
     * postValue delivers on the main thread later, and LiveData may coalesce rapid posts into the
     * last value.
     */
    private val selection = MutableLiveData<SharingMethod>()
    val sharingMethodSelected: ObservableValue<SharingMethod> = selection.toObservable()

    private fun containsMethod(sharingMethod: SharingMethod): Boolean {
        return items.map { it.method }.contains(sharingMethod)
    }

    private fun indexOfMethod(sharingMethod: SharingMethod): Int {
        return items.map { it.method }.indexOf(sharingMethod)
    }

    private fun markSent(index: Int) {
        // Only the upper bound is checked; callers pass an index found after containsMethod, so it
        // is never -1.
        if (index < items.size) {
            items[index].consumed = true
            // Triggers a rebind so onBindViewHolder can show the consumed state.
            notifyItemChanged(index)
        }
    }

    private fun removeItem(index: Int) {
        if (index < items.size) {
            items.removeAt(index)
            // Tells RecyclerView that later tiles shift down by one position.
            notifyItemRemoved(index)
        }
    }



    fun removeSms() {
        val smsMethod = SharingMethod.SMS
        if (containsMethod(smsMethod)) {
            val index = indexOfMethod(smsMethod)
            removeItem(index)
        }
    }

    /**
     * Marks the method consumed without emitting a new selection.
     */
    fun selectMethod(sharingMethod: SharingMethod) {
        if (containsMethod(sharingMethod)) {
            val index = indexOfMethod(sharingMethod)
            markSent(index)
        }
    }

    override fun onBindViewHolder(holder: ReceiptViewHolder, position: Int) {
        val item = items[position]
        // The tick is shown only for a consumed Email tile.
        when (item.method) {
            SharingMethod.Email -> {

                holder.binding.receiptTickView.visibility =
                    if (item.consumed) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            else -> {
                holder.binding.receiptTickView.visibility = View.GONE
            }
        }

        // Email swaps between success and skipped images by consumed state; the others get a fixed
        // image, and an unlisted method hides the image.
        when (item.method) {
            SharingMethod.Email -> {
                val drawable =
                    if (item.consumed) {

                        R.drawable.success_send_receipt_layer_list
                    } else {

                        R.drawable.skiped_send_receipt_layer_list
                    }

                holder.binding.receiptStateImage.also {
                    it.setImageResource(drawable)
                }
            }
            SharingMethod.SMS -> {
                holder.binding.receiptStateImage.setImageResource(R.drawable.share_sms_receipt_layer_list)
            }
            SharingMethod.WhatsApp -> {
                holder.binding.receiptStateImage.setImageResource(R.drawable.share_whatsapp_receipt_layer_list)
            }
            SharingMethod.Print, SharingMethod.ShareToPrint -> {
                holder.binding.receiptStateImage.setImageResource(R.drawable.print_receipt_layer_list)
            }
            SharingMethod.SharePdf -> {
                holder.binding.receiptStateImage.setImageResource(R.drawable.share_receipt_layer_list)
            }
            SharingMethod.DownloadPdf->{
                holder.binding.receiptStateImage.setImageResource(R.drawable.document_icon)
            }
            else -> holder.binding.receiptStateImage.visibility = View.GONE
        }

        holder.binding.receiptState.setOnThrottledClickListener {
            // Position is read at click time rather than captured at bind, so clicks still map to
            // the right item after removals; NO_POSITION means the view is being removed.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                this@ReceiptSharingAdapter.selection.postValue(items[position].method)
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Inflates without attaching, since RecyclerView attaches the root itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReceiptViewHolder(
        ReceiptStateImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    inner class ReceiptViewHolder(val binding: ReceiptStateImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
