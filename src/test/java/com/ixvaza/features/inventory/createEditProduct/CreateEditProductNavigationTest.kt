/*
 * Robolectric test that starts Koin with the product editor's modules and parses activity results
 * through the navigation's contract. An OK result carrying a CreateEditProductResult under
 * "key_create_edit_product_result" becomes ResultSuccess. An OK result without that extra, or a
 * CANCELED one, becomes ResultError.
 */
package com.ixvaza.features.inventory.createEditProduct

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.ixvaza.features.inventory.createEditProduct.di.CreateEditProductModuleProvider
import com.ixvaza.features.inventory.createEditProductPublic.CreateEditProductNavigation
import com.ixvaza.features.inventory.createEditProductPublic.model.CreateEditProductResult
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import app.result.ActivityResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The product editor's result as the inventory screens get it through the feature's Koin module:
 * only an OK result that carries the product counts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateEditProductNavigationTest {

    /**
     * Each test instance starts a global Koin context, and stop() clears it afterwards so the next
     * startKoin does not fail.
     */
    private val koin = startKoin { modules(CreateEditProductModuleProvider.modules) }.koin

    @After
    fun stop() = stopKoin()

    @Test
    fun okResultCarriesTheSavedProductAndAnythingElseIsAnError() {
        val contract = koin.get<CreateEditProductNavigation>().getCreateEditProductContract()
        // A product with id 7 and price 350.0. The id is what the success check reads back.
        val saved = CreateEditProductResult(MaterialProduct(7, "Café", MaterialMoney(350.0, MaterialCurrency("032", "$"))), null, false)

        // The extra key must be the same string the contract reads, or this parses as an error
        // like the case below.
        val ok = contract.parseResult(Activity.RESULT_OK, Intent().putExtra("key_create_edit_product_result", saved))
        assertEquals(7, (ok as ActivityResult.ResultSuccess).value.product.id)

        // RESULT_OK alone is not enough; without the product extra the result is still an error.
        assertTrue(contract.parseResult(Activity.RESULT_OK, Intent()) is ActivityResult.ResultError)
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, null) is ActivityResult.ResultError)
    }
}
