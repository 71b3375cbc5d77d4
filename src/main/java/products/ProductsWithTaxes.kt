package products

import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.Tax2

/**
 * The product catalogue as the products call returns it: products by id, and the taxes of each
 * product that has any.
 */
class ProductsWithTaxes(
    val products: HashMap<String, MaterialProduct>,
    val taxes: HashMap<MaterialProduct, ArrayList<Tax2>> = hashMapOf()
)
