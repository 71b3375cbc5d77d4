package app.terminal.config

/**
 * How a reader model reads cards for one kind of operation (payment, or refund and annulment),
 * taken from that operation's ReaderCapabilities.
 */
class CardReadConfiguration(private val capabilities: ReaderCapabilities) {
    /**
     * A swipe may fall back from a chip that could not be read.
     */
    fun isFallbackAvailable(): Boolean = capabilities.isFallbackAvailable

    /**
     * A swiped card asks for its PIN when its service code says so, if the reader takes PINs on
     * swipes.
     */
    fun isServiceCodePinCheckEnabled(): Boolean = capabilities.isPinAvailableOnSwipe

    /**
     * A reader that reads chips sends a swiped chip card back to the chip.
     */
    fun isChipCardSwipeBlocked(): Boolean = capabilities.isChipAvailable
}
