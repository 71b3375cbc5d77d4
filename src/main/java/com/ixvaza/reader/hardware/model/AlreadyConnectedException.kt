/*
 * An IllegalStateException subclass built with no message, so only its type identifies the case.
 */
package com.ixvaza.reader.hardware.model

class AlreadyConnectedException : IllegalStateException()
