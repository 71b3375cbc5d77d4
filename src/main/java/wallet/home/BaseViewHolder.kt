/*
 * Shared holder type that lets one adapter mix movement and loading rows.
 */
package wallet.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
