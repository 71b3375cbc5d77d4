/*
 * Holds one payment option row. It looks up its container, label and icon once at construction,
 * and bind fills them from a PaymentTypeOptionItem. A tap on the container is reported as the
 * holder's adapter position, and the adapter maps that position back to an item.
 */
package app.paymentoptions.ui

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixvaza.mpossdk.R
import app.sale.PaymentTypeOptionItem

class OptionViewHolder(itemView: View, private val onClick: (position: Int) -> Unit) :
    BaseOptionViewHolder(itemView) {
    private var container: View = itemView.findViewById(R.id.fl_container)
    private var label: AppCompatTextView = itemView.findViewById(R.id.textView)
    private var icon: ImageView = itemView.findViewById(R.id.icon)

    init {
        container.setOnClickListener(::onContainerClick)
    }

    private fun onContainerClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // adapterPosition counts the title row too, and the adapter's lambda subtracts one, so a
        // tap on adapter row 2 selects options[1].
        onClick(adapterPosition)
    }

    fun bind(paymentOption: PaymentTypeOptionItem) {
        label.text = paymentOption.name
        icon.setImageResource(paymentOption.icon)
    }

}
