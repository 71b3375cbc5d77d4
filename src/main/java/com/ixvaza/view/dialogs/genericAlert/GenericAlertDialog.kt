/*
 * Builds and shows a centered alert dialog from a DialogConfiguration filled in by the nested
 * Builder. Builder setters write into one configuration object, and build hands that same object
 * to the dialog, adding a fixed logo for SUCCESS and WARNING types. When the dialog is created,
 * onCreate inflates the layout, and initializeViews then binds the views and applies window size,
 * logo, title, content and buttons in that order. Each button runs its optional listener and then
 * dismisses the dialog. Content is a plain string shown through SimpleAlertAdapter, or a
 * caller-supplied RecyclerView adapter.
 */
package com.ixvaza.view.dialogs.genericAlert

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bitmap.BitmapUtils
import app.ui.theme.DimenUtils

import com.ixvaza.view.dialogs.R

import com.ixvaza.cps.utils.serializable.SerializablePair

import androidx.core.content.res.ResourcesCompat

import geometry.ViewGeometry

/**
 * The configuration is held by reference, so Builder calls made after build still change what
 * onCreate reads, as long as they happen before the dialog is first shown.
 */
class GenericAlertDialog(
    private val configuration: DialogConfiguration,
    context: Context
) : Dialog(context) {

    /**
     * These lateinit views are assigned only in bindViews. Any setup method that runs before it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var alertButtonsLayout: LinearLayout
    private lateinit var contentRecycler: RecyclerView
    private lateinit var titleTextView: TextView
    private lateinit var alertLogoImage: ImageView
    private lateinit var horizontalDivider: View

    companion object

    /**
     * LEFT and RIGHT map to start and end, so in a right-to-left locale LEFT aligns text to the
     * right. The same view is returned so the call can be chained.
     */
    private fun applyButtonTextAlignment(buttonTextView: TextView): TextView {
        buttonTextView.setTextAlignment(when (configuration.buttonTextAlignment) {
            ButtonTextAlignment.LEFT -> View.TEXT_ALIGNMENT_TEXT_START
            ButtonTextAlignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
            ButtonTextAlignment.RIGHT -> View.TEXT_ALIGNMENT_TEXT_END
        })
        return buttonTextView
    }

    /**
     * With null or empty params the resource is read as it is. Otherwise each parameter becomes
     * one format argument in list order. Parameters flagged isStringResource are resolved against
     * the dialog context first; the rest pass their raw value.
     */
    private fun formatString(
        @StringRes textRes: Int,
        stringResParams: List<StringParameter<*>>?
    ): String {
        return if (stringResParams.isNullOrEmpty()) {
            context.getString(textRes)
        } else {
            context.getString(
                textRes,
                *stringResParams.mapIndexed { index, param ->
                    if (param.isStringResource) {
                        param.getAsStringResValue(context)
                    } else {
                        param.value
                    }
                }.toTypedArray()
            )
        }
    }

    /**
     * Must run after setContentView(R.layout.generic_alert), because findViewById searches the
     * inflated content.
     */
    private fun bindViews() {
        alertButtonsLayout = findViewById(R.id.alert_buttons)
        contentRecycler = findViewById(R.id.content)
        titleTextView = findViewById(R.id.title)
        alertLogoImage = findViewById(R.id.alert_logo)
        horizontalDivider = findViewById(R.id.horizontal_divider)
    }

    /**
     * Only HORIZONTAL gets the side-by-side layout. Any other value falls back to the vertical
     * list.
     */
    private fun setupButtons() {
        when(configuration.buttonsOrientation) {
            ButtonsOrientation.HORIZONTAL -> setupHorizontalButtons()
            else -> setupVerticalButtons()
        }
    }

    // Left: the first non-NORMAL button (narrower); right: the first NORMAL button.
    private fun setupHorizontalButtons() {
        // Weights 0.4 and 0.6 with width 0 inside weightSum 1 split the row 40/60. On a 300 px
        // row, the left button gets 120 px and the right gets 180 px.
        alertButtonsLayout.orientation = LinearLayout.HORIZONTAL
        horizontalDivider.visibility = View.VISIBLE
        val layoutInflater = LayoutInflater.from(context)
        alertButtonsLayout.weightSum = 1f

        val btn1 = layoutInflater.inflate(R.layout.alert_button, alertButtonsLayout, false)
        val lp1 = btn1.layoutParams as LinearLayout.LayoutParams
        lp1.weight = 0.4f
        lp1.width = 0
        btn1.layoutParams = lp1
        btn1.findViewById<TextView>(R.id.buttonText).apply {
            applyButtonTextAlignment(this)
        }.apply {
            // Precondition: the list must hold at least one non-NORMAL button, or first throws
            // NoSuchElementException. List order decides which one is used, not position. For
            // [NORMAL "OK", DISMISS "Cancel"], Cancel still goes left.
            val button = configuration.buttons.first { it.style != ButtonStyle.NORMAL }
            // The resource id wins over the name. If both are null, the text the layout inflated
            // with stays.
            if (button.stringId != null)
                this.setText(button.stringId)
            else if (button.name != null)
                this.text = button.name
            setTextColor(ContextCompat.getColor(this@GenericAlertDialog.context, R.color.cardview_dark_background))
            btn1.setOnClickListener{
                button.listener?.invoke()
                dismiss()
            }
        }

        val btn2 = layoutInflater.inflate(R.layout.alert_button, alertButtonsLayout, false)
        val lp2 = btn2.layoutParams as LinearLayout.LayoutParams
        lp2.weight = 0.6f
        lp2.width = 0
        btn2.layoutParams = lp2
        btn2.findViewById<TextView>(R.id.buttonText).apply {
            applyButtonTextAlignment(this)
        }.apply {
            // Precondition: the list must hold at least one NORMAL button. Only one NORMAL and one
            // non-NORMAL button are ever shown here; any others are dropped.
            val button = configuration.buttons.first { it.style == ButtonStyle.NORMAL }
            if (button.stringId != null)
                this.setText(button.stringId)
            else if (button.name != null)
                this.text = button.name
            btn2.setOnClickListener{
                button.listener?.invoke()
                dismiss()
            }
        }

        alertButtonsLayout.addView(btn1)
        alertButtonsLayout.addView(btn2)
    }

    /**
     * Every configured button is stacked in list order, and the divider is hidden but still takes
     * up space.
     */
    private fun setupVerticalButtons() {
        val layoutInflater = LayoutInflater.from(context)
        alertButtonsLayout.orientation = LinearLayout.VERTICAL
        horizontalDivider.visibility = View.INVISIBLE

        configuration.buttons.forEach { button ->
            layoutInflater.inflate(R.layout.alert_button, alertButtonsLayout, false).apply {
                findViewById<TextView>(R.id.buttonText).apply {
                    applyButtonTextAlignment(this)
                }.apply {
                    if (button.stringId != null)
                        this.setText(button.stringId)
                    else if (button.name != null)
                        this.text = button.name
                    // DESTRUCTIVE and DISMISS both get the same gray text. NORMAL keeps the
                    // layout's own color.
                    if (button.style == ButtonStyle.DESTRUCTIVE || button.style == ButtonStyle.DISMISS)
                        setTextColor(
                            ContextCompat.getColor(
                                this@GenericAlertDialog.context,
                                R.color.geo_view_dialogs_z_gray
                            )
                        )
                }
                // The listener is set on the inflated button root, not the inner TextView, so the
                // whole button area is clickable. The listener runs before dismiss.
                setOnClickListener {
                    button.listener?.invoke()
                    dismiss()
                }
                alertButtonsLayout.addView(this)
            }
        }
    }

    /**
     * Precedence is fixed: a literal string beats a string resource, which beats an adapter. For
     * example, if both setContentText("x") and contentAdapter(a) were called, only "x" is shown.
     * If none is set, the recycler has no adapter and shows nothing.
     */
    private fun setupContent() {
        contentRecycler.layoutManager = LinearLayoutManager(context)
        val content = configuration.contentText
        val contentTextResId = configuration.contentTextResId
        val adapter = configuration.contentAdapter
        when {
            content != null -> {
                showTextContent(content)
            }
            contentTextResId != null -> {
                showTextResContent(contentTextResId)
            }
            adapter != null -> {
                showAdapterContent(adapter)
            }
        }
    }

    private fun showTextContent(text: String) {
        contentRecycler.adapter = SimpleAlertAdapter(mutableListOf(SerializablePair(null, text)))
        // Padding is cleared only for plain text content. A caller-supplied adapter keeps the
        // padding from the layout.
        contentRecycler.setPadding(0, 0, 0, 0)
    }

    private fun showTextResContent(@StringRes textRes: Int) {
        showTextContent(formatString(textRes, configuration.contentTextResParams))
    }

    private fun showAdapterContent(adapter: RecyclerView.Adapter<*>) {
        contentRecycler.adapter = adapter
    }

    /**
     * With no logo the image view keeps its layout visibility untouched. SUCCESS and WARNING
     * dialogs always reach this with a logo set by build.
     */
    private fun setupLogo() {
        val logo = configuration.logo
        if (logo != null) {
            alertLogoImage.setImageResource(logo)
            alertLogoImage.visibility = View.VISIBLE
            // A tint of 0 is treated as unset. The value is used as a color resource id and
            // resolved through ResourcesCompat.getColor, not applied as a raw ARGB color.
            val tintColor = configuration.tintColor?.takeIf { it != 0 }
            if (tintColor != null)
                BitmapUtils.tintImageView(
                    alertLogoImage,
                    ResourcesCompat.getColor(context.resources, tintColor, null)
                )
        }
    }

    /**
     * A literal title beats a resource id. With neither set, the title view keeps its layout
     * default visibility.
     */
    private fun setupTitle() {
        val titleText = configuration.title
        if (titleText != null) {
            titleTextView.text = titleText
            titleTextView.visibility = View.VISIBLE
        } else if (configuration.titleResId != null) {
            val title = configuration.titleResId!!
            titleTextView.text = formatString(title, configuration.titleTextResParams)
            titleTextView.visibility = View.VISIBLE
        }
    }

    private fun initializeViews() {
        bindViews()
        setupWindow()
        setupLogo()
        setupTitle()
        setupContent()
        setupButtons()
    }

    /**
     * The window background is made transparent, and the width is derived from two candidates
     * passed to ViewGeometry.constrainWidth. For example, on a 1080 px wide display the first
     * candidate is (1080 * 0.75).toInt() = 810, and at a density of 2.75 the desired 400 dp gives
     * 1100. Height wraps the content.
     */
    private fun setupWindow() {
        val window = this.window
        val windowMetrics = Point()
        if (window != null) {
            window.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                windowManager.defaultDisplay.getSize(windowMetrics)
                val alertDesiredWidth = Math.round(
                    DimenUtils.dpToPxFloat(
                        dp = 400f,
                        resources = context.resources
                    )
                )
                val alertFinalWidth = ViewGeometry.constrainWidth(
                    width = (windowMetrics.x * 0.75).toInt(),
                    desiredWidth = alertDesiredWidth
                )
                setLayout(alertFinalWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags take the same value, so a cancellable dialog closes on back press and on an
        // outside touch, and a non-cancellable one on neither. The default is false.
        setCanceledOnTouchOutside(configuration.cancellable)
        setCancelable(configuration.cancellable)
        // setContentView has to come before initializeViews so the findViewById calls can find the
        // views.
        setContentView(R.layout.generic_alert)
        initializeViews()
    }

    /**
     * In horizontal mode NORMAL marks the wider right button and any other style the left one. In
     * vertical mode DISMISS and DESTRUCTIVE only change the text color.
     */
    enum class ButtonStyle {
        NORMAL,
        DISMISS,
        DESTRUCTIVE
    }

    enum class ButtonsOrientation {
        VERTICAL,
        HORIZONTAL
    }

    enum class ButtonTextAlignment {
        LEFT, RIGHT, CENTER
    }

    /**
     * Only CUSTOM accepts setLogo. SUCCESS and WARNING get a fixed logo in build, and DEFAULT
     * shows none.
     */
    enum class DialogType {
        DEFAULT, CUSTOM, SUCCESS, WARNING
    }

    /**
     * When both are set, stringId takes priority over name at render time.
     */
    data class DialogButton(
        @StringRes val stringId: Int?,
        val name: String?,
        val style: ButtonStyle,
        val listener: (() -> Unit)?
    )

    /**
     * Fields are internal so only the Builder and the dialog fill and read them. Each pair of
     * literal and resource fields is resolved by a fixed precedence in the dialog.
     */
    class DialogConfiguration {
        internal var title: String? = null
        internal var titleResId: Int? = null
        internal var logo: Int? = null
        internal var contentText: String? = null
        internal var contentTextResId: Int? = null
        internal var titleTextResParams: List<StringParameter<*>>? = null
        internal var contentTextResParams: List<StringParameter<*>>? = null
        internal var tintColor: Int? = null
        internal var contentAdapter: RecyclerView.Adapter<*>? = null
        internal var cancellable: Boolean = false
        /**
         * The list keeps insertion order, which decides vertical button order and which buttons
         * horizontal mode picks.
         */
        internal val buttons: ArrayList<DialogButton> = arrayListOf()
        internal var buttonsOrientation: ButtonsOrientation = ButtonsOrientation.VERTICAL
        internal var buttonTextAlignment: ButtonTextAlignment = ButtonTextAlignment.CENTER
    }

    class Builder(internal var type: DialogType) {
        internal val configuration = DialogConfiguration()

        fun setTitle(title: String): Builder {
            configuration.title = title
            return this
        }

        /**
         * This sets the resource id through the single-argument overload, then replaces any
         * earlier format arguments. With no varargs it stores an empty list, which formatString
         * treats as no arguments.
         */
        fun setTitle(
            @StringRes titleResId: Int,
            vararg formatArgs: StringParameter<*>
        ): Builder {
            setTitle(titleResId)
            configuration.titleTextResParams = listOf(*formatArgs)
            return this
        }

        /**
         * This does not clear params stored by an earlier call to the vararg overload, so those
         * params will still format this resource.
         */
        fun setTitle(@StringRes titleResId: Int): Builder {
            configuration.titleResId = titleResId
            return this
        }

        fun setContentText(contentText: String): Builder {
            configuration.contentText = contentText
            return this
        }

        fun setContentText(
            @StringRes contentTextResId: Int,
            vararg formatArgs: StringParameter<*>
        ): Builder {
            // Like the title variant, this stores an empty list when no arguments are passed and
            // otherwise replaces any earlier arguments.
            setContentText(contentTextResId)
            configuration.contentTextResParams = listOf(*formatArgs)
            return this
        }

        fun setContentText(@StringRes contentTextResId: Int): Builder {
            configuration.contentTextResId = contentTextResId
            return this
        }

        fun setButtonsOrientation(orientation: ButtonsOrientation): Builder {
            configuration.buttonsOrientation = orientation
            return this
        }

        fun addButton(
            @StringRes buttonTitleResId: Int,
            style: ButtonStyle,
            listener: (() -> Unit)? = null
        ): Builder {
            configuration.buttons.add(
                DialogButton(
                    stringId = buttonTitleResId,
                    name = null,
                    style = style,
                    listener = listener
                )
            )
            return this
        }

        fun addButton(
            name: String,
            style: ButtonStyle,
            listener: (() -> Unit)? = null
        ): Builder {
            configuration.buttons.add(
                DialogButton(
                    stringId = null,
                    name = name,
                    style = style,
                    listener = listener
                )
            )
            return this
        }

        /**
         * Same result as the overload above called without a listener. The button only dismisses
         * the dialog.
         */
        fun addButton(
            name: String,
            style: ButtonStyle
        ): Builder {
            configuration.buttons.add(
                DialogButton(
                    stringId = null,
                    name = name,
                    style = style,
                    listener = null
                )
            )
            return this
        }

        fun setButtonsTextAlignment(alignment: ButtonTextAlignment): Builder {
            configuration.buttonTextAlignment = alignment
            return this
        }

        fun setCancellable(cancellable: Boolean): Builder {
            configuration.cancellable = cancellable
            return this
        }

        fun setLogo(
            @DrawableRes logo: Int
        ): Builder {
            // Throws immediately for non-CUSTOM types, so the builder's type must be CUSTOM before
            // this call.
            if (type == DialogType.CUSTOM) {
                configuration.logo = logo
            } else {
                throw IllegalStateException("You can not set a LOGO to a NON-CUSTOM dialog")
            }
            return this
        }

        /**
         * Expects a color resource id; 0 means no tint.
         */
        fun setTintColor(tintColor: Int): Builder {
            configuration.tintColor = tintColor
            return this
        }

        fun contentAdapter(adapter: RecyclerView.Adapter<*>): Builder {
            configuration.contentAdapter = adapter
            return this
        }

        /**
         * For SUCCESS and WARNING the logo is overwritten here, so it cannot be changed for those
         * types. Calling build twice returns two dialogs that share one configuration.
         */
        fun build(context: Context): GenericAlertDialog {
            when (type) {
                DialogType.SUCCESS -> {
                    configuration.logo = R.drawable.check_circle_primary
                }
                DialogType.WARNING -> {
                    configuration.logo = R.drawable.icn_warning_outlined_thick_primary
                }
                else -> {}
            }
            return GenericAlertDialog(configuration, context)
        }
    }

}
