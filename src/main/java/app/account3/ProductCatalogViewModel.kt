/*
 * Holds the product catalog for the current login as an observable Resource. It loads the catalog
 * through a chain of repository calls and then edits it in place. When login data is present, the
 * state resets to uninitialized and loadProducts starts. Its result feeds loadCategories, which
 * either posts the catalog or, when hasDiscountsFeature is set, passes it to loadDiscounts, which
 * posts it. A failure at any step is replaced by an empty map, so the chain still ends in a
 * success, and only an expired session stops it. The public edit methods act only while the state
 * is present and repost the same mutated catalog object.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources3.LoginCallback
import app.resources3.isLoading
import app.resources3.isPresent
import app.resources3.onPresentWithTarget
import app.resources3.postSuccess
import app.resources3.postUninitializedIfChanged
import app.resources3.setUninitializedIfChanged
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.inventory.InventoryRepository
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.CustomAmountProduct
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.ProductCatalog
import com.model.ixvaza.model.Tax2 as Tax
import com.model.ixvaza.model.TaxConfig
import products.ProductsWithTaxes
import results.Resource
import results.ResourceError

@Suppress("ProtectedInFinal")
class ProductCatalogViewModel constructor(
  private val userService: UserService,
  private val loginDataService: LoginDataService,
  private val inventoryRepository: InventoryRepository,
  private val authService: AuthService,
  private val hasDiscountsFeature: Boolean
) {
  /**
   * Here the user id and the subsidiary id both come from the same loginData value, unlike in
   * reloadIfReady.
   */
  private val state: MutableLiveData<Resource<ProductCatalog>> = loginDataService.loginData.onPresentWithTarget { loginData, mutableLiveData ->
    mutableLiveData.setUninitializedIfChanged()
    loadProducts(
      loginData.user.userId,
      loginData.subsidiary.id
    )
  }

  /**
   * This is the second step of the load. It receives the products and taxes already fetched and
   * decides whether the catalog is complete or still needs discounts.
   */
  private fun loadCategories(
    userId: Int,
    productsWithTaxes: ProductsWithTaxes,
    callback: LoginCallback? = null
  ) {
    inventoryRepository.getCategories(userId, object : DataCallback<HashMap<String, Category>> {
      override fun onDataRetrieved(data: HashMap<String, Category>) {
        if (hasDiscountsFeature) {
          loadDiscounts(
            userId,
            productsWithTaxes,
            data,
            callback
          )
        } else {
          // The TaxConfig is built from an empty first map and the fetched taxes, the same way
          // loadDiscounts builds it.
          state.postSuccess(
            ProductCatalog(
              products = productsWithTaxes.products,
              categories = data,
              discounts = HashMap(),
              taxesInventory = TaxConfig(HashMap(), productsWithTaxes.taxes)
            )
          )
        }
      }

      // A category failure is treated as an empty category map. For example, without the discounts
      // feature, the posted catalog holds the fetched products, no categories and no discounts.
      override fun onError(error: RepositoryErrorLegacy) {
        if (hasDiscountsFeature) {
          loadDiscounts(
            userId,
            productsWithTaxes,
            HashMap(),
            callback
          )
        } else {
          state.postSuccess(
            ProductCatalog(
              products = productsWithTaxes.products,
              categories = HashMap(),
              discounts = HashMap(),
              taxesInventory = TaxConfig(HashMap(), productsWithTaxes.taxes)
            )
          )
        }
      }

      // Session expiry ends the chain without posting a catalog, after notifying the callback if
      // one was given.
      override fun onSessionExpired(message: String) {
        callback?.onError(ResourceError(message))
        authService.expireSession()
      }
    })
  }

  /**
   * This is the last step when discounts are enabled. The categories from the previous step pass
   * through unchanged.
   */
  private fun loadDiscounts(
    userId: Int,
    productsWithTaxes: ProductsWithTaxes,
    categories: HashMap<String, Category>,
    callback: LoginCallback?
  ) {
    inventoryRepository.getDiscounts(userId, object : DataCallback<HashMap<String, MaterialDiscount>> {
      override fun onDataRetrieved(data: HashMap<String, MaterialDiscount>) {
        state.postSuccess(
          ProductCatalog(
            products = productsWithTaxes.products,
            categories = categories,
            discounts = data,
            taxesInventory = TaxConfig(HashMap(),productsWithTaxes.taxes)
          )
        )
      }

      // A discount failure still posts a full catalog, with an empty discount map in place of the
      // missing data.
      override fun onError(error: RepositoryErrorLegacy) {
        state.postSuccess(
          ProductCatalog(
            products = productsWithTaxes.products,
            categories = categories,
            discounts = HashMap(),
            taxesInventory = TaxConfig(HashMap(),productsWithTaxes.taxes)
          )
        )
      }

      override fun onSessionExpired(message: String) {
        callback?.onError(ResourceError(message))
        authService.expireSession()
      }
    })
  }

  /**
   * This is the first step of the load. On success, the callback is carried on to loadCategories.
   */
  private fun loadProducts(userId: Int, subsidiaryId: Int, callback: LoginCallback? = null) {
    inventoryRepository.getProductsWithTaxes(userId, subsidiaryId, object : DataCallback<ProductsWithTaxes> {
      override fun onDataRetrieved(data: ProductsWithTaxes) {
        loadCategories(userId, data, callback)
      }

      // A product failure continues with an empty ProductsWithTaxes, so categories and discounts
      // can still form a catalog that has no products.
      override fun onError(error: RepositoryErrorLegacy) {
        loadCategories(userId, ProductsWithTaxes(hashMapOf()))
      }

      override fun onSessionExpired(message: String) {
        callback?.onError(ResourceError(message))
        authService.expireSession()
      }
    })
  }

  /**
   * Every edit method below follows one pattern. It reads the present catalog, changes that same
   * object through the catalog's own method, then posts it again so observers are notified. When
   * the state is not present, the edit is silently dropped.
   */
  fun addOrUpdateCategory(category: Category) {
    if (state.isPresent()) {
      val storeProductCatalog = state.value!!.data!!
      storeProductCatalog.addCategory(category)
      state.postSuccess(storeProductCatalog)
    }
  }

  fun addDiscount(discount: MaterialDiscount) {
    if (state.isPresent()) {
      val storeProductCatalog = state.value!!.data!!
      storeProductCatalog.addDiscount(discount)
      state.postSuccess(storeProductCatalog)
    }
  }

  fun addOrUpdateProduct(product: MaterialProduct) {
    if (state.isPresent()) {
      val storeProductCatalog = state.value!!.data!!
      storeProductCatalog.addProduct(product)
      state.postSuccess(storeProductCatalog)
    }
  }

  /**
   * The product is always stored first. Taxes are attached only when a list is given, so a null
   * list skips the tax step entirely.
   */
  fun setProductTaxes(product: MaterialProduct, taxes: ArrayList<Tax>?) {
    if (state.isPresent()) {
      val storeProductCatalog = state.value!!.data!!
      storeProductCatalog.addProduct(product)
      taxes?.let {
        storeProductCatalog.addProductTaxes(product, taxes)
      }
      state.postSuccess(storeProductCatalog)
    }
  }

  /**
   * Taxes for a CustomAmountProduct go through addItemTaxes, a separate path from the per-product
   * taxes set by setProductTaxes.
   */
  fun setItemTaxes(item: CustomAmountProduct, taxes: List<Tax>) {
    if (state.isPresent()) {
      val storeProductCatalog = state.value!!.data!!
      storeProductCatalog.addItemTaxes(item, taxes)
      state.postSuccess(storeProductCatalog)
    }
  }

  fun removeProductTaxes(item: MaterialProduct) {
    if (state.isPresent()) {
      val storeProductCatalog = state.value!!.data!!
      storeProductCatalog.removeProductTaxes(item)
      state.postSuccess(storeProductCatalog)
    }
  }

  fun clearCustomTaxes() {
    if (state.isPresent()) {
      val storeProductCatalog = state.value!!.data!!
      storeProductCatalog.clearCustomTaxes()
      state.postSuccess(storeProductCatalog)
    }
  }

  fun getState(): LiveData<Resource<ProductCatalog>> {
    return state
  }

  /**
   * A load already in progress is left alone. A new load needs both userService and
   * loginDataService to hold present login data. The user id is taken from the first and the
   * subsidiary id from the second. No callback is passed, so a session expiry during this reload
   * only reaches authService.
   */
  fun reloadIfReady() {
    if (state.isLoading()) return
    val userData = userService.loginData.value
    val loginData = loginDataService.loginData.value

    if (userData != null && userData.isPresent && loginData != null && loginData.isPresent) {
      state.postUninitializedIfChanged()
      loadProducts(
        userData.data!!.userId,
        loginData.data!!.subsidiary.id
      )
    }
  }

  /**
   * The category is removed while its products stay in the catalog. removeCategoryAndProducts
   * below drops both.
   */
  fun removeCategoryMovingProducts(category: Category) {
    if (state.isPresent()) {
      val productsCheckoutInfo = state.value!!.data!!
      productsCheckoutInfo.removeCategoryMovingProducts(category)
      state.postSuccess(productsCheckoutInfo)
    }
  }

  fun removeCategoryAndProducts(category: Category) {
    if (state.isPresent()) {
      val productsCheckoutInfo = state.value!!.data!!
      productsCheckoutInfo.removeCategoryAndProducts(category)
      state.postSuccess(productsCheckoutInfo)
    }
  }

  /**
   * All the given ids are removed in a single catalog call and a single post. For example, three
   * ids produce one update rather than three.
   */
  fun removeDiscounts(discountIds: ArrayList<Int>) {
    if (state.isPresent()) {
      val productsCheckoutInfo = state.value!!.data!!
      productsCheckoutInfo.removeDiscounts(discountIds)
      state.postSuccess(productsCheckoutInfo)
    }
  }

  fun deleteProducts(prodIds: List<Int>) {
    if (state.isPresent()) {
      val productsCheckoutInfo = state.value!!.data!!
      productsCheckoutInfo.deleteProducts(prodIds)
      state.postSuccess(productsCheckoutInfo)
    }
  }

  /**
   * The given products are handed to the catalog in one batch, followed by one post.
   */
  fun updateProducts(productsUpdated: ArrayList<MaterialProduct>) {
    if (state.isPresent()) {
      val productsCheckoutInfo = state.value!!.data!!
      productsCheckoutInfo.updateProducts(productsUpdated)
      state.postSuccess(productsCheckoutInfo)
    }
  }
}
