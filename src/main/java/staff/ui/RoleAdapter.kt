/*
 * Shows role descriptors in a RecyclerView, marks as checked the row equal to the selected role,
 * and reports taps through itemClickListener with the tapped descriptor. Callers set the data with
 * setList and the checked role with setSelectedRole, and each of these rebinds every row.
 */
package staff.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.databinding.RoleItemViewBinding
import com.model.ixvaza.model.ItemDescriptor

class RoleAdapter() : RecyclerView.Adapter<RoleAdapter.RoleViewHolder>() {

    var itemClickListener: ((ItemDescriptor) -> Unit)? = null
    private var selectedRole: ItemDescriptor? = null
    private var roles: List<ItemDescriptor> = mutableListOf()

    init {
        // The roles list is still empty here, so selectedRole starts as null and no row is checked
        // until setSelectedRole runs.
        selectedRole = roles.firstOrNull()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleAdapter.RoleViewHolder {

        val binding = RoleItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return RoleViewHolder(binding) {
            // The holder reports only a position, which is looked up in the roles list as it
            // stands at click time.
            itemClickListener?.invoke(roles[it])
        }
    }

    override fun getItemCount(): Int {
        return roles.size
    }

    override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
        holder.bind(roles.get(position), selectedRole)
    }

    fun setList(list: List<ItemDescriptor>) {
        this.roles = list
        notifyDataSetChanged()
    }

    fun setSelectedRole(role: ItemDescriptor) {
        selectedRole = role
        notifyDataSetChanged()
    }

    class RoleViewHolder(
        private val binding: RoleItemViewBinding,
        private val clickListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemClicked(view: View) {
            val position = adapterPosition
            // A tap on a holder whose position is not yet known, or whose item was removed, is
            // dropped.
            if (position != RecyclerView.NO_POSITION) clickListener(position)
        }

        fun bind(role: ItemDescriptor, selected: ItemDescriptor?) {
            binding.role = role
            // The checked state compares descriptors with ==, not by list index.
            binding.checked = role == selected
            with(itemView) {
                setOnClickListener(this@RoleViewHolder::onItemClicked)
            }
        }
    }
}
