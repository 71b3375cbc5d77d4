/*
 * Decides whether the installed app is older than a required minimum version. The nullable-string
 * entry point resolves remote configuration and system information lazily on first use, returns
 * false when no minimum is given or forced updates are off, and otherwise compares the installed
 * version name numerically. Another overload compares integer version codes instead. A segment
 * that is not an integer makes toInt throw NumberFormatException, a subclass of the declared
 * IllegalArgumentException.
 */
package utils

import com.ixvaza.core.system.informationPublic.SystemInformation

import app.config.PosConfiguration

import app.di.Injector

object AppVersionChecker {

    private val systemInformationLazy = Injector.injectLazy<SystemInformation>(SystemInformation::class.java)
    private val remoteConfigLazy = Injector.injectLazy<PosConfiguration>(PosConfiguration::class.java)

    private val remoteConfig: PosConfiguration get() = remoteConfigLazy.value
    private val systemInformation: SystemInformation get() = systemInformationLazy.value

    @Throws(IllegalArgumentException::class)
    fun hasToUpdateVersion(minAppVersion: String?): Boolean {
        if(minAppVersion == null) return false
        if(!remoteConfig.shouldForceUpdate) return false
        return hasToUpdateVersion(minAppVersion, systemInformation.versionName)
    }

    @Throws(IllegalArgumentException::class)
    fun hasToUpdateVersion(minAppVersion: String, versionCode: Int): Boolean {
        return versionCode < minAppVersion.toInt()
    }

    @Throws(IllegalArgumentException::class)
    fun hasToUpdateVersion(minAppVersion: String, versionName: String): Boolean {
        //Remove all non numbers and non dot characters
        val versionNameRegex = "[^\\.0123456789]".toRegex()
        // Keeps only digits and dots, e.g. "2.3.1-beta" becomes "2.3.1"; a name with no digits
        // leaves an empty segment that fails toInt.
        val versionNameCleaned = versionNameRegex.replace(versionName, "")
        return !isVersionAtLeast(versionNameCleaned, minAppVersion)
    }

    private fun isVersionAtLeast(currentVersion: String, minimumVersion: String): Boolean {
        val versionParts1 = currentVersion.split("\\.".toRegex())
        val versionParts2 = minimumVersion.split("\\.".toRegex())

        // Compares segment by segment, padding the shorter version with zeros: "2.3" against
        // "2.3.0" counts as equal and returns true, while "2.3" against "2.10" stops at 3 < 10 and
        // returns false.
        for (i in 0 until maxOf(versionParts1.size, versionParts2.size)) {
            val versionNo1 = versionParts1.elementAtOrElse(i) { "0" }.toInt()
            val versionNo2 = versionParts2.elementAtOrElse(i) { "0" }.toInt()
            if (versionNo1 < versionNo2) return false
            else if(versionNo1 > versionNo2) return true
        }
        return true
    }
}
