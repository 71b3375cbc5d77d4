package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import clients.MaterialClientDetailFloatingActivity
import com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage.ModernFeedbackMessageActivity
import com.ixvaza.feedback.view.materialFeedback.ModernFeedbackMessage.ModernFeedbackMessageFragment
import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback
import com.ixvaza.history.modernHistory.MaterialModernHistoryDetailActivity
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData

/**
 * Where the feedback screens go: a feedback's messages (beside the list or in their own
 * activity), the buyer's detail and the operation's detail. The login data travels in the
 * extras (IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) of the screen that navigates.
 */
object FeedbackNavigator {

    /** The intent that opened the messages activity; its extras hold the login data. */
    private var context: Intent? = null

    @JvmStatic
    fun setContext(intent: Intent?) {
        context = intent
    }

    @JvmStatic
    fun getModernMessageFragment(args: Bundle?, feedback: MaterialFeedback, twoPane: Boolean): Fragment =
        newMessageFragment(args, feedback, twoPane)

    /**
     * The login data comes from the given extras, or from the intent given to setContext when
     * they lack it.
     */
    @JvmStatic
    fun newMessageFragment(extras: Bundle?, feedback: MaterialFeedback, twoPane: Boolean): ModernFeedbackMessageFragment =
        ModernFeedbackMessageFragment.newInstance(feedback, loginData(extras), twoPane)

    @JvmStatic
    fun getFeedbackDetailIntent(context: Context, feedback: MaterialFeedback, language: String?, args: Bundle?): Intent =
        Intent(context, ModernFeedbackMessageActivity::class.java).apply {
            args?.let { putExtras(it) }
            putExtra(ModernFeedbackMessageActivity.FEEDBACK_OPERATION, feedback)
            language?.let { putExtra(ModernFeedbackMessageActivity.APP_LANGUAGE, it) }
        }

    @JvmStatic
    fun buyerDetailIntent(context: Context, extras: Bundle, buyerId: Int): Intent =
        Intent(context, MaterialClientDetailFloatingActivity::class.java).apply {
            putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData(extras))
            putExtra(IxvazaConstants.KEY_CLIENT_ID, buyerId)
            putExtra("LOAD_OPERATION_ON_START", true)
        }

    @JvmStatic
    fun operationDetailIntent(extras: Bundle, context: Context, operationId: Int, twoPane: Boolean): Intent =
        Intent(context, MaterialModernHistoryDetailActivity::class.java).apply {
            putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData(extras))
            putExtra(IxvazaConstants.KEY_HISTORY_OPERATION_ID, operationId)
            putExtra(IxvazaConstants.KEY_TWO_PANE, twoPane)
            putExtra("LOAD_OPERATION_ON_START", true)
        }

    private fun loginData(extras: Bundle?): MaterialLoginData? =
        (extras?.getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)
            ?: context?.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA)) as MaterialLoginData?
}
