/*
 * Contract for a qualifier exposed as one string value.
 */
package qualifiers

internal interface QualifierHolder {
    val value: String
}
