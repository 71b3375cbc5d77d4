/*
 * Maps a capabilities JSON object onto a UserCapabilities2 whose flags start at the model's own
 * defaults. The charge flag comes from manualEntry, then manualEntryAvailable, and is otherwise
 * false. Each other boolean key is copied onto the flag assigned beside it only when present, so
 * absent keys leave defaults untouched. The amountEntryModes array then decides the terminal and
 * QR flags together.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalBoolean
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.UserCapabilities2
import java.lang.reflect.Type

class MaterialUserCapabilitiesDeserializer : JsonDeserializer<UserCapabilities2> {
   override fun deserialize(
       json: JsonElement,
       typeOfT: Type,
       context: JsonDeserializationContext
   ): UserCapabilities2 {
       val model = UserCapabilities2()
       val jsonObject = json.asJsonObject

       // manualEntry takes priority when both keys exist. If neither exists the flag is set to
       // false, not left at the model default.
       model.isCanCharge = if (jsonObject.has("manualEntry")) {
           jsonObject["manualEntry"].asBoolean
       } else if (jsonObject.has("manualEntryAvailable")) {
           jsonObject["manualEntryAvailable"].asBoolean
       }else{
           false
       }
       // Each flag is assigned only when getOptionalBoolean returns non-null, so a missing key
       // keeps the model's default; the lookup runs twice per key.
       if (jsonObject.getOptionalBoolean("userHistory") != null)
           model.isCanRefund = jsonObject.getOptionalBoolean("userHistory")!!
       if (jsonObject.getOptionalBoolean("fullHistory") != null)
           model.isCanViewReports = jsonObject.getOptionalBoolean("fullHistory")!!
       if (jsonObject.getOptionalBoolean("annulments") != null)
           model.isCanManageUsers = jsonObject.getOptionalBoolean("annulments")!!
       if (jsonObject.getOptionalBoolean("refunds") != null)
           model.isCanCashOut = jsonObject.getOptionalBoolean("refunds")!!
       if (jsonObject.getOptionalBoolean("catalogEditor") != null)
           model.isCanPayServices = jsonObject.getOptionalBoolean("catalogEditor")!!
       if (jsonObject.getOptionalBoolean("editClients") != null)
           model.isCanTopUp = jsonObject.getOptionalBoolean("editClients")!!
       if (jsonObject.getOptionalBoolean("feedbackAvailable") != null)
           model.isCanManageSubsidiaries = jsonObject.getOptionalBoolean("feedbackAvailable")!!
       if (jsonObject.getOptionalBoolean("closeBatch") != null)
           model.isCanTransfer = jsonObject.getOptionalBoolean("closeBatch")!!
       if (jsonObject.getOptionalBoolean("canUploadPhoto") != null)
           model.canManageCards = jsonObject.getOptionalBoolean("canUploadPhoto")!!
       if (jsonObject.getOptionalBoolean("createSubusers") != null)
           model.isCanVoid = jsonObject.getOptionalBoolean("createSubusers")!!

       if (jsonObject.getOptionalBoolean("catalogAvailable") != null)
           model.isCanSeeBalance = jsonObject.getOptionalBoolean("catalogAvailable")!!
       if (jsonObject.getOptionalBoolean("buyersAvailable") != null)
           model.isCanManageProducts = jsonObject.getOptionalBoolean("buyersAvailable")!!
       if (jsonObject.getOptionalBoolean("subusersAvailable") != null)
           model.isCanReceivePayments = jsonObject.getOptionalBoolean("subusersAvailable")!!
       if (jsonObject.getOptionalBoolean("isShoppingCartAvailable") != null)
           model.isCanUseReader = jsonObject.getOptionalBoolean("isShoppingCartAvailable")!!

       // The terminal and QR flags are touched only when this key exists; without it both keep the
       // model's defaults.
       if (jsonObject.has("amountEntryModes")) {
           var canUseTerminal = false
           var canUseQr = false
           val amountEntryModesElement = jsonObject["amountEntryModes"]
           // A non-array value skips the parsing and the fallback below, so both flags end up
           // false.
           var amountEntryModes = if (amountEntryModesElement.isJsonArray) amountEntryModesElement else null
           if (amountEntryModes != null) {
               var nothingWentWrong = true

               try {
                   amountEntryModes = amountEntryModes.asJsonArray
                   // Matching is case-insensitive through uppercase: ["catalog"] enables QR only,
                   // and ["FREE", "Catalog"] enables both. An empty array matches nothing, so the
                   // fallback below turns both on.
                   if (amountEntryModes.size() > 0) {
                       for (i in 0 until (amountEntryModes!!.size())) {
                           if (amountEntryModes[i].asString.uppercase() == "CATALOG")
                               canUseQr = true
                           if (amountEntryModes[i].asString.uppercase() == "FREE")
                               canUseTerminal = true
                       }
                   }
               } catch (e: Exception) {
                   // A non-string element throws from asString. Matches found before it are kept,
                   // but the both-on fallback is suppressed, so ["FREE", {}] enables the terminal
                   // only.
                   e.printStackTrace()
                   nothingWentWrong = false
               }
               // No recognized entry mode: both are allowed
               if (nothingWentWrong && !canUseTerminal && !canUseQr) {
                   canUseQr = true
                   canUseTerminal = true
               }
           }
           // Both flags are written whenever the key exists, so a failed or non-array value
           // overrides the model defaults with false.
           model.isCanUseTerminal = canUseTerminal
           model.isCanUseQr = canUseQr
       }
       return model
   }
}
