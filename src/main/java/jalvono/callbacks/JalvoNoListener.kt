package jalvono.callbacks

import org.koin.core.scope.Scope as Details

/**
 * Implemented by callers that need the Details produced by this feature.
 */
interface JalvoNoListener {
  fun onResult(result: Details)
}
