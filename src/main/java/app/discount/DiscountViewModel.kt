/*
 * Backs a discount editing screen that works in either fixed-amount or percentage mode, tracked by
 * two Boolean LiveData flags of which loadDiscountState leaves exactly one true. Typed text lives
 * in amountHolder and is reformatted by the formatAs methods, which also move the cursor in the
 * bound field. saveDiscount builds a FixedDiscount or PercentageDiscount from that text and sends
 * it through DiscountRepository, while deleteDiscount calls the repository directly. Both report
 * through the loading, error and one-shot result LiveData. bindView must run before any formatting
 * or mode switch, since those touch the lateinit field.
 */
package app.discount

import android.text.InputFilter
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.Injector
import com.ixvaza.mpossdk.R
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.utils.NumberUtils
import com.google.android.material.textfield.TextInputEditText
import com.model.ixvaza.model.FixedDiscount
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.PercentageDiscount
import com.model.ixvaza.model.IxvazaConstants.TaxAmountType
import com.utils.ixvaza.viewModel.MutableLiveEvent
import dn.AmountHolder
import okhttp3.ResponseBody
import repositories.DiscountRepository
import rounding.MoneyRounder
import utils.positiveDiscountAmountAsString

class DiscountViewModel constructor(
    discountRepo: DiscountRepository,
    discount: MaterialDiscount?,
    private var loginData: MaterialLoginData
) : ViewModel() {

    private val discountRepository: DiscountRepository = discountRepo
    /**
     * Set only by bindView; any formatting or mode switch before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mValueTV: TextInputEditText

    private val authService: AuthService by Injector.injectLazy(AuthService::class.java)
    var amountHolder = AmountHolder()
    private val discountLiveData: MutableLiveData<MaterialDiscount?> = MutableLiveData()
    private val customAmountEnabled = MutableLiveData<Boolean>()
    /**
     * One-shot result event, created in init; it receives null when a save finds nothing changed.
     */
    var saveResult: MutableLiveEvent<MaterialDiscount?>
    private val percentageEnabled = MutableLiveData<Boolean>()
    var deleteResult: MutableLiveEvent<ResponseBody?>
    private val loading = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<String>()

    fun bindView(view: View) {
        mValueTV = view.findViewById(R.id.value)
    }

    fun formatAsCurrency() {
        val amount = amountHolder.amountValue.text.value!!
        // Drops the first character whenever a "$" appears anywhere, so it assumes the sign leads,
        // e.g. "$12.5" becomes "12.5".
        formatAsCurrency(amount.contains("$").let { if (it) amount.substring(1) else amount })
    }

    /**
     * Parses with 9999999.99 as both NumberUtils limits; a zero result clears the text, otherwise
     * the text gets a "$" prefix and the cursor moves to the end.
     */
    private fun formatAsCurrency(amountString: String) {
        val amount = NumberUtils.getDoubleFrom(
            amountString, 9999999.99, 9999999.99
        )
        if (amount == 0.0) {
            amountHolder.amountValue.text.value = ""
        } else {
            amountHolder.amountValue.text.value = "$" + NumberUtils.getString(amount)
            if (amountHolder.amountValue.text.value!!.isNotEmpty()) {
                mValueTV.setSelection(mValueTV.text!!.toString().length)
            }
        }
    }

    fun formatAsPercentage() {
        val value = amountHolder.amountValue.text.value!!
        // Strips a trailing "%" only when one is present, e.g. "15%" becomes "15".
        formatAsPercentage(
            value.contains("%").let { if (it) value.substring(0, value.length - 1) else value }
        )
    }

    /**
     * Parses an integer with 99 as both limits; zero clears the text, otherwise "15" becomes "15%"
     * with the cursor placed just before the "%" so further digits go in front of it.
     */
    private fun formatAsPercentage(amountString: String) {
        val amount = NumberUtils.getIntegerFrom(amountString, 99, 99)
        if (amount == 0) {
            amountHolder.amountValue.text.value = ""
        } else {
            amountHolder.amountValue.text.value = "$amount%"
            if (mValueTV.text!!.toString().isNotEmpty()) {
                mValueTV.setSelection(mValueTV.text!!.toString().length - 1)
            }
        }
    }

    fun deleteDiscount() {
        // Loading is set with value here and in the callbacks, and LiveData.setValue must run on
        // the main thread, so the repository has to deliver callbacks there.
        loading.value = true
        discountRepository.getRetrofitDeleteCall(object : DiscountRepository.deleteCallback {
            override fun onDeleteSuccess(data: ResponseBody) {
                deleteResult.postValue(data)
                loading.value = false
            }

            override fun onError(error: String) {
                loading.value = false
                errorMessage.postValue(error)
            }

            override fun onSessionExpired(message: String) {
                authService.expireSession()
            }

        })
    }

    fun getDiscountLiveData(): LiveData<MaterialDiscount?>? {
        return discountLiveData
    }

    fun getErrorMessage(): LiveData<String> {
        return errorMessage
    }

    fun getCustomAmountEnabled(): LiveData<Boolean> {
        return customAmountEnabled
    }

    fun getPercentageEnabled(): LiveData<Boolean> {
        return percentageEnabled
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun switchToCustomAmount() {
        mValueTV.requestFocus()
        // Acts only when the flag is set and false, so a repeated tap keeps the typed text; focus
        // is requested either way.
        if (customAmountEnabled.value != null && !customAmountEnabled.value!!) {
            customAmountEnabled.value = true
            percentageEnabled.value = false
            mValueTV.hint = "$0,00"
            amountHolder.amountValue.text.value = ""
            val maxLength = 13
            val FilterArray = arrayOfNulls<InputFilter>(1)
            FilterArray[0] = InputFilter.LengthFilter(maxLength)
            // Replaces any existing input filters with this single length cap.
            mValueTV.filters = FilterArray
        }
    }

    /**
     * Mirrors switchToCustomAmount, with a "0%" hint and a four-character cap.
     */
    fun switchToPercentage() {
        mValueTV.requestFocus()
        if (percentageEnabled.value != null && !percentageEnabled.value!!) {
            percentageEnabled.value = true
            customAmountEnabled.value = false
            mValueTV.hint = "0%"
            amountHolder.amountValue.text.value = ""
            val maxLength = 4
            val FilterArray = arrayOfNulls<InputFilter>(1)
            FilterArray[0] = InputFilter.LengthFilter(maxLength)
            mValueTV.filters = FilterArray
        }
    }

    fun loadDiscountState() {
        // Both flags are reset first so that exactly one ends up true: a FixedDiscount selects
        // custom amount, and any other discount or no discount selects percentage.
        customAmountEnabled.value = false
        percentageEnabled.value = false
        if (discountLiveData.value != null) {
            amountHolder.amountValue.label = discountLiveData.value!!.name
            // The text is posted, so it lands on a later main-thread pass while the label and
            // flags change at once.
            amountHolder.amountValue.text.postValue(discountLiveData.value?.let {
                it.positiveDiscountAmountAsString
            })
            if (discountLiveData.value is FixedDiscount) {
                customAmountEnabled.value = true
            } else {
                percentageEnabled.value = true
            }
        } else {
            percentageEnabled.value = true
            amountHolder.amountValue.label =""
            amountHolder.amountValue.text.postValue("")
        }

    }

    fun saveDiscount() {
        // Invalid input returns before loading is raised.
        if (!amountHolder.isValid()) return

        loading.value = true
        // The trimmed amountText becomes the discount name.
        val amountString = amountHolder.amountValue.amountText!!.trim()
        val amount: Double
        val discountToSave: MaterialDiscount
        val amountType: TaxAmountType
        // In percentage mode "15%" parses to 15.0 through Integer.valueOf; custom mode strips "%"
        // and "$" and reuses the 9999999.99 limits.
        if (testAmountIsCustom()) {
            amountType = TaxAmountType.CUSTOM_AMOUNT
            amount = NumberUtils.getDoubleFrom(
                amountHolder.amountValue.text.value!!.replace(
                    "%", ""
                ).replace("$", ""), 9999999.99, 9999999.99
            )
        } else {
            amountType = TaxAmountType.PERCENTAGE
            amount = Integer.valueOf(amountHolder.amountValue.text.value!!.replace(
                "%", ""
            ).replace("$", "")).toDouble()
        }

        if (amountType == TaxAmountType.CUSTOM_AMOUNT) {
            discountToSave =FixedDiscount(
                amount = MaterialMoney(amount,loginData.subsidiary.currency),name = amountString)
        }else{
            discountToSave = PercentageDiscount(amountString,amount, MoneyRounder.create(MoneyRounder.RoundingType.DEFAULT))
        }

        // Copying the existing id makes the save target that discount; if isSameDiscount then
        // finds no change, null is posted and no request is sent.
        if (discountLiveData.value != null) discountToSave.id = discountLiveData.value!!.id
        if (discountToSave.isSameDiscount(discountLiveData.value)) {
            saveResult.postValue(null)
            loading.value = false
            return
        }

        discountRepository.getRetrofitSaveCall(discountToSave, object : DiscountRepository.saveCallback {

            override fun onError(error: String) {
                loading.value = false
                errorMessage.postValue(error)
            }

            override fun onSaveSuccess(data: MaterialDiscount) {
                saveResult.postValue(data)
                loading.value = false
            }

            override fun onSessionExpired(message: String) {
                authService.expireSession()
            }

        })
    }

    private fun testAmountIsCustom(): Boolean {
        // The !! relies on init having run loadDiscountState, which always sets this flag.
        return customAmountEnabled.value!!
    }

    init {
        // The event fields get their values here because they have no initializer;
        // discountLiveData is seeded before loadDiscountState reads it, and the repository
        // receives the same discount.
        saveResult = MutableLiveEvent()
        deleteResult = MutableLiveEvent()
        discountLiveData.value = discount
        discountRepo.discount = discountLiveData.value
        loadDiscountState()
    }
}
