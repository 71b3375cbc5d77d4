/*
 * Describes one terms document by id and URL, and whether it is mandatory.
 */
package app.terms

import java.io.Serializable

data class TermsAndConditions(val id: Int,
                              val isMandatory: Boolean,
                              val url: String) : Serializable
