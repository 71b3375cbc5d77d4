package threading

import android.os.Handler
import android.os.Looper

/**
 * Runs the block on the main thread: at once when called there, otherwise posted to the main
 * looper, so callbacks of the card readers (which arrive on their own threads) can set LiveData.
 */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}

fun runUiThread(block: () -> Unit) = runOnMainThread(block)
