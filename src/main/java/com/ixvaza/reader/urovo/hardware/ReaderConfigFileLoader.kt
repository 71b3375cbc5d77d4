/*
 * Loads an XML reader configuration from assets and rewrites it in memory into a different layout.
 */
package com.ixvaza.reader.urovo.hardware

import android.content.Context

import com.ixvaza.cps.others.io.ByteArrayExt
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.others.io.FileWrapperFactory
import com.ixvaza.cps.utils.io.MemoryFileWrapper

object ReaderConfigFileLoader {

    /**
     * Steps, in order: the first app block is renamed to default and the later ones to aid. Each
     * opening or closing tag whose name avoids slash, bang, angle brackets and the letters a p i d
     * c k e f l t then gets a TAG_ prefix. For example, <app><9F06>A000</9F06></app><app>… becomes
     * <default><TAG_9F06>A000</TAG_9F06></default><aid>…. The renames must run first, because the
     * regexes skip names containing those letters.
     */
    fun loadFromQposFormat(path: String, context: Context): FileWrapper {
        val fileWrapper = FileWrapperFactory(context).getAssetFileWrapper(path)
        // The first <app> block holds the defaults, the remaining ones are AIDs
        val xmlContent = with(ByteArrayExt) { fileWrapper.asByteArray().asAsciiString() }
            .replaceFirst("<app>", "<default>")
            .replaceFirst("</app>", "</default>")
            .replace("<app>", "<aid>")
            .replace("</app>", "</aid>")
            .replace("(<)([^/!><apidckeflt]+>)".toRegex()) { matchResult: MatchResult ->
                buildString {
                    // Group 1 is the opening bracket and group 2 the tag name with its closing
                    // bracket, so the prefix goes right after the bracket.
                    append(matchResult.groupValues[1])
                    append("TAG_")
                    append(matchResult.groupValues[2])
                }
            }
            .replace("(</)([^><apidckeflt]+>)".toRegex()) { matchResult: MatchResult ->
                if(matchResult.value.contains("default")
                    || matchResult.value.contains("aid")
                    || matchResult.value.contains("capk"))
                    // Closing tags of default, aid and capk blocks keep their names; any other
                    // closing tag gets the TAG_ prefix.
                    matchResult.value
                else
                    buildString {
                        append(matchResult.groupValues[1])
                        append("TAG_")
                        append(matchResult.groupValues[2])
                    }
            }

        // Adds an XML declaration and a config root around the content and keeps the result in
        // memory; the asset itself is not changed.
        return MemoryFileWrapper(fileWrapper.name, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<config>$xmlContent\n</config>")
    }
}
