package card

import org.koin.core.scope.Scope as Details

/**
 * Implementers expose their Details through a read-only property.
 */
interface HasDetails {
    val details: Details
}
