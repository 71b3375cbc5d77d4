package app.inventory

import com.model.ixvaza.model.MaterialProduct

/**
 * The answer of saving a product or its image: the product as the server stored it.
 */
class ProductSaveResult(val product: MaterialProduct)
