/*
 * Models a permission group's API-level rule: none at all, a single level, or a level with
 * separate permission arrays above and below it.
 */
package com.ixvaza.features.utils.permissions.model

sealed class ApiCheck {
    object None : ApiCheck()
    class OverApi(val level: Int) : ApiCheck()
    class ApiDiffer(
        val level: Int,
        val overApiPermissions: Array<String>,
        val underApiPermissions: Array<String>
    ) : ApiCheck()
}
