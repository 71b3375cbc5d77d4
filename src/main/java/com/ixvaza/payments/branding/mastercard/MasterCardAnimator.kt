package com.ixvaza.payments.branding.mastercard

import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import app.ui.theme.SoundPlayer
import com.airbnb.lottie.LottieAnimationView
import com.ixvaza.payments.branding.R

/**
 * Plays the mastercard animation together with its sound and a vibration.
 *
 * @param masterCardView the view made visible when animating
 * @param masterCardAnimation the container for the animation
 * @param mediaPlayerCreator the factory of the media player
 * @param vibrator the vibrator used during the animation
 */
internal class MasterCardAnimator(
    masterCardView: View,
    masterCardAnimation: LottieAnimationView,
    mediaPlayerCreator: SoundPlayer,
    vibrator: Vibrator
) {

    private val cardView: View = masterCardView
    private val animationView: LottieAnimationView = masterCardAnimation
    private val vibrator:Vibrator = vibrator
    private val player: MediaPlayer

    init {
        // One player is created per animator and reused by every call to animate.
        player = mediaPlayerCreator.createPlayer(R.raw.mastercard_top_sound)
    }

    private fun runOnComplete(onComplete: () -> Unit, mediaPlayer: MediaPlayer) {
        onComplete()
    }

    fun animate(onComplete: () -> Unit) {

        cardView.visibility = View.VISIBLE
        animationView.playAnimation()
        // onComplete fires when the sound finishes, not when the animation or vibration ends.
        player.setOnCompletionListener { mediaPlayer -> runOnComplete(onComplete, mediaPlayer) }
        // VibrationEffect needs API 26; older versions fall back to the millisecond overload, so
        // both paths vibrate for 800 ms.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            vibrator.vibrate(VibrationEffect.createOneShot(800, VibrationEffect.DEFAULT_AMPLITUDE))
        }else{
            vibrator.vibrate(800)
        }
        // The completion listener is set before playback starts, so the end of the sound always
        // reaches onComplete.
        player.start()

    }
}
