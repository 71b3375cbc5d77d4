/*
 * Creates a MediaPlayer for a sound resource using the context passed at construction.
 */
package app.ui.theme

import android.content.Context
import android.media.MediaPlayer

class SoundPlayer(private val context: Context) {
    fun createPlayer(idRes: Int): MediaPlayer {
        return MediaPlayer.create(context, idRes)
    }
}
