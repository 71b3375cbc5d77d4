/*
 * A product whose amount can be replaced after creation through setAmount2 and which always
 * reports itself tax exempt. The copy constructor leaves copying to MaterialProduct.
 */
package com.model.ixvaza.model

class CustomAmountProduct : MaterialProduct {
    internal constructor(
        id: Int,
        name: String,
        materialMoney: MaterialMoney
    ) : super(id, name, materialMoney) {
    }

    /* Copy Constructor */
    internal constructor(materialCustomAmountProduct: CustomAmountProduct) : super(
        materialCustomAmountProduct
    )

    fun setAmount2(newAmount: MaterialMoney) { amount = newAmount }

    /* A CustomAmountProduct is always tax exempt */
    override val isExempt = true
}
