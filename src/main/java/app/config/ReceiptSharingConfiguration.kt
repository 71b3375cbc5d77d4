/*
 * Holds the sharing methods listed for the success and history contexts, each defaulting to two
 * methods, plus the message-sharing settings.
 */
package app.config

data class ReceiptSharingConfiguration(
    val successMethods: List<SharingMethod> = listOf(SharingMethod.Email, SharingMethod.ShareToPrint),
    val historyMethods: List<SharingMethod> = listOf(SharingMethod.DownloadPdf, SharingMethod.Email),
    val messageConfiguration: ReceiptMessageSharingConfiguration = ReceiptMessageSharingConfiguration()
)
