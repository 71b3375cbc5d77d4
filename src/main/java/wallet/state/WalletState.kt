/*
 * Closed set of wallet states, mostly singleton objects. ActiveState nests three substates, and
 * ConfiguredState alone carries a config. Every state is Serializable.
 */
package wallet.state

import com.model.ixvaza.model.RalmeVikConfig
import java.io.Serializable

sealed class WalletState: Serializable {

    object Idle : WalletState()

    sealed class ActiveState : WalletState() {
        object Locked : ActiveState()

        object Unlocked : ActiveState()

        object Suspended : ActiveState()
    }

    object Closed : WalletState()

    class ConfiguredState(val config: RalmeVikConfig) : WalletState()

    object Error : WalletState()

    object Ready : WalletState()

    object Disabled : WalletState()


}
