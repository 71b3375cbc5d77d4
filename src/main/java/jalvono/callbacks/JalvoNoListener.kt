package jalvono.callbacks

import org.koin.core.scope.Scope

/**
 * Implemented by callers that need the Scope produced by this feature.
 */
interface JalvoNoListener {
  fun onResult(result: Scope)
}
