/*
 * An EditText for money amounts that reformats its own text after each edit once a currency is
 * set, and publishes the parsed amount. A text watcher added by each constructor calls formatText,
 * which parses the text through MaterialMoneyHelper (passing maxAmount when it is positive),
 * writes back the formatted string and restores the cursor. The result goes to the moneyData
 * LiveData and to the listener. Setting currency also reformats and posts, and callers read
 * amounts through getMoney, the listener or getAmount.
 */
package com.ixvaza.view.text

import android.content.Context
import android.text.Editable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvaza.viewutils.listeners.SafeTextWatcher
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney

import model.MaterialMoneyHelper

open class AmountEditText : AppCompatEditText {

    /**
     * Written with postValue, so observers get values on the main thread, and a newer post made
     * before delivery replaces the older one.
     */
    private val moneyData = MutableLiveData<MaterialMoney>()
    var listener: AmountEditTextListener? = null
    /**
     * -1 stands for no limit; any value of zero or below selects the fromString overload without a
     * limit.
     */
    private var maxAmount: Double = -1.0
    var currency: MaterialCurrency? = null
        set(value) {
            field = value
            // Reformats the text already present, so digits typed before the currency was known
            // are formatted now.
            moneyData.postValue(formatText())
        }

    constructor(context: Context) : super(context) {
        addTextChangedListener(object : SafeTextWatcher() {

            override fun safeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun safeAfterTextChanged(s: Editable) {
                // With no currency, edits are not parsed and the listener hears nothing, not even
                // onNoNumberInserted.
                currency ?: return
                val string = text!!.toString().trim { it <= ' ' }
                // Whitespace-only text counts as empty and reports onNoNumberInserted.
                if (string.isNotEmpty()) {
                    // onNumberInserted fires before formatting, onAmountChanged after it with the
                    // parsed value.
                    listener?.onNumberInserted()
                    val value = formatText()
                    moneyData.postValue(value)
                    listener?.onAmountChanged(value)
                } else {
                    listener?.onNoNumberInserted()
                }
            }

            override fun safeBeforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int) {}
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(object : SafeTextWatcher() {

            override fun safeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun safeAfterTextChanged(s: Editable) {
                currency ?: return
                val string = text!!.toString().trim { it <= ' ' }
                if (string.isNotEmpty()) {
                    listener?.onNumberInserted()
                    val value = formatText()
                    moneyData.postValue(value)
                    listener?.onAmountChanged(value)
                } else {
                    listener?.onNoNumberInserted()
                }
            }

            override fun safeBeforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int) {}
        })
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addTextChangedListener(object : SafeTextWatcher() {

            override fun safeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun safeAfterTextChanged(s: Editable) {
                currency ?: return
                val string = text!!.toString().trim { it <= ' ' }
                if (string.isNotEmpty()) {
                    listener?.onNumberInserted()
                    val value = formatText()
                    moneyData.postValue(value)
                    listener?.onAmountChanged(value)
                } else {
                    listener?.onNoNumberInserted()
                }
            }

            override fun safeBeforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int) {}
        })
    }

    fun setMaxAmount(maxAmount: Double) {
        this.maxAmount = maxAmount
    }

    // Parses the current text, rewrites it formatted and keeps the cursor position relative to the end
    private fun formatText(): MaterialMoney {
        // Measured before setText so the change in length can shift the cursor.
        val oldLength = length()
        val text_ = text?.toString()?.trim { it <= ' ' } ?: ""
        val money = if (maxAmount > 0) {
            MaterialMoneyHelper.fromString(text_, maxAmount, currency)
        } else {
            MaterialMoneyHelper.fromString(text_, currency)
        }

        // A zero amount clears the field instead of showing a formatted zero.
        if (money.isZero()) {
            setText("")
        } else {
            val selection = selectionEnd
            val formated = MaterialMoneyHelper.asString(money)
            // If formatting turns a 4-character text into 5 characters with the cursor at 4, the
            // correction is +1 and the cursor moves to 5, keeping its distance from the end.
            val selectionCorrection = formated.length - oldLength
            setText(formated)
            val newSelection = selection + selectionCorrection
            // A position past the new end is skipped, leaving the cursor where setText put it.
            if (newSelection <= length()) {
                setSelection(newSelection)
            }
        }
        return money
    }

    fun getAmount(): MaterialMoney {
        // Parses with the currency only, without maxAmount and without reformatting the text.
        val text = text!!.toString().trim { it <= ' ' }
        return MaterialMoneyHelper.fromString(text, currency)
    }

    /**
     * Exposes moneyData as read-only LiveData.
     */
    fun getMoney(): LiveData<MaterialMoney> = moneyData

    /**
     * Callbacks fire only while a currency is set: onNumberInserted, then onAmountChanged for
     * non-blank text, and onNoNumberInserted for blank text.
     */
    interface AmountEditTextListener {
        fun onAmountChanged(amount: MaterialMoney)
        fun onNumberInserted()
        fun onNoNumberInserted()
    }
}
