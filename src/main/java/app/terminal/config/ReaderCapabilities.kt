package app.terminal.config

import java.io.Serializable

/**
 * This class represents the reader transaction capabilities. It does not include the config
 */

data class ReaderCapabilities(
    val isChipAvailable: Boolean,
    val isNfcAvailable: Boolean,
    val isFallbackAvailable: Boolean,
    val isPinAvailableOnSwipe: Boolean
): Serializable
