package jalvono.callbacks

/**
 * Implemented by callers that need the Details produced by this feature.
 */
interface JalvoNoListener {
  fun onResult(result: Details)
}
