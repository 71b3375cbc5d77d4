/*
 * Holds two lists of TlvConfig, kept as aids and capks, with no logic of its own.
 */
package com.ixvaza.reader.model.config

class ReaderConfig(val aids: List<TlvConfig>, val capks: List<TlvConfig>)
