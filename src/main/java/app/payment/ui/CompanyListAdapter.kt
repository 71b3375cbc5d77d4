/*
 * RecyclerView adapter that lists companies and supports a name search. updateCompanies replaces
 * the full list and shows all of it. The Filter from getFilter builds a matching subset from the
 * full list, and publishing that subset swaps the displayed list, which drives item count, binding
 * and getFilteredCompanies. Each row binds its company through data binding and loads the company
 * logo with Picasso, showing a tinted icon until the image arrives.
 */
package app.payment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.BitmapUtils
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CompanyListItemBinding
import com.model.ixvaza.mitaVan.model.Company
import com.squareup.picasso.Picasso
import java.util.Locale

class CompanyListAdapter(private val context: Context) :
    RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder>(), Filterable {
    /**
     * Full list as last given; filtering always reads from it, so a new query never narrows an
     * earlier result.
     */
    private val companies = ArrayList<Company>()
    /**
     * The list actually shown; binding positions index into it.
     */
    private var filteredCompanies: ArrayList<Company> = arrayListOf()

    override fun onBindViewHolder(viewHolder: CompanyViewHolder, position: Int) {
        viewHolder.bindCompany(filteredCompanies[position])
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): CompanyViewHolder {
        val itemBinding = CompanyListItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )

        return CompanyViewHolder(itemBinding)
    }

    fun getFilteredCompanies(): List<Company> = filteredCompanies

    fun updateCompanies(companies: List<Company>) {
        this.companies.clear()
        this.companies.addAll(companies)
        // Until a filter result is published, the shown list is the full list itself.
        this.filteredCompanies = this.companies
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs this off the main thread; publishResults then applies the
             * result on the main thread.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val query = constraint.toString().trim()
                // A blank or whitespace-only query restores the full list.
                if (query.isEmpty()) {
                    results.values = companies
                    results.count = companies.size
                    return results
                }

                val filteredList = ArrayList<Company>()
                for (company in companies) {
                    // The match is a case-insensitive substring test in the default locale: the
                    // query "  gas " is trimmed to "gas" and matches "City Gas Co".
                    if (company.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                        filteredList.add(company)
                    }
                }
                results.values = filteredList
                results.count = filteredList.size
                return results
            }

            // An empty result is published as well, so no company is shown.
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                if (results.values != null) {
                    filteredCompanies = results.values as ArrayList<Company>
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int = filteredCompanies.size

    inner class CompanyViewHolder(
        private val binding: CompanyListItemBinding
    ) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun bindCompany(company: Company) {
            binding.company = company
            val placeholder = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.cash_in_mobile_icon, null
            )
            BitmapUtils.tintDrawable(
                placeholder, ContextCompat.getColor(
                    context, R.color.z_black
                )
            )
            // Picasso shows the tinted placeholder until the logo URL loads into the row's image
            // view.
            Picasso.get()
                .load(company.logoUrl)
                .placeholder(placeholder!!)
                .into(binding.logo)
        }
    }
}
