/*
 * Binds a list of staff members to rows inflated from the staff item layout. setItems swaps the
 * whole list, updateStaff swaps one member found by id, and setSelectedStaff stores the id that
 * onBindViewHolder compares to mark a row. Each of them notifies the RecyclerView so that the
 * affected rows bind again.
 */
package app.staff.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.TypefaceProvider
import com.ixvaza.mpossdk.R
import com.model.ixvaza.model.User2

/**
 * The rows of StaffListFragment: name and email of each member. The filter is the fragment's, and
 * in two-pane mode the selected member's row is drawn as selected.
 */
class StaffListAdapter(
    private val twoPane: Boolean,
    private val staffFilter: Filter
) : RecyclerView.Adapter<StaffListAdapter.StaffViewHolder>(), Filterable {

    private var items: List<User2> = emptyList()
    private var selectedId: Int? = null

    fun setItems(newItems: List<User2>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun getItem(position: Int): User2 = items[position]

    /** Replaces the row of the same member with its reloaded data. */
    fun updateStaff(staff: User2) {
        // indexOfFirst gives -1 when no row has this id, which equals NO_POSITION, so a member not
        // in the list is ignored. With duplicate ids only the first row is replaced.
        val position = items.indexOfFirst { it.id == staff.id }
        if (position != RecyclerView.NO_POSITION) {
            // A new list is built, so the list passed to setItems is never written to.
            items = items.toMutableList().also { it[position] = staff }
            notifyItemChanged(position)
        }
    }

    fun setSelectedStaff(staff: User2) {
        if (twoPane) {
            selectedId = staff.id
            // All rows rebind because the row selected before also has to lose its mark.
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = staffFilter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder =
        StaffViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.staff_user_client_item_list, parent, false)
        )

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        val staff = items[position]
        val context = holder.itemView.context
        holder.name.typeface = TypefaceProvider.getTypeface(context, 4)
        holder.email.typeface = TypefaceProvider.getTypeface(context, 1)
        holder.name.text = staff.fullName
        holder.email.text = staff.email
        // This is set on every bind, true or false, so a recycled row does not keep another
        // member's selection.
        holder.itemView.isSelected = selectedId == staff.id
    }

    override fun getItemCount(): Int = items.size

    class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.textViewName)
        val email: TextView = itemView.findViewById(R.id.textViewEmail)
    }
}
