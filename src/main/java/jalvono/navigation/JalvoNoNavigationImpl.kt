package jalvono.navigation

import app.result.IntentBuilder
import com.ixvaza.feature.jalvoNoPublic.JalvoNoNavigation
import main.view.home.account.jalvono.view.JalvoNoActivity

/**
 * Bridges the public navigation contract to JalvoNoActivity, passing movementId through
 * unchanged.
 */
class JalvoNoNavigationImpl : JalvoNoNavigation {
    override fun getJalvoNoIntent(movementId: Int): IntentBuilder =
        JalvoNoActivity.buildIntent(movementId)
}
