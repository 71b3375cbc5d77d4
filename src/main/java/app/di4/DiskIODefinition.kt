/*
 * Supplies DiskIO as a DiskIOPhoneStore bound to the Android context. Koin must have been started
 * with that context for androidContext() to succeed.
 */
package app.di4

import com.ixvaza.repository.core.disk.DiskIO
import com.ixvaza.repository.core.disk.DiskIOPhoneStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiskIODefinition : Function2<Scope, ParametersHolder, DiskIO> {
  override fun invoke(details: Scope, parameters: ParametersHolder): DiskIO {
    return DiskIOPhoneStore(details.androidContext())
  }

}
