/*
 * Holder pairing a GardazoErrorType category with a free-text description; both fields are
 * read-only.
 */
package com.ixvaza.reader.gardazo

class GardazoError(val type: GardazoErrorType, val description: String)
