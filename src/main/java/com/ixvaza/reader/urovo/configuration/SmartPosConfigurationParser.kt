/*
 * Pull-parses XML rooted at a config element into lists of AID and CAPK TLV configurations.
 * readConfig walks the root's children. Each aid, capk or default element goes through parseTags,
 * which turns every child element into TlvTag values. Tags from the latest default element are
 * attached to each later aid. Unknown elements are skipped whole, and any exception becomes
 * ParseResult.Error.
 */
package com.ixvaza.reader.urovo.configuration

import android.util.Xml
import com.ixvaza.reader.model.config.ReaderConfig
import com.ixvaza.reader.model.config.TlvConfig
import com.ixvaza.reader.model.config.TlvMode
import com.ixvaza.reader.model.config.TlvTag
import java.io.InputStream
import java.util.Locale
import org.xmlpull.v1.XmlPullParser

public class SmartPosConfigurationParser : ConfigurationParser {

    override fun parse(anInputStream: InputStream): ConfigurationParser.ParseResult =
        try {
            // use closes the stream whether parsing completes or throws.
            anInputStream.use { stream ->
                val parser: XmlPullParser = Xml.newPullParser()
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                parser.setInput(stream, null)
                // Moves to the root start tag past any whitespace, and throws if other content
                // comes first.
                parser.nextTag()
                ConfigurationParser.ParseResult.Completed(readConfig(parser))
            }
        } catch (e: Exception) {
            ConfigurationParser.ParseResult.Error
        }


    private fun readConfig(parser: XmlPullParser): ReaderConfig {
        val aids = mutableListOf<TlvConfig>()
        val capks = mutableListOf<TlvConfig>()
        parser.require(XmlPullParser.START_TAG, null, "config")
        // An aid that appears before any default reads this uninitialised value and throws, giving
        // Error. A later default replaces it for the aids that follow.
        lateinit var defaultTags: List<TlvTag>

        // Each handler leaves the parser on its own element's END_TAG, so the first END_TAG seen
        // here is the root's.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            val name = parser.name

            when (name) {
                "aid" ->
                    aids.add(parseTlvConfig(parser = parser, name = name, tags = defaultTags))
                "capk" ->
                    capks.add(parseTlvConfig(parser = parser, name = name))
                "default" ->
                    defaultTags = parseDefaultTags(parser, name)
                else -> skipElement(parser)
            }
        }
        return ReaderConfig(aids, capks)
    }

    private fun parseTlvConfig(
        parser: XmlPullParser,
        name: String,
        tags: List<TlvTag> = emptyList()
    ): TlvConfig {
        val builder = TlvConfig.Builder()
        parseTags(parser, name) { builder.addConfig(it) }
        return builder.build(tags)
    }

    private fun parseDefaultTags(parser: XmlPullParser, name: String): List<TlvTag> =
        mutableListOf<TlvTag>().also { list -> parseTags(parser, name) { list.add(it) } }

    private fun parseTags(parser: XmlPullParser, elementName: String, onTag: (TlvTag) -> Unit) {
        parser.require(XmlPullParser.START_TAG, null, elementName)

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue

            val name = parser.name
            parser.require(XmlPullParser.START_TAG, null, name)

            // Without a mode attribute the tag applies to both interfaces.
            val value = parser.getAttributeValue(null, ATTRIBUTE_NAME) ?: MODE_ALL
            val text = readText(parser)

            // An element that is empty or self-closed produces no tag.
            if (text.isNotEmpty()) {
                // replace removes every "TAG_" in the name. For example, TAG_X with text " ab "
                // and no mode emits X/CONTACT/"AB" and X/CONTACTLESS/"AB".
                val tag = name.replace("TAG_", "")
                val normalizedValue = text.trim().uppercase(Locale.getDefault())
                if (value == MODE_ALL) {
                    onTag(TlvTag(tag, TlvMode.CONTACT, normalizedValue))
                    onTag(TlvTag(tag, TlvMode.CONTACTLESS, normalizedValue))
                } else {
                    onTag(TlvTag(tag, TlvMode.getByValue(value), normalizedValue))
                }
            }

            // An element holding a nested child instead of plain text leaves the parser on a start
            // tag, so this check throws.
            parser.require(XmlPullParser.END_TAG, null, name)
        }
    }

    private fun readText(parser: XmlPullParser): String {
        var result = ""
        // For an empty element, next() returns END_TAG directly and the parser stays there, which
        // satisfies the check in parseTags.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }


    // Skips the current element together with all of its nested elements.
    private fun skipElement(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) throw IllegalStateException()
        // depth counts open elements. The loop stops on the matching END_TAG, leaving the parser
        // there for the caller's next().
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    public companion object {
        public const val ATTRIBUTE_NAME: String = "mode"
        public const val MODE_ALL: String = "ALL"
    }
}
