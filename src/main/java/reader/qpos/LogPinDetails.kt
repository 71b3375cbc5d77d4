package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogPinDetails(
    private val pinBlock: String,
    private val pinKsn: String,
    private val reader: MaterialQposReader
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        // The PIN block is masked so it never reaches the log
        logElement.log(String.format("PinBlock: %s", "*".repeat(pinBlock.length)))
        logElement.log(String.format("PinKSN: %s", pinKsn))
        // transactionData must be non-null when this runs, or it throws NullPointerException.
        logElement.log(String.format("CardType: %s", reader.transactionData!!.cardDataType))
    }
}
