/*
 * Enumerates the five reader types a ReaderDevice can carry, including Unknown.
 */
package reader

enum class ReaderType {
    Unknown,
    Qpos,
    MagicPos,
    SmartPos,
    TapOnPhone
}
