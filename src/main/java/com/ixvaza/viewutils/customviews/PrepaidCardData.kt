/*
 * CardView that shows a card image, name, number and date in an inflated binding layout. The
 * values come from XML attributes at construction or from the public setters. In the layout editor
 * only the plain layout is inflated and mViewBinding is never assigned, so the setters work only
 * at runtime. After the first layout, a card taller than it is wide moves the name view to the end
 * of its info container.
 */
package com.ixvaza.viewutils.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.ixvaza.view.extensions.runOnceOnGlobalLayout
import com.ixvaza.viewutils.R
import com.ixvaza.viewutils.databinding.PrepaidCardDataBinding
import org.joda.time.DateTime

class PrepaidCardData @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private lateinit var mViewBinding: PrepaidCardDataBinding

    init {
        // The edit-mode branch uses the plain layout and skips attribute reading.
        if (!isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mViewBinding = PrepaidCardDataBinding.inflate(inflater, this, true)
            // Scheduled before the attributes are applied; it runs only after the card has been
            // laid out and has a size.
            relayoutCardName()
            applyAttributes(attrs)
        } else {
            inflate(getContext(), R.layout.prepaid_card_data, this)
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Null attrs, as when the view is created from code, skip attribute reading; any attribute
        // that is absent leaves its view unchanged.
        attrs ?: return
        context.obtainStyledAttributes(attrs, R.styleable.PrepaidCardData, 0, 0).apply {
            try {
                getString(R.styleable.PrepaidCardData_prepaidCardName)?.let { setName(it) }
                getString(R.styleable.PrepaidCardData_prepaidCardNumber)?.let { setNumber(it) }
                getString(R.styleable.PrepaidCardData_prepaidCardDate)?.let { setDate(it) }
                getDrawable(R.styleable.PrepaidCardData_prepaidCardSrc)?.let { setPrepaidCardSrc(it) }
            } finally {
                recycle()
            }
        }
    }

    // In portrait-shaped cards the name is moved to the end of the info container
    private fun relayoutCardName() {
        // Width and height are known only after layout. A 300x500 card moves the name, while a
        // 500x300 card keeps the order.
        runOnceOnGlobalLayout {
            if (this.width < this.height) {
                val cardInfo = mViewBinding.llCardInfo

                cardInfo.removeView(mViewBinding.tvCardName)
                cardInfo.addView(mViewBinding.tvCardName)
            }
        }
    }

    fun setDate(date: String?) {
        mViewBinding.tvCardDate.text = date
    }

    fun setDate(dateTime: DateTime) {
        // Joda pattern: two-digit month, a slash, then the year.
        this.setDate(dateTime.toString("MM/YYYY"))
    }

    fun setName(name: String?) {
        mViewBinding.tvCardName.text = name
    }

    fun setNumber(number: String?) {
        mViewBinding.tvCardNumber.text = number
    }

    fun setPrepaidCardSrc(drawable: Drawable) {
        mViewBinding.ivCard.setImageDrawable(drawable)
    }

    fun setPrepaidCardSrc(resId: Int) {
        mViewBinding.ivCard.setImageResource(resId)
    }
}
