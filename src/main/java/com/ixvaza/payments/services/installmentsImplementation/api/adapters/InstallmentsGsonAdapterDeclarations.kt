/*
 * Converts between the installments endpoint's JSON:API bodies and its data classes with Gson.
 * RequestRequiredDataSerializer nests the request fields under data.attributes, while
 * PaymentMethodDtoDeserializer reads card fields from data.attributes of the response and hands
 * each element of its installments array to InstallmentDtoDeserializer. Elements failing with
 * JsonParseException are dropped, so the result can hold fewer installments than the array. Keys
 * holds the field names both directions share, and SUPPORTED_DECIMAL_PLACES caps the precision of
 * an installment total.
 */
package com.ixvaza.payments.services.installmentsImplementation.api.adapters

import com.ixvaza.others.gson.getOptionalInt
import com.ixvaza.others.gson.getOptionalString
import com.ixvaza.payments.services.installmentsImplementation.api.adapters.InstallmentsGsonAdapterDeclarations.Keys.Attributes
import com.ixvaza.payments.services.installmentsImplementation.api.models.InstallmentDto
import com.ixvaza.payments.services.installmentsImplementation.api.models.PaymentMethodDto
import com.ixvaza.payments.services.installmentsImplementation.api.models.RequestRequiredData
import com.ixvaza.payments.services.installmentsPublic.models.InstallmentTag
import com.ixvaza.payments.services.installmentsPublic.models.InstallmentType
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.math.BigDecimal

internal object InstallmentsGsonAdapterDeclarations {
    /**
     * Largest BigDecimal scale that validateAmount accepts for an installment total.
     */
    const val SUPPORTED_DECIMAL_PLACES = 2

    object Keys {
        object RequiredData {
            const val BIN = "bin"
            const val SALE_UUID = "saleUuid"
            const val KSN = "KSN"
            /**
             * The serializer writes the request's encryptedData under this key.
             */
            const val TRACK2 = "track2"
        }
        object Attributes {
            const val NAME = "name"
            const val BRAND = "brand"
            const val TYPE = "type"
            const val SECURITY_CODE_LENGTH = "securityCodeLength"
            const val IMAGE_URL = "imageUrl"
            const val MERCHANT_ID = "merchantId"
            const val TERMINAL_ID = "terminalId"
            const val INSTALLMENTS = "installments"
            object Installments {
                const val TYPE = "type"
                const val NAME = "name"
                const val TOTAL = "total"
                const val FINANCIAL_RATE = "financialRate"
                const val INSTALLMENT_ID = "installmentId"
                const val QUANTITY = "quantity"
                /**
                 * Read into the gwInstallment value of InstallmentDto.
                 */
                const val GW_INSTALLMENT = "installment"
                const val RECEIVED_AMOUNT = "receivedAmount"
                /**
                 * This and TAG are read through getOptionalInt and getOptionalString and may come
                 * back null; the other installment keys are read directly.
                 */
                const val CODE = "code"
                const val TAG = "tag"
            }
        }
    }

