/*
 * Inflates a layout holding the Visa and Mastercard brand views and plays the animation that
 * matches a card's brand, then calls the finish callback. The brand string is compared without
 * regard to case, with Visa checked first. A null brand or any other brand calls the callback at
 * once, with no animation.
 */
package com.ixvaza.payments.branding

import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.theme.SoundPlayer
import com.airbnb.lottie.LottieAnimationView
import com.ixvaza.payments.branding.mastercard.MasterCardAnimator
import com.ixvaza.payments.branding.visa.VisaAnimator
import com.ixvaza.payments.transaction.model.CardBrand
import com.visa.SensoryBrandingView

class CardBrandAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * These are lazy so the lookups happen after init inflates the layout; plain initializers
     * would run before the inflate and find nothing.
     */
    private val visaView: SensoryBrandingView by lazy {
        findViewById(R.id.visa_view)
    }

    private val mastercardView: ConstraintLayout by lazy {
        findViewById(R.id.mastercard_view)
    }

    private val lottieMastercard: LottieAnimationView by lazy {
        findViewById(R.id.lottie_mastercard)
    }

    init {
        View.inflate(context, R.layout.card_brand_animation_view, this)
    }

    private fun isMastercardBrand(cardBrand: String?): Boolean {
        // The ?. together with == true turns a null brand into false instead of an error.
        return cardBrand?.equals("MASTERCARD", ignoreCase = true) == true
    }

    private fun isVisaBrand(cardBrand: String?): Boolean {
        return cardBrand?.equals("VISA", ignoreCase = true) == true
    }

    fun showAnimation(
        context: Context,
        brand: CardBrand?,
        onAnimationFinished: () -> Unit
    ) {
        when {
            isVisaBrand(brand?.brand) -> {
                VisaAnimator(visaView).animate { onAnimationFinished() }
            }

            isMastercardBrand(brand?.brand) -> {
                val soundPlayer = SoundPlayer(context)
                // A new SoundPlayer and Vibrator are created on each Mastercard call, using the
                // context passed in rather than the view's own context.
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                MasterCardAnimator(mastercardView, lottieMastercard, soundPlayer, vibrator).animate {
                    onAnimationFinished()
                }
            }

            else -> onAnimationFinished()
        }
    }

    companion object
}
