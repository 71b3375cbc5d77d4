/*
 * Shared RecyclerView holder type, so one adapter can hold both title and option rows.
 */
package app.paymentoptions.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
