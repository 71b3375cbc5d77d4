/*
 * Turns one payment-method JSON object into a PaymentMethod, reading its card fields and building
 * its list of Installment values. deserialize reads the top-level fields, then hands each entry of
 * "installments" to parseInstallment. It passes a count only when the installments come as an
 * object keyed by number. parseInstallment picks an Installment subtype from the option's "type"
 * when there is one, and otherwise from which keys the option holds; for promotions it reads the
 * currency from the parent object. When "bankAccountTypes" exists, its entries replace the parsed
 * installments entirely.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalBoolean
import com.telvavel.ixvaza.core.getOptionalInt
import com.ixvaza.others.gson.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.payment.method.PaymentMethod2 as PaymentMethod
import fees.AmountWithInterestInstallment
import fees.NumberedInstallment as BankAccountInstallment
import fees.SimpleInstallment
import fees.TaggedInstallment
import fees.Installment2 as Installment
import fees.PromotionInstallment
import fees.CftPromotionInstallment
import java.lang.reflect.Type
import java.util.ArrayList

class MaterialAfterCardPaymentMethodDeserializer : JsonDeserializer<PaymentMethod> {

    /**
     * JSON key names grouped by the part of the payload they are read from; "name",
     * "installmentId", "type" and "currency" are written inline instead.
     */
    private companion object {
        object Keys {
            object PaymentOption {
                const val INSTALLMENT_TAG = "tag"
                const val INSTALLMENT = "installment"
                const val NAME = "Name"
                const val PROMOTION_ID = "PromotionId"
                const val AMOUNT = "Amount"
                const val CFT = "CFT"
                const val TRASLADA_CFT = "trasladaCFT"
            }

            /**
             * Values of an option's "type" field; each selects a branch in parseInstallment, and
             * any other value makes parsing throw IllegalArgumentException.
             */
            object PaymentOptionType {
                const val INSTALLMENT = "INSTALLMENT"
                const val INSTALLMENT_WITH_FC = "INSTALLMENT_WITH_FC"
                const val MERCHANT_INSTALLMENT = "MERCHANT_INSTALLMENT"
                const val PROMOTION_WITH_FC = "PROMOTION_WITH_FC"
                const val PROMOTION = "PROMOTION"
            }

            object FinancingCost {
                const val FINANCIAL_RATE = "financialRate"
                const val TOTAL = "total"
                const val RECEIVED_AMOUNT = "receivedAmount"
            }

            object BankAccountType {
                const val NAME = "name"
                const val NUMBER = "number"
            }
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PaymentMethod {
        val jsonObject = json.asJsonObject

        // A missing installmentId becomes 0, but name, type and the image URL are read
        // unconditionally, so if one is missing, get returns null and reading it throws.
        val id = jsonObject.getOptionalInt("installmentId") ?: 0
        val name = jsonObject.get("name").asString
        // imageSmallUrl wins when both keys are present.
        val imageSmallUrl = jsonObject.get(if (jsonObject.has("imageSmallUrl")) "imageSmallUrl" else "imageUrl").asString
        val securityCodeLength = jsonObject.getOptionalInt("securityCodeLength") ?: 0
        val peiEnabled = jsonObject.getOptionalInt("peiEnabled") ?: 0
        // The comparison is exact and case-sensitive: "CREDIT" gives true, while "credit" or
        // "DEBIT" give false.
        val isCredit = jsonObject.get("type").asString == "CREDIT"
        // Both security-code flags default to true when absent, so only an explicit false turns
        // them off.
        val requireSecurityCode = jsonObject.getOptionalBoolean("requireSecurityCode") ?: true
        val requireSecurityCodeOnPei = jsonObject.getOptionalBoolean("requireSecurityCodeOnPei") ?: true

        // Add all available installments
        val installmentsJson = jsonObject.get("installments")
        var installments = ArrayList<Installment>()
        // An array of options is parsed with no count, and an object is read as a map from count
        // to option; "installments" must be present, since a missing key makes installmentsJson
        // null.
        if (installmentsJson.isJsonArray) {
            for (jsonElement in installmentsJson.asJsonArray) {
                val value = jsonElement.asJsonObject
                installments.add(parseInstallment(json, value, null))
            }
        } else {
            for (entries in installmentsJson.asJsonObject.entrySet()) {
                val key = entries.key
                val element = entries.value

                // Keys must be plain integers: an entry {"3": {...}} gives installmentNumber 3,
                // while a key like "3x" throws NumberFormatException.
                val installmentNumber = Integer.parseInt(key)
                val value = element.asJsonObject

                installments.add(parseInstallment(json, value, installmentNumber))
            }
        }

        // Bank account types replace the installments, reusing the first installment's id
        if (json.asJsonObject.has("bankAccountTypes")) {
            // Needs at least one parsed installment, and the first must be a TaggedInstallment
            // (only the array form produces one), otherwise the indexing or the cast throws; its
            // installmentId is shared by every bank account entry.
            val installmentId = (installments[0] as TaggedInstallment).installmentId
            // Everything parsed above is discarded, and each bank account type must carry both
            // name and number.
            installments = ArrayList()
            for (jsonElement in json.asJsonObject.get("bankAccountTypes").asJsonArray) {
                val value = jsonElement.asJsonObject
                installments.add(
                        BankAccountInstallment(
                                installmentId,
                                value.get(Keys.BankAccountType.NAME).asString,
                                value.get(Keys.BankAccountType.NUMBER).asString
                        )
                )
            }
        }

        return PaymentMethod(
                id,
                name,
                imageSmallUrl,
                requireSecurityCodeOnPei,
                requireSecurityCode,
                securityCodeLength,
                peiEnabled,
                isCredit,
                installments
        )
    }

    /**
     * installments is the count from the keyed-object form, or null for the array form; mainJson
     * is the whole payment-method object and is used only for its "currency".
     */
    private fun parseInstallment(mainJson: JsonElement, optionJson: JsonObject, installments: Int?): Installment {
        if (optionJson.has("type")) {
            // Every named branch yields a non-null Installment, so the elvis throw below fires
            // only through else, that is, for an unrecognised type string.
            return when (optionJson.get("type").asString) {
                Keys.PaymentOptionType.INSTALLMENT_WITH_FC -> {
                    // INSTALLMENT_WITH_FC ignores the passed count and needs total, installmentId,
                    // financialRate, receivedAmount and name all present.
                    AmountWithInterestInstallment(
                            optionJson.get(Keys.FinancingCost.TOTAL).asDouble,
                            optionJson.get("installmentId").asInt,
                            optionJson.get(Keys.FinancingCost.FINANCIAL_RATE).asDouble,
                            optionJson.get(Keys.FinancingCost.RECEIVED_AMOUNT).asDouble,
                            optionJson.get("name").asString
                    )
                }
                Keys.PaymentOptionType.PROMOTION -> {
                    val promotionName = optionJson.get(Keys.PaymentOption.NAME).asString
                    val promotionId = optionJson.get(Keys.PaymentOption.PROMOTION_ID).asInt
                    val amount = optionJson.get(Keys.PaymentOption.AMOUNT).asDouble
                    // The currency comes from the payment method, not the option, so it must be
                    // present at the top level for any promotion.
                    val currencyCode = mainJson.asJsonObject.get("currency").asString
                    // PROMOTION needs a count, so it only parses from the keyed-object
                    // form. From an array, the !! throws.
                    PromotionInstallment(
                            installments!!,
                            promotionName,
                            promotionId,
                            amount,
                            currencyCode
                    )
                }
                Keys.PaymentOptionType.PROMOTION_WITH_FC -> {
                    val promotionName = optionJson.get(Keys.PaymentOption.NAME).asString
                    val promotionId = optionJson.get(Keys.PaymentOption.PROMOTION_ID).asInt
                    val amount = optionJson.get(Keys.PaymentOption.AMOUNT).asDouble
                    val currencyCode = mainJson.asJsonObject.get("currency").asString
                    // Unlike the untyped promotion below, a typed PROMOTION_WITH_FC requires both
                    // CFT and trasladaCFT, and it needs the count via !!, so from the array form
                    // it throws.
                    val cft = optionJson.get(Keys.PaymentOption.CFT).asDouble
                    val trasladaCft = optionJson.get(Keys.PaymentOption.TRASLADA_CFT).asBoolean
                    CftPromotionInstallment(
                            installments!!,
                            promotionName,
                            promotionId,
                            amount,
                            currencyCode,
                            cft,
                            trasladaCft
                    )
                }
                // Both types are parsed the same way: with a count only the count is kept, and
                // from the array form installmentId and name are required.
                Keys.PaymentOptionType.INSTALLMENT,
                Keys.PaymentOptionType.MERCHANT_INSTALLMENT -> {
                    if (installments != null) {
                        SimpleInstallment(installments)
                    } else {
                        val id = optionJson.get("installmentId").asInt
                        val name = optionJson.get("name").asString
                        // Obtain the tag, if there is one
                        val tag = optionJson.getOptionalString(Keys.PaymentOption.INSTALLMENT_TAG) ?: ""
                        val installment = optionJson.getOptionalInt(Keys.PaymentOption.INSTALLMENT)
                        // Create the installment with the gathered info
                        if (installment != null && installment > 0) {
                            TaggedInstallment(
                                    id,
                                    name,
                                    installment,
                                    tag
                            )
                        } else {
                            TaggedInstallment(
                                    id,
                                    name
                            )
                        }
                    }
                }
                else -> null
            }
                    ?: throw IllegalArgumentException("Couldn't parse the received payload. Unknown type for: $optionJson")
        } else if (installments != null && optionJson.has(Keys.PaymentOption.NAME) && optionJson.has(Keys.PaymentOption.PROMOTION_ID) && optionJson.has(Keys.PaymentOption.AMOUNT)) {
            // Promotion
            val currency = mainJson.asJsonObject.get("currency").asString
            val name = optionJson.get(Keys.PaymentOption.NAME).asString
            val promotionId = optionJson.get(Keys.PaymentOption.PROMOTION_ID).asInt
            val amount = optionJson.get(Keys.PaymentOption.AMOUNT).asDouble

            // The CFT variant is chosen only when both CFT and trasladaCFT are present; if either
            // is missing, the option becomes a plain PromotionInstallment and any CFT value it has
            // is ignored.
            if (!optionJson.has(Keys.PaymentOption.CFT) || !optionJson.has(Keys.PaymentOption.TRASLADA_CFT)) {
                // No_FC
                return PromotionInstallment(
                        installments,
                        name,
                        promotionId,
                        amount,
                        currency
                )
            } else {
                // with_FC
                return CftPromotionInstallment(
                        installments,
                        name,
                        promotionId,
                        amount,
                        currency,
                        optionJson.get(Keys.PaymentOption.CFT).asDouble,
                        optionJson.get(Keys.PaymentOption.TRASLADA_CFT).asBoolean
                )
            }
        } else if (installments != null) {
            // Keyed entries that are not promotions keep only their count, and every other field
            // in the option is ignored.
            return SimpleInstallment(installments)
        } else if (optionJson.has("installmentId") && optionJson.has("name")) {
            val id = optionJson.get("installmentId").asInt
            val name = optionJson.get("name").asString
            // Same positive-only rule as the typed branch, but no tag is read here.
            val installment = optionJson.getOptionalInt(Keys.PaymentOption.INSTALLMENT)
            if (installment != null && installment > 0) {
                return TaggedInstallment(id, name, installment)
            } else {
                return TaggedInstallment(id, name)
            }
        }

        // Reached by an array entry with no type that lacks installmentId or name.
        throw IllegalArgumentException("Couldn't parse the received payload. Unknown type for: $optionJson")
    }
}
