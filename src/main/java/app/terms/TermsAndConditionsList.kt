/*
 * Holds its own copy of the given terms, so later changes to the source list do not show through.
 */
package app.terms

import java.io.Serializable

class TermsAndConditionsList(tyc: List<TermsAndConditions> = emptyList()) : Serializable {
	private val tycList = ArrayList(tyc)

	val items: List<TermsAndConditions>
		get() = tycList

	fun hasItems(): Boolean {
		return items.isNotEmpty()
	}
}
