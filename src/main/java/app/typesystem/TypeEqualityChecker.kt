/*
 * Declares one check for whether two type-system types count as equal.
 */
package app.typesystem

interface TypeEqualityChecker {
    fun equalTypes(first: TypeSystemType, second: TypeSystemType): Boolean
}
