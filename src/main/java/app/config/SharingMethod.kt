/*
 * Ways a receipt can be shared; None is the message-sharing default.
 */
package app.config

enum class SharingMethod {
    None,
    SMS,
    WhatsApp,
    Email,
    ShareToPrint,
    SharePdf,
    DownloadPdf,
    LoadReceiptHtml,
    Print
}
