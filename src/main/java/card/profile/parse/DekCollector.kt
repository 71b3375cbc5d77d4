/*
 * Turns each DEK XML element it is invoked on into a DataExchange appended to the shared list the
 * caller owns, so one instance can collect across many elements.
 */
package card.profile.parse

import com.ixvaza.tapOnPhoneSdk.config.DataExchange
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.profile.DekDetLoader
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.profile.forEachElement
import org.w3c.dom.Element

class DekCollector(
    private val exchanges: MutableList<DataExchange>,
) : (Element) -> Unit {

    override fun invoke(dekElement: Element) {
        // A DEK without DEKVALUE is skipped, DETs without DETVALUE are dropped, and if no DET
        // values remain nothing is added.
        val dekValue = DekDetLoader.getElementText(dekElement, "DEKVALUE") ?: return
        val detItems = mutableListOf<String>()
        dekElement.getElementsByTagName("DET").forEachElement { detElement: Element ->
            val detValue = DekDetLoader.getElementText(detElement, "DETVALUE")
            if (detValue != null) {
                detItems.add(detValue)
            }
        }
        if (detItems.isNotEmpty()) {
            exchanges.add(DataExchange(dekValue, detItems))
        }
    }
}
