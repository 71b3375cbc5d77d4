/*
 * Turns a deep link command and its bundle into an IntentBuilder.
 */
package app.welrodex

import android.os.Bundle
import app.result.IntentBuilder

internal interface WelcomeCommandHandler {
    fun handleCommand(command: String, data: Bundle): IntentBuilder
}
