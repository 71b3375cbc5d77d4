/*
 * Builds a MediaPlayer for a resource id, using the Context given at construction.
 */
package com.ixvaza.cps.utils.resources

import android.content.Context
import android.media.MediaPlayer

internal class MediaPlayerCreator(private val context: Context) {

    fun create(idRes: Int) : MediaPlayer {
        return MediaPlayer.create(context, idRes)
    }
}
