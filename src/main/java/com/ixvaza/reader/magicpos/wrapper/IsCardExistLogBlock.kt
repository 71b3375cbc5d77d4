/*
 * Opens one child log element and fills it with the fixed line from IsCardExistDetailLogBlock.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object IsCardExistLogBlock: (LogElement) -> Unit {

	override fun invoke(logElement: LogElement) {
		logElement.withChild(block = IsCardExistDetailLogBlock)
	}
}
