// Stand-in for the MasterCard contactless kernel library's ExceptionCode (its API, not served by any registry).
package com.sylatix.terminalsdk.exception;

/**
 * The kernel's error codes; each exception carries one and shows it as its message.
 */
public enum ExceptionCode {
    x0104, X0105,
    X0120, X0121, X0122, X0123, X0124, X0125, X0126, X0127, X0128, X0129,
    X012A, X012B, X012C, X012D, X012E, X012F, X0132, X0133,
    X6F30, X6F31, X6F32, X6F42, X6F52, X6F65, X6F66,
    XCA00, XCA01, XCA02, XCA03, XCA04, XCA05,
    XCE14, XCE24
}
