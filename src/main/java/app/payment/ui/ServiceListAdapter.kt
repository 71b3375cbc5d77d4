/*
 * RecyclerView adapter that lists the services of one selected company and shows each service's
 * name in a row. setCompany swaps the company and redraws all rows.
 */
package app.payment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.R
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.Service

class ServiceListAdapter : RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder>() {
    /**
     * Null means no company is selected, which gives zero rows.
     */
    private var company: Company? = null

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        // Services are read from the company on each bind, so the position must stay within the
        // count that getItemCount reported from the same list.
        company?.let { holder.bindService(it.getServices()[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.company_service_item_layout, parent, false)
        return ServiceViewHolder(view)
    }

    fun setCompany(company: Company?) {
        this.company = company
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = company?.getServices()?.count() ?: 0

    class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.tv_title)

        fun bindService(service: Service) {
            titleView.text = service.name
        }
    }
}
