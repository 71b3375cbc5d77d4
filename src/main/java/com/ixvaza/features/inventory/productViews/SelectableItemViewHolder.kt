/*
 * Base view holder for selectable list rows, looking up the checkbox and container views once per
 * row.
 */
package com.ixvaza.features.inventory.productViews

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

open class SelectableItemViewHolder protected constructor(view: View) :
    RecyclerView.ViewHolder(view) {
    val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkBox)
    /**
     * Nullable, so layouts without a container get null here.
     */
    var container: SelectableConstraintLayout? = itemView.findViewById(R.id.container)
}
