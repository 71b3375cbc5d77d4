/*
 * Mutable pair of image id and message, defaulting to zero and empty.
 */
package qpos

data class QposError(
    var imageId: Int = 0,
    var message: String = ""
)
