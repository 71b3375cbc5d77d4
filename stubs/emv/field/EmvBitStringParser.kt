// STAND-IN: a part of the emv-bertlv library (EMV bit fields), which no registry here serves; only
// the members the tree's emv.field decoders call.
package emv.field

import java.util.regex.Pattern

/**
 * Stand-in for the emv-bertlv library's parser of bit field mappings: a single bit is written
 * "(byte,bit)=value", e.g. "(1,8)=1" for bit 8 of byte 1 set.
 */
object EmvBitStringParser {
    @JvmField
    val SINGLE_BIT_PATTERN: Pattern = Pattern.compile("\\((\\d+),(\\d+)\\)=([01])")
}
