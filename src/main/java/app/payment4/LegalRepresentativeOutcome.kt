package app.payment4

/**
 * Sealed: only LegalRepresentativeRequired has non-null details, and LegalRepresentativeOther's message may be null.
 */
sealed class LegalRepresentativeOutcome {

    /**
     * Legal representative not required
     */
    object LegalRepresentativeNotRequired : LegalRepresentativeOutcome()

    /**
     * Legal representative required
     */
    data class LegalRepresentativeRequired(val details: String) : LegalRepresentativeOutcome()

    /**
     * Legal representative other
     */
    data class LegalRepresentativeOther(val message: String? = null) : LegalRepresentativeOutcome()
}
