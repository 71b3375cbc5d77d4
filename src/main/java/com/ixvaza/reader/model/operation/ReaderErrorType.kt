package com.ixvaza.reader.model.operation

/**
 * Why a reader operation failed. Callers branch on it with when, and the loggers print its name.
 */
enum class ReaderErrorType {
    // Conexion y estado del lector
    ConnectionError,
    InvalidDeviceConnectionInterface,
    ReaderBusy,
    InvalidOperationForCurrentState,
    Timeout,
    Terminated,
    HardwareCanceled,
    SoftwareCanceled,
    GetInfoError,

    // Configuracion
    ConfigurationError,
    ConfigurationInvalid,

    // Lectura de tarjeta
    ReadError,
    SwipeError,
    FallbackRequired,
    CardMustBeInserted,
    MustRemoveCard,
    TryAnotherInterface,
    CardNotSupport,
    PleaseSeePhone,

    // EMV
    EmvError,
    EmvReadError,
    EmvDeclined,
    EmvTxRefused,
    EmvCardBlocked,
    EmvApprovedOffline,
    EmvErrorMustReverseTx,
    InvalidEmvApp,
    ApprovedByReaderButDeclinedOnline,

    // NFC
    NfcError,
    NfcDenied,
    NfcTryAgain,

    // Pedidos que el lector no soporta
    PinNotSupported,
    DecimalNotSupported,
    ReaderTransactionRequestNotSupported,

    Other,
}
