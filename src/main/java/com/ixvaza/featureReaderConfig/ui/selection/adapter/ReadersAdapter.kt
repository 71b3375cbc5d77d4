/*
 * Shows a fixed set of reader selections in a RecyclerView, one data-bound list item per row. Each
 * new binding gets the shared data source and lifecycle owner, and each bind gives it its reader.
 * Row taps go to onReaderSelected through the holder's click callback, and action-view taps go to
 * onReaderActionSelected; both find the reader by position in the same list.
 */
package com.ixvaza.featureReaderConfig.ui.selection.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.ixvaza.featureReaderConfig.R
import com.ixvaza.featureReaderConfig.databinding.ReaderSelectionListItemBinding
import com.ixvaza.featureReaderConfig.ui.selection.model.ReaderSelectionData
import com.ixvaza.viewutils.lists.SimpleViewHolder

class ReadersAdapter(
    readersSet: Set<ReaderSelectionData>,
    val lifecycleOwner: LifecycleOwner?,
    private val dataSource: ReadersAdapterDataSource,
    private val listener: ReadersAdapterListener,
) : RecyclerView.Adapter<SimpleViewHolder<ReaderSelectionListItemBinding>>() {

    /**
     * Copied once so rows can be indexed by position; row order follows the set's iteration order.
     */
    private val readers: List<ReaderSelectionData> = readersSet.toList()

    override fun getItemCount(): Int {
        return readers.size
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<ReaderSelectionListItemBinding>, position: Int) {
        val reader = getItem(position)

        with(holder) {
            viewBinding.readerSelectionData = reader
            // Applies the new reader now rather than on the next frame, so a recycled row does not
            // briefly show the previous reader.
            viewBinding.executePendingBindings()
            // Replaced on every bind; the handler reads the holder's position when tapped, not the
            // position it was bound at.
            viewBinding.readerAction.setOnClickListener { view: View ->
                onReaderActionClicked(holder, this@ReadersAdapter, view)
            }
        }
    }

    private fun getItem(position: Int): ReaderSelectionData {
        return readers[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<ReaderSelectionListItemBinding> {
        val readerSelectionListItemBinding = ReaderSelectionListItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.reader_selection_list_item, parent, false)
        )

        // These are the same for every row, so they are set once per created binding rather than
        // on each bind.
        readerSelectionListItemBinding.dataSource = dataSource
        readerSelectionListItemBinding.lifecycleOwner = lifecycleOwner

        return SimpleViewHolder(
            viewBinding = readerSelectionListItemBinding,
            onClick = { position -> listener.onReaderSelected(readers[position]) }
        )
    }

    private fun onReaderActionClicked(
        holder: SimpleViewHolder<ReaderSelectionListItemBinding>,
        adapter: ReadersAdapter,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        if (holder.adapterPosition < adapter.readers.size) {
            adapter.listener.onReaderActionSelected(adapter.readers[holder.adapterPosition])
        }
    }
}
