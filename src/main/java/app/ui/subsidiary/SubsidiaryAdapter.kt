/*
 * Shows subsidiaries as a single-choice list in a RecyclerView, with search by name. The adapter
 * keeps the full list and a filtered list, and positions, ids and clicks all refer to the filtered
 * one. currentSubsidiary holds the selection. Checking a row stores that row's subsidiary, calls
 * onSubsidiaryClick and redraws every row, and each bind checks only the row equal to the
 * selection. The Filter replaces the filtered list and triggers a full redraw.
 */
package app.ui.subsidiary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.TypefaceProvider
import com.ixvaza.mpossdk.databinding.SelectSubsidiaryListItemBinding
import com.model.ixvaza.model.IdentifiedName as SubsidiaryIdentification

class SubsidiaryAdapter internal constructor(
    var currentSubsidiary: SubsidiaryIdentification,
    private val originalSubsidiaries: List<SubsidiaryIdentification>,
    private val context: Context?
) : RecyclerView.Adapter<SubsidiaryAdapter.SubsidiaryViewHolder>(), Filterable {

    /**
     * This holds the full list until a filter publishes results.
     */
    private var filteredSubsidiaries: List<SubsidiaryIdentification> = originalSubsidiaries
    var onSubsidiaryClick: ((SubsidiaryIdentification) -> Unit)? = null

    override fun getItemId(position: Int): Long {
        return getSubsidiary(position).id.toLong()
    }

    override fun getItemCount(): Int {
        return filteredSubsidiaries.size
    }

    override fun onBindViewHolder(holder: SubsidiaryViewHolder, position: Int) {
        holder.bind(getSubsidiary(position))
    }

    private fun getSubsidiary(position: Int): SubsidiaryIdentification {
        return filteredSubsidiaries[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubsidiaryViewHolder {
        val binding = SelectSubsidiaryListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // The holder reports a position, which is resolved to a subsidiary here; nothing happens
        // when no click callback is set.
        return SubsidiaryViewHolder(binding) { position ->
            onSubsidiaryClick?.let { it(getSubsidiary(position)) }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                // Matching is a case-insensitive substring test on the trimmed query in the
                // default locale. For example, "  nor " matches both "Norte" and "Zona Norte". A
                // blank query restores the full list.
                val searchByName = constraint.toString().trim()
                if (searchByName.isEmpty()) {
                    filterResults.values = originalSubsidiaries
                    filterResults.count = originalSubsidiaries.size
                } else {
                    val filteredArrayNames: MutableList<SubsidiaryIdentification> = ArrayList()
                    for (identifiedName in originalSubsidiaries) {
                        if (identifiedName.name
                                .lowercase(java.util.Locale.getDefault())
                                .contains(searchByName.lowercase(java.util.Locale.getDefault()))
                        ) {
                            filteredArrayNames.add(identifiedName)
                        }
                    }
                    filterResults.values = filteredArrayNames
                    filterResults.count = filteredArrayNames.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Filter runs performFiltering on a worker thread and this method on the main
                // thread afterwards. The whole list is redrawn because any row may appear or
                // disappear.
                filteredSubsidiaries = results.values as ArrayList<SubsidiaryIdentification>
                notifyDataSetChanged()
            }
        }
    }

    inner class SubsidiaryViewHolder(
        private val binding: SelectSubsidiaryListItemBinding,
        private val checkedChangeListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(subsidiary: SubsidiaryIdentification) {
            binding.item.text = subsidiary.name
            binding.item.typeface = context?.let { TypefaceProvider.getLightTypeface(it) }
            // The listener is cleared before isChecked is set, so re-checking a recycled row does
            // not fire the previous binding's handler and change the selection.
            binding.item.setOnCheckedChangeListener(null)
            binding.item.isChecked = currentSubsidiary == subsidiary
            binding.item.setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckedChanged(
                    buttonView,
                    isChecked
                )
            }
        }

        private fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Unchecking is ignored. The new selection is stored before the callback and the
            // redraw, so the rebind leaves only this row checked. For example, checking the row at
            // position 2 makes that item current, and the redraw unchecks the row that was checked
            // before.
            if (isChecked) {
                currentSubsidiary = getSubsidiary(getAdapterPosition())
                checkedChangeListener(getAdapterPosition())
                notifyDataSetChanged()
            }
        }
    }
}
