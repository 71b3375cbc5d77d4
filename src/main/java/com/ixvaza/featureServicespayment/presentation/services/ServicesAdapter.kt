/*
 * Shows `Service` cards in a RecyclerView and reports which card the user taps. `setServices`
 * replaces the whole list and redraws it. Binding puts each service on its card and attaches a
 * throttled click that forwards to the listener given to `setOnSelectedServiceListener`.
 */
package com.ixvaza.featureServicespayment.presentation.services

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.featureServicespayment.databinding.ServiceCardItemLayoutBinding
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.view.extensions.setOnThrottledClickListener
import com.ixvaza.viewutils.lists.SimpleViewHolder

class ServicesAdapter :
    RecyclerView.Adapter<SimpleViewHolder<ServiceCardItemLayoutBinding>>() {
    /**
     * Null until a listener is set; taps before that do nothing.
     */
    private var onSelectedServiceListener: ((Service) -> Unit)? = null
    private val services = mutableListOf<Service>()

    private fun handleServiceClick(it: Service, v: View) {
        onSelectedServiceListener?.invoke(it)
    }

    override fun getItemCount(): Int = services.size

    fun setOnSelectedServiceListener(listener: (Service) -> Unit) {
        onSelectedServiceListener = listener
    }

    /**
     * Copies the elements into this adapter's own list, so later adds or removes on the caller's
     * list are not shown; `notifyDataSetChanged` rebinds every row.
     */
    fun setServices(services: List<Service>) {
        this.services.clear()
        this.services.addAll(services)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<ServiceCardItemLayoutBinding>, position: Int) {
        // `getOrNull` leaves the holder unchanged if the position is out of range.
        services.getOrNull(position)?.let { service ->
            holder.viewBinding.also {
                it.service = service
                // The click handler is set again on every bind, so a recycled holder reports the
                // service it currently shows.
                it.viewLayoutClick.setOnThrottledClickListener { v ->
                    handleServiceClick(service, v)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewHolder<ServiceCardItemLayoutBinding> {
        // Passing false leaves attaching the row to the RecyclerView itself.
        val viewBinding =
            ServiceCardItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SimpleViewHolder(viewBinding)
    }


}
