/*
 * Holder for the loading row, with no bindings of its own.
 */
package wallet.home

import android.view.View

internal class LoadingViewHolder(itemView: View) : BaseViewHolder(itemView)
