/*
 * Keeps only the newest Version valid: each newVersion invalidates the previous one and increments
 * the id. The -1 placeholder makes the first issued id 0.
 */
package com.ixvaza.cps.utils.general.versionmanager

class VersionManagerOnlyLastValid : VersionManager {
    private var currentVersion = Version(-1)

    override fun invalidateAll() {
        currentVersion.invalidate()
    }

    override fun newVersion(): Version {
        currentVersion.invalidate()
        currentVersion = Version(currentVersion.versionId + 1)
        return currentVersion
    }
}
