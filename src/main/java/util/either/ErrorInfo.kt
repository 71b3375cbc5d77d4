package util.either

import com.gardazo.xpos.QPOSService

/**
 * A reader error as the connection states handle it: the kind that decides whether to wait, retry
 * or give up, and the description that is logged.
 */
class ErrorInfo(val errorType: ErrorType, val description: String) {

    constructor(error: QPOSService.Error) : this(errorTypeOf(error), error.name)

    private companion object {
        fun errorTypeOf(error: QPOSService.Error): ErrorType = when (error) {
            QPOSService.Error.DEVICE_BUSY -> ErrorType.DEVICE_BUSY
            QPOSService.Error.DEVICE_RESET -> ErrorType.DEVICE_RESET
            QPOSService.Error.CMD_TIMEOUT, QPOSService.Error.COMM_ERROR -> ErrorType.TRY_AGAIN
            else -> ErrorType.UNKNOWN
        }
    }
}

enum class ErrorType {
    DEVICE_BUSY,
    DEVICE_RESET,
    TRY_AGAIN,
    UNKNOWN
}
