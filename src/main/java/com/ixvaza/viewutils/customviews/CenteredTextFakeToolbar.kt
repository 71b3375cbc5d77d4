/*
 * Toolbar-like ConstraintLayout built in code, with a close button at the start, a title centred
 * across the full width and, when a subtitle attribute is given, a subtitle below it. Both
 * constructors read the styled attributes and build the children through one ConstraintSet. The
 * set is cloned from the layout, filled by addCloseButton and addTitleViews, then applied once at
 * the end. Taps on the close button go to closeClickListener if one is set.
 */
package com.ixvaza.viewutils.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ixvaza.view.extensions.generateSupportViewId
import com.ixvaza.viewutils.R
import app.ui.theme.DimenUtils
import app.bitmap.BitmapUtils

class CenteredTextFakeToolbar : ConstraintLayout {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initAttributes(context, attributeSet, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initAttributes(context, attributeSet, defStyleAttr)
    }

    lateinit var closeButton: ImageButton
    lateinit var title: TextView
    /**
     * Left uninitialised when the subtitle attribute is missing or empty, and reading it then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var subtitle: TextView

    /**
     * Read at click time, so it may be set or replaced after construction.
     */
    var closeClickListener: CloseClickListener? = null

    interface CloseClickListener {
        fun onClose()
    }

    /**
     * Missing attributes fall back to no close icon, a black tint, an empty title and a null
     * subtitle. The typed array is recycled before the views are built because every value has
     * already been copied out. applyTo must run after both helpers have added their views and
     * constraints, since it applies constraints to children by id.
     */
    private fun initAttributes(context: Context, attributeSet: AttributeSet, defStyleAttrs: Int) {
        val array =
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.CenteredTextFakeToolbar, defStyleAttrs, 0
            )
        val closeButtonSrc = array.getDrawable(R.styleable.CenteredTextFakeToolbar_closeButtonSrc)
        val closeButtonTint = array.getColor(
            R.styleable.CenteredTextFakeToolbar_closeButtonTint,
            ContextCompat.getColor(context, android.R.color.black)
        )
        val toolbarTitle =
            array.getString(R.styleable.CenteredTextFakeToolbar_toolbarTitle) ?: ""
        val toolbarSubtitle =
            array.getString(R.styleable.CenteredTextFakeToolbar_toolbarSubtitle)

        array.recycle()

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        addCloseButton(
            context,
            closeButtonSrc,
            closeButtonTint,
            constraintSet
        )

        addTitleViews(context, constraintSet, toolbarTitle, toolbarSubtitle)

        constraintSet.applyTo(this)
    }

    /**
     * Gives the button a generated id so the constraint set can refer to it. It is pinned to both
     * the top and bottom of the parent, which centres it vertically, and it has an 8dp start
     * margin converted to pixels.
     */
    private fun addCloseButton(
        context: Context,
        closeButtonSrc: Drawable?,
        closeButtonTint: Int,
        constraintSet: ConstraintSet
    ) {
        closeButton = ImageButton(context)
        closeButton.id = generateSupportViewId()
        closeButton.setImageDrawable(closeButtonSrc)
        closeButton.setOnClickListener { closeClickListener?.onClose() }

        // With resolveRefs true, outValue.resourceId holds the theme's selectableItemBackground
        // drawable, which gives the button touch feedback.
        val outValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        closeButton.setBackgroundResource(outValue.resourceId)
        BitmapUtils.tintImageView(closeButton, closeButtonTint)

        constraintSet.constrainWidth(closeButton.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainHeight(closeButton.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(
            closeButton.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            0
        )
        constraintSet.connect(
            closeButton.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            DimenUtils.dpToPx(8, context)
        )
        constraintSet.connect(
            closeButton.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            0
        )

        addView(
            closeButton, LayoutParams(
                ConstraintSet.WRAP_CONTENT,
                ConstraintSet.WRAP_CONTENT
            )
        )
    }

    /**
     * The title is tied to both parent sides, so it is centred on the whole bar, not only on the
     * space after the close button. With a non-empty subtitle, the title and subtitle are chained
     * top to bottom, with the title's bottom tied to the subtitle's top, so the pair is centred
     * vertically as a group. For example, a null or empty subtitle takes the else branch, which
     * pins the title alone to the top and bottom.
     */
    private fun addTitleViews(
        context: Context,
        constraintSet: ConstraintSet,
        toolbarTitle: String,
        toolbarSubtitle: String?
    ) {
        title = TextView(context)
        TextViewCompat.setTextAppearance(
            title,
            R.style.TextAppearance_AppCompat_Widget_ActionBar_Title
        )
        title.id = generateSupportViewId()
        title.text = toolbarTitle
        constraintSet.constrainWidth(title.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainHeight(title.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(
            title.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            0
        )
        constraintSet.connect(
            title.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            0
        )
        constraintSet.connect(
            title.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            0
        )
        if (!toolbarSubtitle.isNullOrEmpty()) {
            subtitle = TextView(context)
            subtitle.id = generateSupportViewId()
            TextViewCompat.setTextAppearance(
                subtitle,
                R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle
            )
            constraintSet.constrainWidth(subtitle.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainHeight(subtitle.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.connect(
                subtitle.id,
                ConstraintSet.TOP,
                title.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.connect(
                subtitle.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                0
            )
            constraintSet.connect(
                subtitle.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                0
            )
            constraintSet.connect(
                subtitle.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.connect(
                title.id,
                ConstraintSet.BOTTOM,
                subtitle.id,
                ConstraintSet.TOP,
                0
            )

            // toolbarSubtitle is known to be non-empty here after the isNullOrEmpty check, so let
            // only unwraps it.
            toolbarSubtitle?.let { subtitle.text = it }
            addView(
                subtitle, LayoutParams(
                    ConstraintSet.WRAP_CONTENT,
                    ConstraintSet.WRAP_CONTENT
                )
            )
        } else {
            constraintSet.connect(
                title.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0
            )
        }

        // The title is added after the subtitle. The constraints, not the order of addView, decide
        // where each one appears.
        addView(
            title, LayoutParams(
                ConstraintSet.WRAP_CONTENT,
                ConstraintSet.WRAP_CONTENT
            )
        )
    }
}
