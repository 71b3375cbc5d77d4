/*
 * Location states: idle, or a failure with optional message and details.
 */
package app.location2

sealed class LocationResult {

    object Idle : LocationResult()

    class Failure(
            val message: String? = null,
            val details: String? = null
    ) : LocationResult()
}
