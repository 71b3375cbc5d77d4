package com.ixvaza.digitalAccount.payments.withQRCodeImpl.util

/**
 * Code formats the scanner can be asked to read; QrCodeAnalyzer maps each to the barcode library's
 * format flag.
 */
enum class QRFormat {
    QR_CODE,
    AZTEC,
    CODABAR,
    CODE_128,
    CODE_39,
    CODE_93,
    DATA_MATRIX,
    ITF,
    EAN_8,
    EAN_13,
    PDF417,
    UPC_E,
    UPC_A,
    ALL_FORMATS,
    UNKNOWN,
}
