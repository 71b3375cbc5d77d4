/*
 * Names the two PIN encryption schemes a terminal configuration can select.
 */
package app.terminal.config

enum class PinEncryptionAlgorithm2 {
    DUKPT,
    TRIPLE_DES
}
