/*
 * Describes a details failure as a category plus an optional message.
 */
package app.navigation3

class DetailsError(val type: DetailsErrorType, val message: String? = null) {
    enum class DetailsErrorType { None, CouldNotGetDetails, DetailsNotFound, Other }
}
