/*
 * Lists receipt-sharing options in a RecyclerView and reports the tapped one through
 * sharingMethodSelected. Each row binds its icon and label from a HistoryMethodModel, and a
 * throttled click posts that row's SharingMethod to a private MutableLiveData, which is exposed
 * read-only as an ObservableValue. Rows whose method is None are hidden, not removed, so they
 * still count in getItemCount.
 */
package com.ixvaza.history.modernHistory.sendReceipt

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.models.HistoryMethodModel
import app.config.SharingMethod
import app.state.ObservableValue
import app.state.toObservable
import app.ui.theme.TypefaceProvider

import com.ixvaza.mpossdk.databinding.HistoryMethodsItemBinding
import com.ixvaza.view.extensions.setOnThrottledClickListener

class HistoryMethodsAdapter(private val sharingMethods: List<HistoryMethodModel>) :
    RecyclerView.Adapter<HistoryMethodsAdapter.MethodsToShareReceiptViewHolder>() {

    /**
     * Only this adapter writes the selection. postValue can be called from any thread, and
     * LiveData keeps only the latest value, so posts made before the main thread dispatches can
     * collapse into one.
     */
    private val selectionLiveData: MutableLiveData<SharingMethod> = MutableLiveData()
    val sharingMethodSelected: ObservableValue<SharingMethod> = selectionLiveData.toObservable()

    override fun getItemCount(): Int = sharingMethods.size

    override fun onBindViewHolder(holder: MethodsToShareReceiptViewHolder, position: Int) {
        holder.bind(sharingMethods[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MethodsToShareReceiptViewHolder {
        val binding = HistoryMethodsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MethodsToShareReceiptViewHolder(binding)
    }

    inner class MethodsToShareReceiptViewHolder(private val binding: HistoryMethodsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(sharingMethod: HistoryMethodModel) {
            // ViewHolders are recycled, so both branches set visibility explicitly. A holder that
            // last showed a None row must be made visible again here.
            if (sharingMethod.sharingMethod != SharingMethod.None) {
                binding.root.isVisible = true
                sharingMethod.iconSharingMethod?.let {
                    binding.historyMethodsItemIvMethod.setImageResource(it)
                }
                sharingMethod.descriptionSharingMethod?.let {
                    binding.historyMethodsItemTvMethod.typeface =
                        TypefaceProvider.getMediumTypeface(binding.root.context)
                    binding.historyMethodsItemTvMethod.text =
                        binding.root.context.getString(it)
                }

                // The posted value comes from the bound model, not from the adapter position, so
                // it matches the row the user actually tapped.
                binding.root.setOnThrottledClickListener {
                    selectionLiveData.postValue(sharingMethod.sharingMethod)
                }
            } else {
                // isVisible = false sets GONE, so the row takes no space while still occupying a
                // list position.
                binding.root.isVisible = false
            }
        }
    }
}
