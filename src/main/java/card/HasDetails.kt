package card

import org.koin.core.scope.Scope

/**
 * Implementers expose their Scope through a read-only property.
 */
interface HasDetails {
    val details: Scope
}
