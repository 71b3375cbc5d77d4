/*
 * Holds two lazily injected dependencies: a LoginPresenter built from the intent action and a
 * HostProvider for the Register host type. Each is resolved on first read of its property.
 */
package app.network

import app.di.Injector
import com.ixvaza.network.host.HostProvider
import com.ixvaza.network.host.HostsType
import login.LoginPresenter
import values.ValueFactory

class HostLocator(intentAction: String?) {

    /**
     * The parameters lambda captures intentAction, so it is used only when hostConfig is first
     * read.
     */
    private val hostConfigLazy =
        Injector.injectLazy<LoginPresenter>(LoginPresenter::class.java, parameters = { ValueFactory.of(intentAction) })
    val hostConfig by hostConfigLazy


    private val hostProviderLazy =
        Injector.injectLazy<HostProvider>(HostProvider::class.java, parameters = { ValueFactory.of(HostsType.Register) })
    val hostProvider by hostProviderLazy
}
