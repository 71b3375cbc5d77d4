/*
 * Title row holder; the adapter puts the list title into its text view.
 */
package app.paymentoptions.ui

import android.view.View
import android.widget.TextView
import com.ixvaza.mpossdk.R

class TitleViewHolder(itemView: View) : BaseOptionViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.tv_paymentOptionsText)
}
