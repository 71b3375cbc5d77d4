package qualifiers

/**
 * The qualifier named by a string that [QualifierFactory] builds: Koin's own.
 */
typealias Qualifier = org.koin.core.qualifier.StringQualifier
