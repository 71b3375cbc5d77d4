package app.inventory

import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.Tax2

/**
 * The answer of saving a product or its image: the product as the server stored it, and the
 * merchant's taxes when the answer carries them.
 */
class ProductSaveResult(val product: MaterialProduct, val taxes: ArrayList<Tax2>? = null)
