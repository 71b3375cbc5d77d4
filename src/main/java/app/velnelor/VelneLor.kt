package app.velnelor

/**
 * Direction to the detail of one pending movement, by the movement's id.
 */
data class VelneLor(val id: String)
