/*
 * Pairs a sharing method with a mutable consumed flag.
 */
package sharing

import app.config.SharingMethod

data class SharingMethodItem(val method: SharingMethod, var consumed: Boolean)
