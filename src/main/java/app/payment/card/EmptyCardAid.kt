/*
 * Supplies empty strings for both fields where no card application exists.
 */
package app.payment.card

class EmptyCardAid : CardAid {
	override val aid:
			String
		get() = ""

	override val appName:
			String
		get() = ""
}
