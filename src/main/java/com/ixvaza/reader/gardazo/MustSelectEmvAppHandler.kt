/*
 * Turns app names into indexed EMV apps, then stores, logs and emits them as a MustSelectEmvApp
 * chip result, in that order.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.reader.model.card.EmvAppIndexed
import com.ixvaza.reader.model.card.ReadCardResult

internal class MustSelectEmvAppHandler(
    private val appNames: List<String>,
    private val handler: GardazoHardwareReader.GardazoChipHandler,
    private val reader: GardazoHardwareReader
) : () -> Unit {
    override fun invoke() = buildAppList()

    fun buildAppList() {
        // The second constructor parameter keeps its default value
        val apps = appNames.mapIndexed { idx, name -> EmvAppIndexed(name, index = idx) }
        // Stored before emitting, so handler.emvApps already holds this list when emitChipResult
        // runs; for example, names ["A", "B"] become apps with index 0 and 1.
        handler.emvApps = apps
        reader.logContext.withChild(EmvSuccessWithAppsLogger(apps))
        handler.emitChipResult(ReadCardResult.Emv.Chip.MustSelectEmvApp(apps))
    }
}
