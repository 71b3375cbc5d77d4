package com.ixvaza.cps.others.tlv

/**
 * Thrown when decoded TLV data lacks a required field, with the message "Malformed Tlv".
 */
class WrongTlvException : IllegalArgumentException("Malformed Tlv")
