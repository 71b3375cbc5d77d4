/*
 * Decides terminal support by fetching capabilities for the device's model from the configuration,
 * then requiring both chip availability there and the device's own EMV flag.
 */
package device

import app.terminal.config.ReaderCapabilities
import app.terminal.config.ReaderConfigurations

private fun TerminalDevice.isCapable(capabilities: ReaderCapabilities) = capabilities.isChipAvailable && this.supportsEmv

fun TerminalDevice.hasEmvSupport(terminalConfiguration: ReaderConfigurations) = this.isCapable(terminalConfiguration.getPaymentCapabilities(model))
fun TerminalDevice.hasNfcSupport(terminalConfiguration: ReaderConfigurations) = this.isCapable(terminalConfiguration.getRefundCapabilities(model))
