/*
 * Registers a Koin factory, so every request gets a fresh CheckoutViewModel.
 */
package di

import checkout.viewmodel.CheckoutViewModel
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import org.koin.core.module.Module
import org.koin.dsl.module

internal val appModule: Module =
    module {
        // The three parameters are read by position, so callers must pass login data, cart and
        // facturator in exactly this order.
        factory<CheckoutViewModel> { (data: MaterialLoginData, cart: MaterialSaleCart, facturator: Facturator) ->
            CheckoutViewModel.create(
                loginData = data,
                saleCart = cart,
                facturator = facturator,
            )
        }
    }
