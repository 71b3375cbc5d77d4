/*
 * Two-value gender choice stored on an identity verification record.
 */
package identity

enum class Gender {
    Male,
    Female
}
