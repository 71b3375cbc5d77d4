// Stand-in for the MasterCard contactless kernel library's ContentType (its API, not served by any registry).
package com.sylatix.terminalsdk.objects;

/** How a byte string is to be read: as BER-TLV data or as a data object list (tags and lengths). */
public enum ContentType {
    TLV,
    DOL
}
