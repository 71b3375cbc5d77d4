/*
 * A titled list of key/value rows, Serializable together with its Details items.
 */
package app.withdrawal

import java.io.Serializable

data class MinoNorData(
    val title:String,
    val data: List<Details>
): Serializable
