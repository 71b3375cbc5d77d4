/*
 * Serializable payment entry whose code stays private while type and constraints are public.
 */
package app.payment3

import java.io.Serializable

class CompanyPayment(private val code: String, val companyPaymentType: CompanyPaymentType, val constraints: PaymentConstraints) : Serializable
