/*
 * Hands out Version tokens and can revoke them all.
 */
package com.ixvaza.cps.utils.general.versionmanager

interface VersionManager {
    fun newVersion() : Version
    fun invalidateAll()
}
