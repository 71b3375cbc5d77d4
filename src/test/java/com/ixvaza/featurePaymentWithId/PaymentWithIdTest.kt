package com.ixvaza.featurePaymentWithId

import android.app.Application
import com.google.gson.GsonBuilder
import com.ixvaza.featurePaymentWithId.api.deserializer.PaymentWithIdOPTDeserializer
import com.ixvaza.featurePaymentWithId.api.model.PaymentWithIdOTP
import com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Payment with id: the OTP request answers with the reference number that the payment sends back
 * with the code, and the code the seller types must be exactly five digits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentWithIdTest {

    @Test
    fun theOtpRequestAnswerGivesTheReferenceNumber() {
        val gson = GsonBuilder()
            .registerTypeAdapter(PaymentWithIdOTP::class.java, PaymentWithIdOPTDeserializer())
            .create()
        val otp = gson.fromJson("""{"data":{"referenceNumber":"R-778"}}""", PaymentWithIdOTP::class.java)
        assertEquals("R-778", otp.referenceNumber)
    }

    @Test
    fun onlyFiveDigitsMakeAValidCode() {
        val form = OTPInputForm("")
        assertFalse(form.isValid())
        form.rawValue = "12345"
        assertTrue(form.isValid())
        for (wrong in listOf("1234", "123456", "12a45")) {
            form.rawValue = wrong
            assertFalse(wrong, form.isValid())
        }
    }
}
