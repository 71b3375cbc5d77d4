/*
 * Data-binding adapters that tint a staff member's icon, pick a role icon and format a last-access
 * date from layout attributes. Each adapter does nothing when its bound value is null, so the view
 * keeps whatever it showed before.
 */
package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.bitmap.BitmapUtils
import com.ixvaza.mpossdk.R
import com.model.ixvaza.model.User2 as StaffMember
import androidx.core.content.res.ResourcesCompat
import java.text.SimpleDateFormat
import java.util.Date

object StaffBindingAdapters {

    @BindingAdapter(value = ["staff", "loginUser"], requireAll = true)
    @JvmStatic
    fun bindStaffColor(imageView: ImageView, staff: StaffMember?, loginUser: StaffMember?) {
        if (staff != null) {
            // Comparison uses ==, so the model's equals decides whether this row is the logged-in
            // user; only that match gets black.
            val color = if (staff == loginUser) {
                ResourcesCompat.getColor(imageView.context.resources, R.color.z_black, null)
            } else {

                ResourcesCompat.getColor(imageView.context.resources, R.color.z_gray_ligth, null)
            }
            BitmapUtils.tintImageView(imageView, color)
        }
    }

    @BindingAdapter("staffRole")
    @JvmStatic
    fun bindStaffRole(imageView: ImageView, staffRole: String?) {
        if (staffRole != null) {
            // Role strings are matched against the three UserRole values; any other non-null role
            // throws, so layouts must bind only those.
            val drawableRes = when (staffRole) {
                StaffMember.UserRole.CAJERO.string -> R.drawable.vendedor_24
                StaffMember.UserRole.ADMINISTRADOR.string -> R.drawable.administrador_24
                StaffMember.UserRole.SUPERVISOR.string -> R.drawable.supervisor_24
                else -> throw RuntimeException("invalid role")
            }
            imageView.setImageResource(drawableRes)
        }
    }

    @BindingAdapter("lastAccessDate")
    @JvmStatic
    fun bindLastAccessDate(textView: TextView, date: Date?) {
        if (date != null) {
            // A new formatter in the default locale is built per call; 5 March 14:30 gives "05 de
            // March - 14:30" in an English locale.
            textView.text = SimpleDateFormat("dd 'de' MMMM ' - ' HH:mm").format(date)
        }
    }
}
