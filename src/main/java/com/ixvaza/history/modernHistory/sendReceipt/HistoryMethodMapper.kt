/*
 * Turns each SharingMethod into a HistoryMethodModel that carries the icon and label resources
 * shown for that option in the receipt-sharing list. The `when` is an expression with no else
 * branch, so adding a new SharingMethod value fails to compile until a branch is added here.
 */
package com.ixvaza.history.modernHistory.sendReceipt

import app.config.SharingMethod

import app.mapping.Mapper

import app.models.HistoryMethodModel

import com.ixvaza.mpossdk.R

class HistoryMethodMapper : Mapper<SharingMethod, HistoryMethodModel>() {
    override fun map(value: SharingMethod): HistoryMethodModel {
        return when (value) {
            // None gets no icon or label; HistoryMethodsAdapter hides rows whose method is None.
            SharingMethod.None -> HistoryMethodModel(value)
            SharingMethod.SMS -> {
                HistoryMethodModel(
                    value,
                    R.drawable.sms_icon,
                    R.string.enviar_por_sms,
                )
            }

            SharingMethod.WhatsApp -> {
                HistoryMethodModel(
                    value,
                    R.drawable.share_whatsapp_receipt,
                    R.string.enviar_por_whatsapp,
                )
            }

            SharingMethod.Email -> {
                HistoryMethodModel(
                    value,
                    R.drawable.mail,
                    R.string.enviar_por_mail,
                )
            }
            // ShareToPrint and Print share the same printer icon and label, so they look the same
            // in the list; only the stored value tells them apart.
            SharingMethod.ShareToPrint,
            SharingMethod.Print -> {
                HistoryMethodModel(
                    value,
                    R.drawable.icn_printer,
                    R.string.print_receipt,
                )
            }

            SharingMethod.SharePdf -> {
                HistoryMethodModel(
                    value,
                    R.drawable.icn_share,
                    R.string.share_receipt,
                )
            }
            // DownloadPdf and LoadReceiptHtml both show the pdf icon and the ver_documento label;
            // whoever observes the selection tells them apart by the SharingMethod value.
            SharingMethod.DownloadPdf, SharingMethod.LoadReceiptHtml -> {
                HistoryMethodModel(
                    value,
                    R.drawable.pdf,
                    R.string.ver_documento,
                )
            }
        }
    }
}
