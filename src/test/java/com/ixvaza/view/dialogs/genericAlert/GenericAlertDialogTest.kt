/*
 * Builds an alert with buildGenericDialog's DSL on a Robolectric activity, shows it, and taps its
 * second button to check that the button's listener runs and the alert closes.
 */
package com.ixvaza.view.dialogs.genericAlert

import android.app.Activity
import android.app.Application
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvaza.view.dialogs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.tap

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenericAlertDialogTest {

    @Test
    fun pressingAButtonRunsItsListenerAndClosesTheAlert() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var pressed = ""
        val dialog = buildGenericDialog(activity) {
            title("Lector desconectado")
            content("Conecte el lector")
            buttons {
                // This first button keeps the default style; the test never presses it, so
                // [pressed] ending as "cerrar" shows that only the tapped button's listener ran.
                button { text = "Reintentar"; listener = { pressed = "reintentar" } }
                button {
                    text = "Cerrar"
                    style = GenericAlertDialog.ButtonStyle.DISMISS
                    listener = { pressed = "cerrar" }
                }
            }
        }
        dialog.show()

        assertEquals("Lector desconectado", dialog.findViewById<TextView>(R.id.title).text.toString())
        val buttons = dialog.findViewById<LinearLayout>(R.id.alert_buttons)
        // Each declared button becomes one child of alert_buttons, in declaration order, so child
        // 1 is "Cerrar".
        assertEquals(2, buttons.childCount)
        assertEquals("Cerrar", buttons.getChildAt(1).findViewById<TextView>(R.id.buttonText).text.toString())
        tap(buttons.getChildAt(1))

        assertEquals("cerrar", pressed)
        // Pressing the DISMISS-styled button also closes the alert.
        assertFalse(dialog.isShowing)
    }
}
