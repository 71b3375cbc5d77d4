/*
 * Lists subsidiaries as rows with a check button, where a row is checked when its item appears in
 * a separately supplied checked list. A click on either the row or its button becomes an adapter
 * position, which is mapped back to the item and passed to itemClickListener. The adapter never
 * changes the checked list itself, so checked states change only when setCheckedItems is called
 * again.
 */
package staff.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.databinding.StaffSubsidiaryItemViewBinding
import com.model.ixvaza.model.IdentifiedName

class SubsidiaryAdapter : RecyclerView.Adapter<SubsidiaryAdapter.SubsidiaryViewHolder>() {

    private var items: List<IdentifiedName> = ArrayList()
    private var checkedItems: List<IdentifiedName> = ArrayList()
    var itemClickListener: ((IdentifiedName) -> Unit)? = null


    override fun onBindViewHolder(holder: SubsidiaryViewHolder, position: Int) {
        val subsidiary = items[position]

        holder.bindItem(subsidiary, checkedItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubsidiaryViewHolder {
        val binding = StaffSubsidiaryItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The position is resolved against items at click time, so the clicked item matches the
        // current list.
        return SubsidiaryViewHolder(binding) {
            itemClickListener?.invoke(items[it])
        }
    }

    fun setCheckedItems(subs: List<IdentifiedName>) {
        checkedItems = subs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setList(list: List<IdentifiedName>) {
        items = list
        notifyDataSetChanged()
    }

    class SubsidiaryViewHolder(
        private val binding: StaffSubsidiaryItemViewBinding,
        private val clickListener: ((Int) -> Unit)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(subs: IdentifiedName, checkedItems: List<IdentifiedName>) {
            with(binding) {
                tvName.text = subs.name
                // contains compares with equals, so the checked state depends on how
                // IdentifiedName defines equality.
                checkButton.isChecked = checkedItems.contains(subs)
            }

            binding.checkButton.setOnClickListener {
                // Forwards to the row click so both paths share the same position check.
                binding.itemView.performClick()
            }

            binding.itemView.setOnClickListener {
                // NO_POSITION occurs while the item is being removed or the data is changing, so
                // clicks in that state are dropped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) clickListener(position)
            }
        }
    }


}
