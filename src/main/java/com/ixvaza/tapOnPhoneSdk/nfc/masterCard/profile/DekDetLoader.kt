/*
 * Parses an XML stream into DataExchange entries. Each DEK element gives one entry: the text of
 * its first DEKVALUE descendant, plus the DETVALUE text of every DET element beneath it, in
 * document order. getElementText strips spaces from those texts. forEachElement walks a NodeList,
 * skipping nodes that are not elements. Parser, IO and SAX errors pass straight to the caller.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.profile

import com.ixvaza.tapOnPhoneSdk.config.DataExchange
import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.SAXException

object DekDetLoader {

    object Keys {
        const val DEK = "DEK"
        const val DEK_VALUE = "DEKVALUE"
        const val DET = "DET"
        const val DET_VALUE = "DETVALUE"
    }

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun loadDataExchangeList(inputStream: InputStream): List<DataExchange> {
        val docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()

        val dexDetDoc = docBuilder.parse(inputStream)

        val dataExchanges = mutableListOf<DataExchange>()

        // normalize text representation
        dexDetDoc.documentElement.normalize()
        // getElementsByTagName matches DEK elements at any depth in the document, not only direct
        // children of the root.
        val dekList = dexDetDoc.getElementsByTagName(Keys.DEK)
        dekList.forEachElement { dekEl ->
            val dekValue = getElementText(dekEl, Keys.DEK_VALUE)
            val detSet = dekEl.getElementsByTagName(Keys.DET)
            // If a DEK has no DEKVALUE or any DET has no DETVALUE, the !! throws
            // NullPointerException and the whole load fails. A DEK with no DET elements yields an
            // entry with an empty value list.
            val dataExchange = DataExchange(dekValue!!, (0 until detSet.length).map { getElementText(detSet.item(it), Keys.DET_VALUE)!! })
            dataExchanges.add(dataExchange)
        }

        return dataExchanges
    }

    // Text of the first element with the given tag, with all spaces removed
    internal fun getElementText(node: Node?, tag: String): String? {
        // Descendants at any depth are searched, so the first match in document order wins. Only
        // plain spaces are removed by the replace below; tabs and line breaks stay.
        val tagElementList = (node as Element).getElementsByTagName(tag)
        return if (tagElementList.length > 0) {
            tagElementList.item(0).textContent.replace(" ", "")
        } else {
            null
        }
    }
}

internal inline fun NodeList.forEachElement(itFn: (Element) -> Unit) {
    for (i in 0 until length) {
        val node = item(i)
        // Only element nodes reach the callback, which makes the cast below valid.
        if (node.nodeType != Node.ELEMENT_NODE) {
            continue
        }
        itFn(node as Element)
    }
}
