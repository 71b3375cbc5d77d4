/*
 * Picks the screen to open after login and forwards any dynamic-link extras from the intent stored
 * earlier. handleIntent must run before createLoginIntent, or no extras are copied.
 */
package login2

import android.content.Intent
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData

class DynamicLinkLoginRouter constructor(
        showHelpInLogin: Boolean,
        appVersion: String,
        loginHelpActivityClass: Class<*>?,
        private val materialCommonActivityClass: Class<*>,
        private val digitalAccountHomeActivityClass: Class<*>?) : BaseLoginPresenter(showHelpInLogin, loginHelpActivityClass, appVersion) {

    private var loginIntent: Intent? = null

    override fun handleIntent(intent: Intent?) {
        loginIntent = intent
    }

    override fun createLoginIntent(data: MaterialLoginData?): Intent {
        // Opens the digital account home only for non-null, ready data when that class was
        // supplied; null data or a null home class falls back to the common activity.
        val targetClass = if (data != null && data.isReady && digitalAccountHomeActivityClass != null) {
            digitalAccountHomeActivityClass
        } else {
            materialCommonActivityClass
        }

        return Intent(context, targetClass).apply {
            // Extras are copied only when present, so a missing key is not written as false or
            // null.
            loginIntent?.let { safeIntent ->
                if (safeIntent.hasExtra("FROM_DYNAMIC_LINK")) {
                    putExtra("FROM_DYNAMIC_LINK", safeIntent.getBooleanExtra("FROM_DYNAMIC_LINK", false))
                }

                if (safeIntent.hasExtra(IxvazaConstants.DYNAMIC_LINK_URL_KEY)) {
                    putExtra(IxvazaConstants.DYNAMIC_LINK_URL_KEY, safeIntent.getStringExtra(IxvazaConstants.DYNAMIC_LINK_URL_KEY))
                }
            }

            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Login data is put last and may be null.
            putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, data)
        }
    }
}
