package phone

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Intents that open the phone app.
 */
object PhoneIntents {

    /**
     * Opens the dialer with [phone] filled in, without calling; null when no app can dial.
     */
    fun createDialIntent(phone: String, context: Context): Intent? =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            .takeIf { it.resolveActivity(context.packageManager) != null }
}
