package com.ixvaza.viewutils.lists

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Row holder over the row's binding. With [onClick], a click on the row hands over the row's
 * current adapter position.
 */
class SimpleViewHolder<T : ViewBinding>(
    val viewBinding: T,
    onClick: ((position: Int) -> Unit)? = null
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        if (onClick != null) {
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onClick(position)
            }
        }
    }
}
