package catalog

import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.Tax2

/**
 * One entry of the products call: the product and its taxes (absent when it has none).
 */
class ProductWithTaxesResponse(
    val product: MaterialProduct,
    val taxes: ArrayList<Tax2>?
)
