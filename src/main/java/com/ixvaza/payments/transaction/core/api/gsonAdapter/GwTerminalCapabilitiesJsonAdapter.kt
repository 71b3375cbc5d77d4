/*
 * Turns GwTerminalCapabilities into a JSON object of two top-level scalar fields plus three nested
 * capability groups: authentication, output and reading. Each group has its own helper, which
 * returns null for a missing group and otherwise a JsonObject filled through addOptionalProperty.
 * serialize passes each helper's result to addOptional under its group key. Top-level scalars go
 * through addOptionalProperty in the same way, so every field in this payload is written through
 * the optional helpers rather than plain add.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptional
import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.payments.transaction.model.gateway.GwTerminalCapabilities
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwTerminalCapabilitiesJsonAdapter: JsonSerializer<GwTerminalCapabilities> {

    /**
     * Returns null when there is no authentication group; a present group always yields a
     * JsonObject, whatever its three flags hold.
     */
    private fun serializeAuthentication(authentication: GwTerminalCapabilities.Authentication?): JsonElement? =
        authentication?.let {
            val jsonAuthentication = JsonObject()
            jsonAuthentication.addOptionalProperty(Keys.Authentication.OTHER_AUTHENTICATION_CAPABLE, it.otherAuthenticationCapable)
            jsonAuthentication.addOptionalProperty(Keys.Authentication.PIN_ENTRY_CAPABLE, it.pinEntryCapable)
            jsonAuthentication.addOptionalProperty(Keys.Authentication.SIGNATURE_ANALYSIS_CAPABLE, it.signatureAnalysisCapable)
            jsonAuthentication
        }

    /**
     * The output group follows the same pattern: null in, null out; otherwise the display and
     * print flags go into a new object.
     */
    private fun serializeOutput(output: GwTerminalCapabilities.Output?): JsonElement? = output?.let {
        val jsonOutputCapabilities = JsonObject()
        jsonOutputCapabilities.addOptionalProperty(Keys.Output.DISPLAY_CAPABLE, it.displayCapable)
        jsonOutputCapabilities.addOptionalProperty(Keys.Output.PRINT_CAPABLE, it.printCapable)
        jsonOutputCapabilities
    }

    /**
     * The reading group holds six read-method flags (chip, contactless chip, contactless stripe,
     * keyed, OCR and swipe), each added through addOptionalProperty.
     */
    private fun serializeReading(reading: GwTerminalCapabilities.Reading?): JsonElement? = reading?.let {
        val jsonReadingCapabilities = JsonObject()
        jsonReadingCapabilities.addOptionalProperty(Keys.Reading.CHIP_CAPABLE, it.chipCapable)
        jsonReadingCapabilities.addOptionalProperty(Keys.Reading.CONTACTLESS_CHIP_CAPABLE, it.contactlessChipCapable)
        jsonReadingCapabilities.addOptionalProperty(Keys.Reading.CONTACTLESS_MAGNETIC_STRIPE_CAPABLE, it.contactlessMagneticStripeCapable)
        jsonReadingCapabilities.addOptionalProperty(Keys.Reading.KEYED_CAPABLE, it.keyedCapable)
        jsonReadingCapabilities.addOptionalProperty(Keys.Reading.OCR_CAPABLE, it.ocrCapable)
        jsonReadingCapabilities.addOptionalProperty(Keys.Reading.SWIPE_CAPABLE, it.swipeCapable)
        jsonReadingCapabilities
    }

    override fun serialize(
        src: GwTerminalCapabilities?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonObject().apply {

        // A null source yields an empty object; the Gson context is not used, since the nested
        // groups are built by the helpers above.
        src?.let {
            addOptional(Keys.AUTHENTICATION_CAPABILITY, serializeAuthentication(it.authentication))
            addOptionalProperty(Keys.CARD_CAPTURE_CAPABLE, it.cardCaptureCapable)
            addOptionalProperty(Keys.MAX_PIN_LENGTH, it.maxPinLength)
            // src and it refer to the same object here. The model field is outputCapabilities,
            // while the wire key is outputCapability.
            addOptional(Keys.OUTPUT_CAPABILITY, serializeOutput(src.outputCapabilities))
            addOptional(Keys.READING_CAPABILITY, serializeReading(src.readingCapabilities))
        }
    }

    /**
     * Group keys are singular (authenticationCapability, outputCapability, readingCapability), and
     * the nested objects hold the key names used inside each group.
     */
    private companion object {
        object Keys {
            const val AUTHENTICATION_CAPABILITY = "authenticationCapability"
            const val CARD_CAPTURE_CAPABLE = "cardCaptureCapable"
            const val MAX_PIN_LENGTH = "maxPinLength"

            const val OUTPUT_CAPABILITY = "outputCapability"
            const val READING_CAPABILITY = "readingCapability"

            object Authentication {
                const val OTHER_AUTHENTICATION_CAPABLE = "otherAuthenticationCapable"
                const val PIN_ENTRY_CAPABLE = "pinEntryCapable"
                const val SIGNATURE_ANALYSIS_CAPABLE = "signatureAnalysisCapable"
            }

            object Output {
                const val DISPLAY_CAPABLE = "displayCapable"
                const val PRINT_CAPABLE = "printCapable"
            }

            object Reading {
                const val CHIP_CAPABLE = "chipCapable"
                const val CONTACTLESS_CHIP_CAPABLE = "contactlessChipCapable"
                const val CONTACTLESS_MAGNETIC_STRIPE_CAPABLE = "contactlessMagneticStripeCapable"
                const val KEYED_CAPABLE = "keyedCapable"
                const val OCR_CAPABLE = "ocrCapable"
                const val SWIPE_CAPABLE = "swipeCapable"
            }
        }
    }
}
