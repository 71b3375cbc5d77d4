/*
 * Shows ServiceSelection items in a RecyclerView, binding each one to a data-bound row layout and
 * reporting taps through an optional listener. The adapter keeps its own list, which setServices
 * replaces as a whole.
 */
package app.services.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.databinding.ServiceCompanyItemLayoutBinding
import com.ixvaza.viewutils.lists.SimpleViewHolder
import walletpay.ServiceSelection

class ServiceCompanyAdapter(
    val itemClickListener: ((ServiceSelection) -> Unit)?
) :
    RecyclerView.Adapter<SimpleViewHolder<ServiceCompanyItemLayoutBinding>>() {

    private val services = arrayListOf<ServiceSelection>()

    /**
     * Copies the given items into the adapter's own list and then redraws every row, so later
     * changes to the caller's list are not seen.
     */
    fun setServices(services: List<ServiceSelection>) {
        this.services.clear()
        this.services.addAll(services)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return services.size
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<ServiceCompanyItemLayoutBinding>, position: Int) {
        val service = services[position]
        holder.viewBinding.service = service
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewHolder<ServiceCompanyItemLayoutBinding> {
        val viewBinding = ServiceCompanyItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder reports the tapped position, and the item is looked up at tap time from the
        // list current then. Taps are ignored when no listener was given.
        return SimpleViewHolder(viewBinding) { position ->
            itemClickListener?.let { listener ->
                val service = services[position]
                listener(service)
            }
        }
    }

}
