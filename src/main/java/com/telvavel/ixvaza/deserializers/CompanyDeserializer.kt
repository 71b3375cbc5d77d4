/*
 * Builds one Company from a company JSON object. It reads id, image, title, name and type, maps
 * the type string to a CompanyPaymentType, then builds either a ServicesCompany or a
 * RechargeCompany. The recharge branch hands the whole company object to
 * DataConstraintsDeserializer to get PaymentConstraints. The services branch hands the services
 * element to ServicesDataDeserializer to get a ServiceList. Each branch builds its own Gson for
 * this and passes the CurrencyProvider on. Id, title, name and type are required.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.RechargeCompany
import com.model.ixvaza.mitaVan.model.ServicesCompany
import app.payment3.CompanyPayment
import app.payment3.CompanyPaymentType
import app.payment3.PaymentConstraints
import app.payment3.ServiceList
import lookup.CurrencyProvider
import java.lang.reflect.Type

class CompanyDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<Company> {

	override fun deserialize(
		json: JsonElement,
		typeOfT: Type,
		context: JsonDeserializationContext
	): Company {
		val jsonObject = json.asJsonObject

		val id = jsonObject.get("id")
		val companyId = id.asInt

		val image = jsonObject.getOptionalString("image")
		// An empty image string is treated the same as a missing one, so logoUrl is null in both
		// cases.
		val companyLogo = if (!image.isNullOrEmpty()) image else null

		val companyTitle = jsonObject.get("title")
		val title = companyTitle.asString

		val companyName = jsonObject.get("name")
		val company = companyName.asString

		val companyType = jsonObject.get("type").asString
		// Matching is exact and case-sensitive. "service" and any unknown type both give OTHER,
		// and "SUBE" gives TRANSPORT_CARD. A value such as "sube" gives OTHER and also falls
		// through to the recharge branch.
		val paymentType =
			when (companyType) {
				"service" -> {
					CompanyPaymentType.OTHER
				}
				"SUBE" -> {
					CompanyPaymentType.TRANSPORT_CARD
				}
				"cardlessPayment" -> {
					CompanyPaymentType.CARDLESS_PAYMENT
				}
				else -> {
					CompanyPaymentType.OTHER
				}
			}

		// service and cardless payment companies carry a services list, all others are recharges
		if (companyType == "service" || companyType == "cardlessPayment") {
			return buildServicesCompany(
				jsonObject, companyId, companyLogo, title, company,
				paymentType
			)
		}
		return buildRechargeCompany(
			jsonObject, companyId, companyLogo, title, company,
			paymentType
		)
	}

	private fun buildRechargeCompany(
		jsonObject: JsonObject,
		companyId: Int,
		companyLogo: String?,
		title: String,
		company: String,
		paymentType: CompanyPaymentType
	): Company {
		val builder = GsonBuilder()
		// fromJson on the whole company object reaches DataConstraintsDeserializer, so constraints
		// are read at the same level as code and placeholder rather than from a nested object.
		val formatter = builder.registerTypeAdapter(PaymentConstraints::class.java, DataConstraintsDeserializer(currenciesProvider)).create()
		val code = jsonObject.get("code").asString

		val constraints= formatter.fromJson(jsonObject, PaymentConstraints::class.java)
		val payment = CompanyPayment(code, paymentType,constraints = constraints)
		// The placeholder is optional, unlike code, which throws when absent.
		val placeholder = jsonObject.getOptionalString("placeholder")

		return RechargeCompany(
			id = (companyId),
			logoUrl = (companyLogo),
			title = (title),
			name = (company),
			rechargeData = (payment),
			placeholder = (placeholder)
		)
	}

	private fun buildServicesCompany(
		jsonObject: JsonObject,
		companyId: Int,
		companyLogo: String?,
		title: String,
		company: String,
		paymentType: CompanyPaymentType
	): Company {
		val builder = GsonBuilder()
		val formatter = builder.registerTypeAdapter(ServiceList::class.java, ServicesDataDeserializer(currenciesProvider)).create()

		// The services value is passed as it stands, so its shape is left entirely to
		// ServicesDataDeserializer.
		val servicesJsonObject = jsonObject["services"]
		val servicesData = formatter.fromJson(servicesJsonObject, ServiceList::class.java)

		return ServicesCompany(
			id = (companyId),
			logoUrl = (companyLogo),
			title = (title),
			name = (company),
			servicesData = (servicesData),
			companyPaymentType = paymentType
		)
	}
}
