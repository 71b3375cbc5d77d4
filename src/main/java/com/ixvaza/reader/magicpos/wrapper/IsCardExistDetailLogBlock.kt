/*
 * Singleton block that writes one fixed line announcing the isCardExist call.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object IsCardExistDetailLogBlock: (LogElement) -> Unit {

	override fun invoke(logElement: LogElement) {
		logElement.log("Calling MPOSService.isCardExist")
	}
}
