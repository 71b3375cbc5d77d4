/*
 * Builds one settings row view for a fragment. SettingItemBuilder collects a required title plus
 * optional text, icon, colors, chevron flag and click listener, and build() fixes them into a
 * SettingItem. createView() then inflates the row layout and hands each child view to its bind
 * helper. Color fields hold color resource ids that are resolved through the fragment's context at
 * bind time, so createView must run while the fragment is attached. A null option leaves its view
 * as the layout defines it, except the description, which is hidden.
 */
package app.ui.subsidiary

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.bitmap.BitmapUtils
import app.ui.theme.TypefaceProvider
import com.ixvaza.mpossdk.R

/**
 * Only the nested builder can construct this, since the constructor is private, and no field
 * changes after construction.
 */
class SettingItem private constructor(
    private val fragmentChild: Fragment,
    private val title: String,
    private val description: String?,
    private val icon: Int?,
    private val iconColor: Int?,
    private val chevronColor: Int?,
    private val titleColor: Int?,
    private val descriptionColor: Int?,    // not implemented
    private val showChevron: Boolean?,
    private val onClickListener: View.OnClickListener?,
) {
    /**
     * Each setter stores its value and returns the same builder, so calls can be chained; options
     * that are never set stay null.
     */
    class SettingItemBuilder(
        private val fragmentChild: Fragment,
        private val title: String
    ) {
        private var description: String? = null
        private var icon: Int? = null
        private var iconColor: Int? = null
        private var chevronColor: Int? = null
        private var titleColor: Int? = null
        private var descriptionColor: Int? = null
        private var showChevron: Boolean? = null
        private var onClickListener: View.OnClickListener? = null

        fun build(): SettingItem {
            return SettingItem(
                fragmentChild,
                title,
                description,
                icon,
                iconColor,
                chevronColor,
                titleColor,
                descriptionColor,
                showChevron,
                onClickListener,
            )
        }

        fun setChevronColor(chevronColor: Int): SettingItemBuilder {
            this.chevronColor = chevronColor
            return this
        }

        fun setDescription(description: String): SettingItemBuilder {
            this.description = description
            return this
        }

        fun setDescriptionColor(descriptionColor: Int): SettingItemBuilder {
            this.descriptionColor = descriptionColor
            return this
        }

        fun setIcon(icon: Int): SettingItemBuilder {
            this.icon = icon
            return this
        }

        fun setIconColor(iconColor: Int): SettingItemBuilder {
            this.iconColor = iconColor
            return this
        }

        fun setOnClickListener(onClickListener: View.OnClickListener): SettingItemBuilder {
            this.onClickListener = onClickListener
            return this
        }

        fun setShowChevron(showChevron: Boolean): SettingItemBuilder {
            this.showChevron = showChevron
            return this
        }

        fun setTitleColor(titleColor: Int?): SettingItemBuilder {
            this.titleColor = titleColor
            return this
        }

        /**
         * Equality and hash use only the fragment and the title, so two builders that differ only
         * in optional settings compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SettingItemBuilder) return false

            if (fragmentChild != other.fragmentChild) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = fragmentChild.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "Builder(fragmentChild=$fragmentChild, title=$title)"
        }
    }

    private fun bindChevron(chevronImageView: ImageView) {
        // Requires setShowChevron to have been called, because the non-null assertion throws on
        // null. Only false changes visibility; true keeps the layout's own visibility.
        if (!showChevron!!) {
            chevronImageView.visibility = View.GONE
        }
        // The tint is applied even when the chevron is hidden.
        if (chevronColor != null) {
            BitmapUtils.tintImageView(
                chevronImageView,
                ContextCompat.getColor(fragmentChild.requireContext(), chevronColor),
            )
        }
    }

    private fun bindDescription(descriptionTextView: TextView, typeface: Typeface?) {
        descriptionTextView.typeface = typeface
        if (description != null) {
            descriptionTextView.text = description
            descriptionTextView.visibility = View.VISIBLE
        } else {
            descriptionTextView.visibility = View.GONE
        }
        // The text color always comes from a fixed color resource, and resolving it needs an
        // attached fragment even when the description is hidden.
        descriptionTextView.setTextColor(ContextCompat.getColor(fragmentChild.requireContext(), R.color.setting_subsidiary_name))
    }

    private fun bindIcon(iconImageView: ImageView) {
        // With no icon, visibility is left untouched, so the layout's default decides whether the
        // icon slot shows.
        if (icon != null) {
            iconImageView.visibility = View.VISIBLE
            iconImageView.setImageResource(icon)
        }
        if (iconColor != null) {
            BitmapUtils.tintImageView(
                iconImageView,
                ContextCompat.getColor(fragmentChild.requireContext(), iconColor),
            )
        }
    }

    private fun bindTitle(titleTextView: TextView, typeface: Typeface?) {
        titleTextView.typeface = typeface
        titleTextView.text = title
        if (titleColor != null) {
            titleTextView.setTextColor(ContextCompat.getColor(fragmentChild.requireContext(), titleColor))
        }
    }

    fun createView(): View {
        val activity = fragmentChild.activity
        // The typeface is null when the fragment has no activity, and both text views then receive
        // a null typeface.
        val typeface = activity?.let {
            TypefaceProvider.getTypeface(
                it,
                Typeface.BOLD,
            )
        }
        // The view is inflated with no parent, so the caller must add the returned view to a
        // container.
        val view = fragmentChild.layoutInflater.inflate(
            R.layout.material_settings_item, null
        )
        val constraintLayoutButton = view.findViewById<ConstraintLayout>(R.id.settingButton)
        val iconImageView = view.findViewById<ImageView>(R.id.settingIcon)
        val titleTextView = view.findViewById<AppCompatTextView>(R.id.settingLabel)
        val descriptionTextView = view.findViewById<AppCompatTextView>(R.id.settingChoice)
        val chevronImageView = view.findViewById<ImageView>(R.id.chevronIcon)
        // Each helper reads only its own fields and writes only its own view, so the order of
        // these four calls does not change the result.
        bindTitle(titleTextView, typeface)
        bindChevron(chevronImageView)
        bindDescription(descriptionTextView, typeface)
        bindIcon(iconImageView)
        // The listener goes on the whole row container rather than on a child view, and it is null
        // when none was set.
        constraintLayoutButton.setOnClickListener(onClickListener)
        return view
    }
}
