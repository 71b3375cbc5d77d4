/*
 * Holds a card number and expiry date typed for a QR payment and exposes them to data binding.
 * Setters clean or store the input and then notify bound views. Getters build display masks and
 * check completeness from the two stored strings, which are the only state shared between them.
 */
package qrpayment

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ixvaza.mpossdk.BR
import java.util.regex.Pattern

class CardInput : BaseObservable() {

    private var cardNumber = ""
    /**
     * Starts equal to the mask, so it has five characters but fails the pattern, and the card is
     * never complete before a date is set.
     */
    private var expireDate = "MM/YY"

    private fun hasValidLengths(): Boolean {
        return cardNumber.length == 16 && expireDate.length == 5
    }

    private fun hasValidExpireDate(): Boolean {
        // Needs a month from 01 to 12, a slash and a two-digit year, so "09/27" passes while
        // "13/27" and "9/27" fail.
        return Pattern.matches("^(0[1-9]|1[012])/([0-9][0-9])\$", expireDate)
    }

    val parsedCardNumber: String
        get() = cardNumber

    val currentExpireDate: String
        get() = expireDate

    val maskedExpireDate: String
        @Bindable get() {
            // Overlays the typed characters on the mask from the left, so "12" gives "12/YY".
            val sb = StringBuilder(mask)
            for (i in expireDate.indices) {
                sb.setCharAt(i, expireDate[i])
            }
            return sb.toString()
        }

    val maskedCardNumber: String
        @Bindable get() {
            val maskedNumber = StringBuilder(cardNumberMask)
            // numberIndex walks the mask and maskIndex walks the digits. For example, "12345"
            // gives "1234 5*** **** ****", and any digits past the sixteenth are dropped once the
            // mask is full.
            var numberIndex = 0
            val input = cardNumber
            var maskIndex = 0
            // Writes each digit into the mask, skipping the separator spaces
            while (maskIndex < input.length && maskIndex <= numberIndex && numberIndex < maskedNumber.length) {
                maskedNumber.setCharAt(numberIndex, input[maskIndex])
                numberIndex++

                while (numberIndex < maskedNumber.length && maskedNumber[numberIndex].toString() == " ") {
                    numberIndex++
                }
                maskIndex++
            }

            return maskedNumber.toString()
        }

    val isCardComplete: Boolean
        @Bindable get() = hasValidLengths() && hasValidExpireDate()

    fun setCardNumber(cardNumber: String) {
        // Keeps only digits, so "4111-1111" is stored as "41111111" and the length check counts
        // digits only.
        this.cardNumber = cardNumber.replace("[^0-9]".toRegex(), "")
        notifyPropertyChanged(BR.parsedCardNumber)
        // cardComplete is the binding name of isCardComplete, and it is refreshed because either
        // field can change it.
        notifyPropertyChanged(BR.cardComplete)
    }

    fun setExpireDate(expireDate: String) {
        this.expireDate = expireDate
        notifyPropertyChanged(BR.maskedExpireDate)
        notifyPropertyChanged(BR.cardComplete)
    }

    companion object {
        private const val cardNumberMask = "**** **** **** ****"
        private const val mask = "MM/YY"
    }
}
