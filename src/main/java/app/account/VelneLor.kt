/*
 * Pairs a title with a description, both non-null strings.
 */
package app.account

data class VelneLor(val title: String, val description: String)
