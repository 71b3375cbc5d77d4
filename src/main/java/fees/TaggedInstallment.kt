/*
 * A fixed-label option that keeps the original amount and carries a tag and a count, both settable
 * only during construction.
 */
package fees

import com.model.ixvaza.model.MaterialMoney

class TaggedInstallment(val installmentId: Int, private val name:String) :
    Installment2 {

    override var tag: String = ""
        private set

    override var installments: Int = 1
        private set

    /**
     * Chains to the primary constructor, where the tag starts empty and the count starts at 1,
     * then overwrites both with the given values.
     */
    constructor(installmentId: Int, name: String, installments: Int, installmentTAG: String = "") :
            this(installmentId, name) {
        this.installments = installments
        this.tag = installmentTAG
    }

    override fun calculateTotal(originalAmount: MaterialMoney): MaterialMoney {
        return originalAmount
    }

    override fun getLabel(total: MaterialMoney): String {
        return name
    }

}
