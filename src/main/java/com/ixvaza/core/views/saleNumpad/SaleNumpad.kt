/*
 * Builds a numeric keypad view whose layout is picked by an XML attribute for where the two extra
 * image buttons sit. The same attributes then style the ten digit buttons and configure the extra
 * buttons. In init the attributes are read, the layout is inflated into this view, typefaces and
 * attribute settings are applied, and only then is the attribute array recycled. Callers wire
 * behaviour afterwards: digit taps reach a single OnNumberClick as an Int, and the extra buttons
 * take ordinary click and long-click listeners.
 */
package com.ixvaza.core.views.saleNumpad

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.ui.theme.TypefaceProvider

class SaleNumpad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * One instance receives taps from all ten digit buttons, with the digit value 0 to 9 as the
     * argument.
     */
    interface OnNumberClick {
        fun onClick(number: Int)
    }

    /**
     * Each lazy lookup runs findViewById on first access and caches the result, so these must not
     * be read before the inflate call in init has added the children.
     */
    private val digitButton0 by lazy { findViewById<AppCompatButton>(R.id.button0) }
    private val digitButton1 by lazy { findViewById<AppCompatButton>(R.id.button1) }
    private val digitButton2 by lazy { findViewById<AppCompatButton>(R.id.button2) }
    private val digitButton3 by lazy { findViewById<AppCompatButton>(R.id.button3) }
    private val digitButton4 by lazy { findViewById<AppCompatButton>(R.id.button4) }
    private val digitButton5 by lazy { findViewById<AppCompatButton>(R.id.button5) }
    private val digitButton6 by lazy { findViewById<AppCompatButton>(R.id.button6) }
    private val digitButton7 by lazy { findViewById<AppCompatButton>(R.id.button7) }
    private val digitButton8 by lazy { findViewById<AppCompatButton>(R.id.button8) }
    private val digitButton9 by lazy { findViewById<AppCompatButton>(R.id.button9) }
    private val firstExtraBtn: AppCompatImageButton by lazy { findViewById(R.id.firstExtraBtn) }
    private val secondExtraBtn: AppCompatImageButton by lazy { findViewById(R.id.secondExtraBtn) }
    /**
     * Nullable because the inflated layout may have no view with this id; the callers use ?. so a
     * missing group is skipped rather than crashing.
     */
    private val dividers: Group? by lazy { findViewById(R.id.dividers) }
    /**
     * Set in init before inflation; showButtonDividers reads it, including the call made during
     * init from setupAttributes.
     */
    private lateinit var extraButtonsPosition: ExtraButtonsPosition

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SaleNumpad)

        // The stored integer is used as an ordinal into the enum's values, with a default of 0
        // selecting the first constant; a value outside that range throws when the array is
        // indexed.
        extraButtonsPosition =
            ExtraButtonsPosition.values()[styledAttributes.getInt(
                R.styleable.SaleNumpad_extraButtonsPosition, 0
            )]

        // Passing this as root attaches the layout's children directly to this view; this must
        // come before setupNumpad, whose lazy lookups need those children.
        View.inflate(context, getLayoutId(extraButtonsPosition), this)

        setupNumpad(styledAttributes)

        // Recycled only after setupNumpad because setupAttributes still reads from the array.
        styledAttributes.recycle()
    }

    /**
     * RIGHT selects the right-side layout, and every other position falls back to sale_numpad.
     */
    private fun getLayoutId(position: ExtraButtonsPosition) =
        if (position == ExtraButtonsPosition.RIGHT) {
            R.layout.sale_numpad_extra_buttons_right
        } else {
            R.layout.sale_numpad
        }

    /**
     * Called only when dividers are being shown in the BOTTOM position. Hiding the dividers later
     * does not restore the earlier backgrounds.
     */
    private fun applyKeyBackgrounds() {
        val key = R.drawable.numpad_key_background_w_borders
        digitButton0.background = ContextCompat.getDrawable(context, key)
        digitButton1.background = ContextCompat.getDrawable(context, key)
        digitButton2.background = ContextCompat.getDrawable(context, key)
        digitButton3.background = ContextCompat.getDrawable(context, key)
        digitButton4.background = ContextCompat.getDrawable(context, key)
        digitButton5.background = ContextCompat.getDrawable(context, key)
        digitButton6.background = ContextCompat.getDrawable(context, key)
        digitButton7.background = ContextCompat.getDrawable(context, key)
        digitButton8.background = ContextCompat.getDrawable(context, key)
        digitButton9.background = ContextCompat.getDrawable(context, key)
        firstExtraBtn.background = ContextCompat.getDrawable(context, key)
        secondExtraBtn.background = ContextCompat.getDrawable(context, key)
    }

    /**
     * Defaults: dividers off, first icon R.drawable.bacspace, second icon
     * R.drawable.ic_material_add_w_tint. The setters called here override whatever icons the
     * inflated layout declares.
     */
    private fun setupAttributes(styledAttributes: TypedArray) {
        showButtonDividers(
            styledAttributes.getBoolean(
                R.styleable.SaleNumpad_buttonDividersActive,
                false
            )
        )
        setFirstExtraBtnIcon(
            styledAttributes.getResourceId(
                R.styleable.SaleNumpad_firstBtnIcon,
                R.drawable.bacspace
            )
        )
        setSecondExtraBtnIcon(
            styledAttributes.getResourceId(
                R.styleable.SaleNumpad_secondBtnIcon,
                R.drawable.ic_material_add_w_tint
            )
        )
    }


    /**
     * The View argument is ignored here and in the nine handlers below; each handler forwards only
     * its fixed digit.
     */
    private fun onButton0Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(0)
    }

    private fun onButton1Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(1)
    }

    private fun onButton2Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(2)
    }

    private fun onButton3Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(3)
    }

    private fun onButton4Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(4)
    }

    private fun onButton5Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(5)
    }

    private fun onButton6Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(6)
    }

    private fun onButton7Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(7)
    }

    private fun onButton8Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(8)
    }

    private fun onButton9Click(onNumberClick: OnNumberClick, it: View) {
        onNumberClick.onClick(9)
    }


    /**
     * Called once from init, after inflation and while the attribute array is still open.
     */
    private fun setupNumpad(styledAttributes: TypedArray) {
        applyTypefaces()
        setupAttributes(styledAttributes)
    }

    /**
     * Only the digit buttons get the typeface, because the extra buttons are image buttons and
     * show no text.
     */
    private fun applyTypefaces() {
        digitButton0.typeface = TypefaceProvider.getRegularTypeface(context)
        digitButton1.typeface = TypefaceProvider.getRegularTypeface(context)
        digitButton2.typeface = TypefaceProvider.getRegularTypeface(context)
        digitButton3.typeface = TypefaceProvider.getRegularTypeface(context)
        digitButton4.typeface = TypefaceProvider.getRegularTypeface(context)
        digitButton5.typeface = TypefaceProvider.getRegularTypeface(context)
        digitButton6.typeface = TypefaceProvider.getRegularTypeface(context)
        digitButton7.typeface = TypefaceProvider.getRegularTypeface(context)
        digitButton8.typeface = TypefaceProvider.getRegularTypeface(context)
        digitButton9.typeface = TypefaceProvider.getRegularTypeface(context)
    }

    /**
     * Takes a drawable resource id and replaces the icon that was set from XML during init.
     */
    fun setFirstExtraBtnIcon(iconDrawable: Int) {
        firstExtraBtn.setImageResource(iconDrawable)
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setFirstExtraBtnVisibility(visibility: Int) {
        firstExtraBtn.visibility = visibility
    }

    fun setOnFirstExtraBtnClickListener(onFirstBtnClick: OnClickListener) {
        firstExtraBtn.setOnClickListener(onFirstBtnClick)
    }

    fun setOnFirstExtraBtnLongClickListener(onFirstBtnLongClick: OnLongClickListener) {
        firstExtraBtn.setOnLongClickListener(onFirstBtnLongClick)
    }

    /**
     * Calling this again replaces all ten listeners. Each lambda captures the given onNumberClick,
     * so tapping the button labelled 7 calls onClick(7).
     */
    fun setOnNumberClickListener(onNumberClick: OnNumberClick) {
        digitButton0.setOnClickListener { onButton0Click(onNumberClick, it) }
        digitButton1.setOnClickListener { onButton1Click(onNumberClick, it) }
        digitButton2.setOnClickListener { onButton2Click(onNumberClick, it) }
        digitButton3.setOnClickListener { onButton3Click(onNumberClick, it) }
        digitButton4.setOnClickListener { onButton4Click(onNumberClick, it) }
        digitButton5.setOnClickListener { onButton5Click(onNumberClick, it) }
        digitButton6.setOnClickListener { onButton6Click(onNumberClick, it) }
        digitButton7.setOnClickListener { onButton7Click(onNumberClick, it) }
        digitButton8.setOnClickListener { onButton8Click(onNumberClick, it) }
        digitButton9.setOnClickListener { onButton9Click(onNumberClick, it) }
    }

    fun setOnSecondExtraBtnClickListener(onSecondBtnClick: OnClickListener) {
        secondExtraBtn.setOnClickListener(onSecondBtnClick)
    }

    fun setOnSecondExtraBtnLongClickListener(onSecondBtnLongClick: OnLongClickListener) {
        secondExtraBtn.setOnLongClickListener(onSecondBtnLongClick)
    }

    fun setSecondExtraBtnIcon(iconDrawable: Int) {
        secondExtraBtn.setImageResource(iconDrawable)
    }

    fun setSecondExtraBtnVisibility(visibility: Int) {
        secondExtraBtn.visibility = visibility
    }

    // Dividers are only shown when the extra buttons sit below the digits
    fun showButtonDividers(show: Boolean) {
        // Any other case sets the group to INVISIBLE rather than GONE, so its views still take up
        // layout space.
        if (show && extraButtonsPosition == ExtraButtonsPosition.BOTTOM) {
            dividers?.visibility = View.VISIBLE
            applyKeyBackgrounds()
        } else {
            dividers?.visibility = View.INVISIBLE
        }
    }

}
