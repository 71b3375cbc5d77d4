/*
 * Holds the PIN keyboard texts and the per-element text size, margin and background colour arrays,
 * and flattens them into a string-keyed map through getMap. PinKeyboardConfiguration.Builder.build
 * merges that map. The nested Builder supplies default arrays, lets each one be replaced, and
 * takes the texts only at build time.
 */
package com.ixvaza.reader.urovo.configuration

public class BasicPinKeyboardConfiguration(
    private val texts: UrovoPinTexts,
    private val textSize: ShortArray,
    private val margins: ShortArray,
    private val backgroundColor: IntArray
) {

    /**
     * All four margin keys map to the same margins array, so the sides cannot differ. The keys are
     * literals with the same values as the companion constants.
     */
    public fun getMap(): Map<String, Any> = mapOf(
        "title" to texts.title,
        "message" to texts.message,
        "okText" to texts.okText,
        "cancelText" to texts.cancelText,
        "deleteText" to texts.deleteText,
        "textSize" to textSize,
        "leftMargin" to margins,
        "topMargin" to margins,
        "rightMargin" to margins,
        "bottomMargin" to margins,
        "backgroundColor" to backgroundColor
    )

    public class Builder {
        // Every default array has seven entries. The add methods store the given arrays as they
        // are, without copying them or checking their length.
        private var textSize: ShortArray = shortArrayOf(20, 20, 20, 28, 20, 20, 20)
        private var margins: ShortArray = shortArrayOf(10, 10, 10, 10, 10, 10, 10)
        private var backgroundColor: IntArray = intArrayOf(
            -15953389,
            -15953389,
            0,
            0,
            -65536,
            -512,
            -15953389
        )

        public fun addBackgroundColor(backgroundColor: IntArray): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        public fun addMargins(margins: ShortArray): Builder {
            this.margins = margins
            return this
        }

        public fun addTextSize(textSize: ShortArray): Builder {
            this.textSize = textSize
            return this
        }

        // build can be called again with other texts, and each result shares the builder's current
        // array instances.
        public fun build(texts: UrovoPinTexts): BasicPinKeyboardConfiguration =
            BasicPinKeyboardConfiguration(
                texts = texts,
                textSize = textSize,
                margins = margins,
                backgroundColor = backgroundColor
            )
    }

    private companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val OK_TEXT = "okText"
        const val CANCEL_TEXT = "cancelText"
        const val DELETE_TEXT = "deleteText"
        const val TEXT_SIZE = "textSize"
        const val LEFT_MARGIN = "leftMargin"
        const val TOP_MARGIN = "topMargin"
        const val RIGHT_MARGIN = "rightMargin"
        const val BOTTOM_MARGIN = "bottomMargin"
        const val BACKGROUND_COLOR = "backgroundColor"
    }
}
