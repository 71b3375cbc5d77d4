package com.ixvaza.core.security.integrityverifier.rootbeer

import android.content.Context
import com.scottyab.rootbeer.RootBeer

/**
 * Adapts a RootBeer instance to RootValidator; create builds one from a Context.
 */
class RootBeerRootValidator  (private val rootBeer: RootBeer) : RootValidator {
    companion object {
        fun create(
            context: Context
        ) : RootBeerRootValidator {
            return RootBeerRootValidator(RootBeer(context))
        }
    }

    /**
     * Return true if device is Rooted
     */

    override fun isDeviceRooted() : Boolean {
        // The result of isRooted() is passed through unchanged as the rooted flag.
        return rootBeer.isRooted()
    }

}
