package com.ixvaza.viewutils.dialogs.genericAlert.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.viewutils.databinding.DialogListItemBinding
import com.ixvaza.viewutils.lists.SimpleViewHolder

/**
 * Expose a way to populate the predefine default [GenericAlertDialog] for reader errors
 *
 * @property items: List of [DialogItem] using to draw the content
 */
class DialogItemAdapter(
    private val items: List<DialogItem>
) : RecyclerView.Adapter<SimpleViewHolder<DialogListItemBinding>>() {

    /**
     * toList copies the varargs into a new list, so later changes to the array do not reach the
     * adapter.
     */
    constructor(vararg items: DialogItem) : this(items.asIterable().toList())

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SimpleViewHolder<DialogListItemBinding>, position: Int) {
        // Rows are bound through the layout's item variable.
        holder.viewBinding.item = items[position]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewHolder<DialogListItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // The parent supplies layout params, but RecyclerView attaches the view itself, so
        // attachToRoot is false.
        val binding = DialogListItemBinding.inflate(inflater, parent, false)
        return SimpleViewHolder(binding)
    }
}
