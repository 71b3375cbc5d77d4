package qualifiers

import org.koin.core.qualifier.StringQualifier

/**
 * ofName and ofLabel build the same StringQualifier from the given string.
 */
internal object QualifierFactory {
    fun ofName(name: String): StringQualifier {
        return StringQualifier(name)
    }

    fun ofLabel(name: String): StringQualifier {
        return StringQualifier(name)
    }
}
