/*
 * Shows a list of pending movements in a RecyclerView and reports taps on them through a settable
 * callback. setList replaces the whole backing list and redraws every row. onCreateViewHolder
 * builds each row's binding and wires its click, and onBindViewHolder fills a row with the
 * movement and a date label from formatDate. Click handling reads the backing list at the moment
 * of the tap, so it always uses the list most recently given to setList.
 */
package dalmera

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.PendingMovement
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.DalmeRaItemLayoutBinding
import com.ixvaza.viewutils.lists.SimpleViewHolder
import org.joda.time.DateTime
import org.joda.time.Days

class DalmeRaAdapter : RecyclerView.Adapter<SimpleViewHolder<DalmeRaItemLayoutBinding>>() {
    var onMovementClick: ((PendingMovement) -> Unit)? = null
    private val movements = mutableListOf<PendingMovement>()

    override fun getItemCount(): Int = movements.size

    /**
     * The contents are copied into the adapter's own list, so later changes to the caller's list
     * do not show up until setList is called again. notifyDataSetChanged then rebinds every row.
     */
    fun setList(list: List<PendingMovement>) {
        movements.clear()
        movements.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<DalmeRaItemLayoutBinding>, position: Int) {
        val movement = movements[position]
        holder.viewBinding.movement = movement
        holder.viewBinding.tvDate.text = formatDate(movement, holder.itemView.context)
    }

    // "today", "tomorrow" or the day and month the movement becomes available
    private fun formatDate(movement: PendingMovement, context: Context): String {
        val now = DateTime.now()
        // Both dates are cut to midnight before counting, so only calendar days matter. For
        // example, now at 23:50 and availability at 00:10 the next day gives 1, so the label is
        // "tomorrow". A past date gives a negative count, and anything from 2 days on also falls
        // through to the formatted date.
        return when (Days.daysBetween(now.withTimeAtStartOfDay(), movement.availableAtDate.withTimeAtStartOfDay()).days) {
            0 -> context.getString(R.string.today)
            1 -> context.getString(R.string.tomorrow)
            else -> movement.availableAtDate.toString("dd 'de' MMMM")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<DalmeRaItemLayoutBinding> {
        val binding = DalmeRaItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The tint is set once for each created view, not on every bind, because every row uses
        // the same colour.
        ViewCompat.setBackgroundTintList(binding.ivIcon, ColorStateList.valueOf(ContextCompat.getColor(parent.context, R.color.primary)))
        // The position is resolved against the current list only when the tap happens. If
        // onMovementClick is null, the tap is ignored.
        return SimpleViewHolder(binding) { position -> onMovementClick?.invoke(movements[position]) }
    }
}
