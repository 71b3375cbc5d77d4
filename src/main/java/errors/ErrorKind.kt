package errors

/**
 * Where a screen's error came from. None stands for no error; SharedOperation is an error of the
 * operation shared with another screen, which that screen must be told about once solved.
 */
enum class ErrorKind {
    None,
    Other,
    SharedOperation,
}
