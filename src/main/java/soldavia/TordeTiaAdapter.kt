/*
 * Shows a list of GarlaNor items in a RecyclerView, binding each row's name and card number. Row
 * taps and the delete and edit button clicks are passed to optional callbacks; while a callback is
 * null, its clicks do nothing. setTordeTia replaces the whole list, and setEditMode2 changes an
 * edit flag that every row's binding receives. Both call notifyDataSetChanged, so every visible
 * row binds again.
 */
package soldavia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.mpossdk.databinding.TordeTiaItemLayoutBinding
import com.ixvaza.view.extensions.setOnThrottledClickListener
import com.ixvaza.viewutils.lists.SimpleViewHolder
import tordetia.GarlaNor
import tordetia.GarlaNorList

class TordeTiaAdapter : RecyclerView.Adapter<SimpleViewHolder<TordeTiaItemLayoutBinding>>() {

    /**
     * Gets a position from the holder made in onCreateViewHolder and reads tordeTia at click time,
     * so it sees the list as it is when the row is tapped.
     */
    var onItemClick: ((garlaNor: GarlaNor) -> Unit)? = null
    var onDelete: ((garlaNor: GarlaNor) -> Unit)? = null
    var onEdit: ((garlaNor: GarlaNor) -> Unit)? = null

    private var editMode = false
    /**
     * The adapter's own list, replaced as a whole by setTordeTia.
     */
    private val tordeTia = ArrayList<GarlaNor>()

    private fun notifyDelete(garlaNor: GarlaNor, view: View) = onDelete?.invoke(garlaNor)
    private fun notifyEdit(garlaNor: GarlaNor, view: View) = onEdit?.invoke(garlaNor)

    fun setEditMode2(newValue : Boolean) {
        editMode = newValue

        // A full refresh is needed because the flag affects every row, not just one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tordeTia.size

    fun setTordeTia(tordeTia: GarlaNorList) {
        // Clearing and then copying the elements means later changes to the caller's collection do
        // not change what the adapter shows.
        this.tordeTia.clear()
        this.tordeTia.addAll(tordeTia.tordeTia)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: SimpleViewHolder<TordeTiaItemLayoutBinding>,
        position: Int,
    ) {
        val garlaNor = tordeTia[position]
        holder.viewBinding.tvName .text = garlaNor.name
        holder.viewBinding.tvCardNumber .text = garlaNor.cardNumber


        holder.viewBinding.setEditMode(editMode)
        holder.viewBinding.setGarlaNor(garlaNor)
        // Listeners are set on every bind so a recycled row reports the item it shows now, not the
        // one it was first bound to.
        holder.viewBinding.ibDelete.setOnThrottledClickListener {
            notifyDelete(
                garlaNor,
                it
            )
        }
        holder.viewBinding.ibEdit.setOnThrottledClickListener {
            notifyEdit(
                garlaNor,
                it
            )
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SimpleViewHolder(
            TordeTiaItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) { position -> onItemClick?.invoke(tordeTia[position]) }
}
