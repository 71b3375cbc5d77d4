/*
 * Lists token requestor ids; EmvTagData compares the tag 9F19 value with each id by exact string
 * match to flag mobile-wallet reads.
 */
package app.payment.card

enum class TokenRequestor(val id: String) {
	// Mastercard
	MastercardApplePay("50110030273"),
	MastercardAndroidPay("50120834693"),
	MastercardSamsungPay("50139059239"),

	// Visa
	VisaApplePay("40010030273"),
	VisaAndroidPay("40010075001"),
	VisaSamsungPay("40010043095"),
	VisaMicrosoftPay("40010075196"),
	VisaCheckout("40010075338"),
	VisaFacebook("40010075449"),
	VisaNetflix("40010075839"),
	VisaFitBitPay("40010077056"),
	VisaGarminPay("40010069887"),
}
