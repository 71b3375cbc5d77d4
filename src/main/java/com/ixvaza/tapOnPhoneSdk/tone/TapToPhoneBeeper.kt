/*
 * Plays a short tone on the notification stream inside a coroutine on the supplied scope. Each
 * beep creates its own ToneGenerator and releases it once the tone has had time to finish.
 */
package com.ixvaza.tapOnPhoneSdk.tone

import android.media.AudioManager
import android.media.ToneGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TapToPhoneBeeper(private val scope: CoroutineScope) {
    private val toneType = 47
    private val streamType = AudioManager.STREAM_NOTIFICATION
    private val volume = 100
    private val toneDuration = 200
    /**
     * 200 ms tone plus 50 ms margin gives a 250 ms wait before release.
     */
    private val releaseDelay = (toneDuration + 50).toLong()

    fun beep() {
        scope.launch {
            val toneGenerator = ToneGenerator(streamType, volume)
            try {
                toneGenerator.startTone(toneType, toneDuration)
                delay(releaseDelay)
            } finally {
                toneGenerator.release()
            }
        }
    }
}
