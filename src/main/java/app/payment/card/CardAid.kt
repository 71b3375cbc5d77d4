/*
 * Declares the contract for a card application: a required identifier plus an optional display
 * name, kept serializable.
 */
package app.payment.card

import java.io.Serializable

interface CardAid : Serializable {
	val aid: String
	val appName: String?
}
