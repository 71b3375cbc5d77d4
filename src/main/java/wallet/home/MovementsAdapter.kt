/*
 * Shows account movements page by page in a RecyclerView, with a trailing loading row while more
 * data exists. setMovements hides Ready-origin movements. When the new page extends the shown
 * list, it sends exact range notifications; otherwise it refreshes everything. Binding the loading
 * row asks for the next page through loadMoreListener. Taps travel from MovementViewHolder through
 * handleMovementClick to movementClickListener.
 */
package wallet.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountMovement
import app.account.Movement
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.AccountMovementsItemLayoutBinding
import wallet.PagedMovements

internal class MovementsAdapter() : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * These ids are the view types used by getItemViewType, onCreateViewHolder and
     * onBindViewHolder, and any other id throws.
     */
    private enum class ItemType(val id: Int) {
        Movement(0),
        Loading(1)
    }

    /**
     * The loading row sets this flag when it asks for data, and setMovements clears it. Until
     * then, rebinding the loading row does not call loadMoreListener again.
     */
    private var loadingRequested = false
    var movementClickListener: ((AccountMovement) -> Unit)? = null
    var loadMoreListener: (() -> Unit)? = null
    /**
     * The list starts empty with hasMoreData true. The first layout therefore shows a single
     * loading row, and binding it requests the first page.
     */
    private var movements: PagedMovements = PagedMovements(listOf(), hasMoreData = true)

    private fun handleMovementClick(position: Int) {
        // A click with no position (the list is being redrawn) or on an entry whose item is null is
        // ignored.
        val movement = movements.movements.getOrNull(position)?.item
        if (movement != null) {
            movementClickListener?.invoke(movement)
        }
    }

    // Drops the movements whose origin is Ready.
    private fun MovementsAdapter.filterVisible(movements: PagedMovements): PagedMovements {
        // An entry whose item is null has a null origin and is kept. hasMoreData is copied
        // unchanged.
        return PagedMovements(movements =
        movements.movements.filter {
            (it.item as AccountMovement?)?.origin != Movement.Ready
        }
            , hasMoreData = movements.hasMoreData)
    }

    // True when the new list starts with every movement currently shown.
    private fun MovementsAdapter.isAppendOf(movements: PagedMovements): Boolean {
        // Both lists must be non-empty and the new one at least as long. Each shown entry must
        // also equal, by ==, the entry at the same index in the new list.
        return this.movements.movements.isNotEmpty() && movements.movements.isNotEmpty() && movements.movements.size >= this.movements.movements.size
                && (0 until this.movements.movements.size).all { index -> this.movements.movements[index] == movements.movements[index] }
    }


    override fun getItemCount(): Int {
        // While hasMoreData is true, one extra row at the end is the loading row. For example, 20
        // movements give 21 rows, and position 20 is the loading row.
        return movements.movements.count() + (if (movements.hasMoreData) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return if (movements.hasMoreData && position >= movements.movements.size) ItemType.Loading.id else ItemType.Movement.id
    }

    fun setMovements(movements: PagedMovements) {
        if (isAppendOf(movements)) {
            val previousCount = this.movements.movements.size
            val previousRows = itemCount
            // Example: 20 shown with the loading row and 35 received with more data: row 20 (the
            // loading row) changes into a movement and 15 rows are inserted from position 21.
            this.movements = filterVisible(movements)
            // In a second example, 20 shown with the loading row and 20 received without more data
            // give 21 old rows and 20 new ones. No row is marked changed, and row 20 is removed.
            notifyItemRangeChanged(previousCount, minOf(previousRows, itemCount) - previousCount)
            if (itemCount > previousRows) notifyItemRangeInserted(previousRows, itemCount - previousRows)
            else notifyItemRangeRemoved(itemCount, previousRows - itemCount)
        } else {
            this.movements = filterVisible(movements)
            notifyDataSetChanged()
        }
        // This runs after every update, append or not, so the next binding of the loading row may
        // request another page.
        loadingRequested = false
    }

    private fun MovementsAdapter.triggerLoadMore(holder: LoadingViewHolder, position: Int) {
        if (!loadingRequested) {
            loadingRequested = true
            loadMoreListener?.invoke()
        }
    }

    private fun MovementsAdapter.bindMovement(holder: MovementViewHolder, position: Int) {
        // The loading row only follows the last movement, so the position here is a movement
        // index. A null item is not assigned to the binding.
        val movement = movements.movements[position].item
        if (movement != null) {
            holder.viewBinding.movement = movement
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder.itemViewType) {
            ItemType.Movement.id -> {
                bindMovement(holder as MovementViewHolder, position)
            }
            ItemType.Loading.id -> {
                triggerLoadMore(holder as LoadingViewHolder, position)
            }
            else -> throw IllegalStateException("ViewType is unknown")
        }
    }

    private fun MovementsAdapter.createMovementHolder(parent: ViewGroup): MovementViewHolder {
        val binding = AccountMovementsItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // This Joda pattern prints the day of month, the quoted literal text and the full month
        // name.
        binding.dateTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd 'de' MMMM")
        // Clicks report the holder's adapter position, and handleMovementClick maps it back to a
        // movement.
        return MovementViewHolder(binding, this::handleMovementClick)
    }

    private fun MovementsAdapter.createLoadingHolder(parent: ViewGroup): LoadingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loading_item_list_layout, parent, false)
        return LoadingViewHolder(view)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemType.Movement.id -> createMovementHolder(parent)
            ItemType.Loading.id -> createLoadingHolder(parent)
            else -> throw IllegalStateException("ViewType is unknown")
        }
    }

}