    /**
     * Reads the payment method response; the top-level card fields are required, while the
     * installment list tolerates bad elements.
     */
    class PaymentMethodDtoDeserializer : JsonDeserializer<PaymentMethodDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): PaymentMethodDto {
            // Expects a data object holding attributes; if either is absent the lookup yields null
            // and the next access throws.
            val data = json.asJsonObject.getAsJsonObject("data")

            val attributes = data.getAsJsonObject("attributes")

            val cardName = attributes[Keys.Attributes.NAME].asString
            val cardBrand = attributes[Keys.Attributes.BRAND].asString
            // Only the exact string CREDIT counts as credit; a lower-case credit or any other
            // value gives false.
            val isCredit = attributes[Keys.Attributes.TYPE].asString == "CREDIT"

            val securityCodeLenght = attributes[Keys.Attributes.SECURITY_CODE_LENGTH].asInt
            val imageUrl = attributes[Keys.Attributes.IMAGE_URL].asString
            val merchantId = attributes[Keys.Attributes.MERCHANT_ID].asString
            val terminalId = attributes[Keys.Attributes.TERMINAL_ID].asString

            val attributesInstallments = attributes.getAsJsonArray(Keys.Attributes.INSTALLMENTS)
            val installments = parseInstallments(attributesInstallments, context)

            return PaymentMethodDto(
                cardName,
                cardBrand,
                isCredit,
                securityCodeLenght,
                imageUrl,
                merchantId,
                terminalId,
                installments
            )
        }

        /**
         * Keeps array order and skips elements that parseInstallment turns into null; an empty
         * array gives an empty list.
         */
        private fun parseInstallments(
            jsonInstallments: JsonArray,
            context: JsonDeserializationContext
        ): ArrayList<InstallmentDto> {
            val installments = arrayListOf<InstallmentDto>()

            jsonInstallments.forEach {
                val installment = parseInstallment(it as JsonElement, context)

                if (installment != null)
                    installments.add(installment)
            }

            return installments
        }

        /**
         * Calls a new InstallmentDtoDeserializer directly instead of going through context. Only
         * JsonParseException becomes null; an IllegalArgumentException from validateAmount or from
         * an unknown enum name is not caught and aborts the whole payment method parse.
         */
        private fun parseInstallment(
            json: JsonElement,
            context: JsonDeserializationContext
        ): InstallmentDto? =
            try {
                val installment = InstallmentDtoDeserializer().deserialize(
                    json,
                    InstallmentDto::class.java,
                    context
                )
                installment
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
    }

    /**
     * Maps one installment object; every field except code and tag must be present, or the access
     * throws.
     */
    class InstallmentDtoDeserializer : JsonDeserializer<InstallmentDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): InstallmentDto? {

            val installmentJsonObj = json.asJsonObject

            // valueOf needs the exact constant name, so an unknown type throws
            // IllegalArgumentException.
            val type = InstallmentType.valueOf(installmentJsonObj[Attributes.Installments.TYPE].asString)
            val name = installmentJsonObj[Attributes.Installments.NAME].asString
            val total = installmentJsonObj[Attributes.Installments.TOTAL].asDouble

            // Only total is checked; financialRate and receivedAmount are taken at any precision.
            validateAmount(total)

            val financialRate = installmentJsonObj[Attributes.Installments.FINANCIAL_RATE].asDouble
            val installmentId = installmentJsonObj[Attributes.Installments.INSTALLMENT_ID].asInt
            val quantity = installmentJsonObj[Attributes.Installments.QUANTITY].asInt
            val gwInstallment = installmentJsonObj[Attributes.Installments.GW_INSTALLMENT].asInt
            val receivedAmount = installmentJsonObj[Attributes.Installments.RECEIVED_AMOUNT].asDouble
            val code = installmentJsonObj.getOptionalInt(Attributes.Installments.CODE)
            val tagString = installmentJsonObj.getOptionalString(Attributes.Installments.TAG) ?: ""
            // When getOptionalString gives null or an empty string the tag is NONE; any other
            // value is upper-cased first, so a lower-case name still matches its constant, while
            // an unknown one throws.
            val tag: InstallmentTag = if (tagString.isEmpty()) InstallmentTag.NONE else InstallmentTag.valueOf(tagString.uppercase())

            return InstallmentDto(
                type,
                name,
                total,
                financialRate,
                installmentId,
                quantity,
                gwInstallment,
                receivedAmount,
                code,
                tag
            )
        }

        /**
         * BigDecimal.valueOf goes through Double.toString, so the scale is that of the shortest
         * decimal form: 12.5 has scale 1 and passes, 100.0 also has scale 1, and 12.345 has scale
         * 3 and throws.
         */
        private fun validateAmount(amount: Double) {
            val amountBigDecimal = BigDecimal.valueOf(amount)
            val decimalPlaces = amountBigDecimal.scale()
            if (decimalPlaces > SUPPORTED_DECIMAL_PLACES) {
                throw IllegalArgumentException("Invalid Amount. Expected 2 decimal values (or less) and was $decimalPlaces")
            }
        }
    }

    /**
     * Builds {data: {attributes: {bin, KSN, saleUuid, track2}}} from the request, ignoring the
     * type and context arguments.
     */
    class RequestRequiredDataSerializer : JsonSerializer<RequestRequiredData> {
        override fun serialize(
            src: RequestRequiredData,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {

            val attributes = JsonObject()
                .apply {
                    addProperty(Keys.RequiredData.BIN, src.bin)
                    addProperty(Keys.RequiredData.KSN, src.ksn)
                    addProperty(Keys.RequiredData.SALE_UUID, src.saleUuid)
                    addProperty(Keys.RequiredData.TRACK2, src.encryptedData)
                }
            return JsonObject().apply {
                add("data", JsonObject()
                    .apply {
                        add("attributes", attributes)
                    }
                )
            }
        }

    }
}
