/*
 * Checks, against a plain Application context, values that app code picks from the resource table:
 * a toast's formatted text, toolbar colours, payment type names, fixed view ids and a plural. Each
 * test calls the production helper that returns a resource id and then resolves that id with the
 * context. A wrong id or a changed resource value therefore both fail.
 */
package com.ixvaza.viewutils.resources

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.ids.ViewTreeIds
import app.resources.ResourceIds
import com.ixvaza.model.PaymentTypeMapper
import com.ixvaza.viewutils.R
import com.ixvaza.viewutils.extensions.tryStartActivity
import com.ixvaza.viewutils.toolbar.ToolbarColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import wallet.state.WalletState

/**
 * Reads the app's resources through the code that uses them. A plain Application is enough to
 * reach the resource table; the app's own start (Koin modules) plays no part here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {

    /**
     * Robolectric's application context reaches the merged resources of the module and its
     * dependencies, including the R classes of other packages used below.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun missingAppToastNamesTheActionInTheFormattedText() {
        // Nothing in the test environment handles this action, so the call ends in the toast path,
        // whose text ShadowToast reads back as the most recent toast.
        Intent("com.ixvaza.test.NO_HANDLER").tryStartActivity(context, true, R.string.action_send_email)

        // The action's string is filled into the toast's format text, so the assertion covers both
        // the format string and the inserted label.
        assertEquals("No hay una aplicación para Enviar email.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun toolbarContentColorFollowsInversion() {
        // Colour literals are Long in Kotlin; toInt keeps the ARGB bits, so it compares equal to
        // the Int that getColor returns. Passing true selects the other colour.
        assertEquals(0xFF212121.toInt(), ContextCompat.getColor(context, ToolbarColors.getToolbarContentColor()))
        assertEquals(0xFFFFFFFF.toInt(), ContextCompat.getColor(context, ToolbarColors.getToolbarContentColor(true)))
    }

    @Test
    fun paymentTypeNamesResolveToSpanishText() {
        // A null payment state still maps to a string resource, so the mapper has a result for the
        // case with no payment type.
        assertEquals("Efectivo", context.getString(PaymentTypeMapper.getPaymentTypeName(WalletState.Idle)))
        assertEquals("Sin medio de pago", context.getString(PaymentTypeMapper.getPaymentTypeName(null)))
    }

    @Test
    fun idsFixedInTheTreeMatchTheResourceTable() {
        val res = context.resources
        // getIdentifier looks the name up at run time; equal values show that the constants in
        // ResourceIds and ViewTreeIds match the ids in the generated table.
        assertEquals(res.getIdentifier("home", "id", context.packageName), ResourceIds.home)
        assertEquals(
            res.getIdentifier("view_tree_lifecycle_owner", "id", context.packageName),
            ViewTreeIds.view_tree_lifecycle_owner
        )
        // The tree's own R classes keep their values: the logger's app name and the date plurals.
        assertEquals("mPOS", context.getString(com.ixvaza.logger.stub.R.string.app_name))
        // The count is given twice: first to choose the plural form, then as the format argument,
        // which gives the 3 in the text.
        assertEquals(
            "hace 3 días",
            res.getQuantityString(com.ixvaza.model.R.plurals.joda_time_android_num_days_ago, 3, 3)
        )
    }
}
