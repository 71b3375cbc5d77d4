package qualifiers

/**
 * ofName and ofLabel build the same Qualifier from the given string.
 */
internal object QualifierFactory {
    fun ofName(name: String): qualifiers.Qualifier {
        return qualifiers.Qualifier(name)
    }

    fun ofLabel(name: String): qualifiers.Qualifier {
        return qualifiers.Qualifier(name)
    }
}
