/*
 * Data-binding adapters that show an icon and a name for a payment method string. Only the with-id
 * and QR constants are recognised; anything else, including null, hides the view.
 */
package app.receipt2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ixvaza.mpossdk.R
import model.PaymentMethodConstants

object PaymentMethodBindings {

    @BindingAdapter("paymentMethodIcon")
    @JvmStatic
    fun bindPaymentMethodIcon(imageView: ImageView, paymentMethod: String?) {
        // Other methods, including null, get no icon, and the view is set to GONE.
        if (paymentMethod == PaymentMethodConstants.PAYMENT_WITH_ID) {
            imageView.setImageResource(R.drawable.dni)
        } else if (paymentMethod == PaymentMethodConstants.QR) {
            imageView.setImageResource(R.drawable.qr_icon_16)
        } else {
            imageView.visibility = View.GONE
        }
    }

    @BindingAdapter("paymentMethodName")
    @JvmStatic
    fun bindPaymentMethodName(textView: TextView, paymentMethod: String?) {
        // Same rule as the icon: a recognised method gets its localized label from resources, and
        // anything else hides the text.
        if (paymentMethod == PaymentMethodConstants.PAYMENT_WITH_ID) {
            textView.text = textView.context.getString(R.string.payment_method_with_id)
        } else if (paymentMethod == PaymentMethodConstants.QR) {
            textView.text = textView.context.getString(R.string.pago_con_qr)
        } else {
            textView.visibility = View.GONE
        }
    }
}
