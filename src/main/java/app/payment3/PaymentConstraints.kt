/*
 * Holds optional amount bounds, an input format and length limits for a payment. Because the
 * constructor is private, instances are created only through the nested builder. Each setter
 * stores its value and returns the same builder, so calls chain. Build copies the current values
 * into a new instance, and the builder stays reusable.
 */
package app.payment3

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

class PaymentConstraints private constructor(val minAmount: MaterialMoney?, val maxAmount: MaterialMoney?, val format: InputFormat?, val maxLength: Int?, val minLength: Int?) : Serializable {

    enum class InputFormat {
        Phone,
        Mobile,
        Number,
        GarlaNor,
        Document
    }

    class PaymentConstraintsBuilder {
        private var minAmount: MaterialMoney? = null
        private var maxAmount: MaterialMoney? = null
        private var format: InputFormat? = null
        private var maxLength: Int? = null
        /**
         * This is the only field with a non-null default; passing null to setMinLength clears it.
         */
        private var minLength: Int? = 1

        fun setMinAmount(minAmount: MaterialMoney?): PaymentConstraintsBuilder {
            this.minAmount = minAmount
            return this
        }

        fun setMaxAmount(maxAmount: MaterialMoney?): PaymentConstraintsBuilder {
            this.maxAmount = maxAmount
            return this
        }

        fun setFormat(format: InputFormat?): PaymentConstraintsBuilder {
            this.format = format
            return this
        }

        fun setMaxLength(maxLength: Int?): PaymentConstraintsBuilder {
            this.maxLength = maxLength
            return this
        }

        fun setMinLength(minLength: Int?): PaymentConstraintsBuilder {
            this.minLength = minLength
            return this
        }

        /**
         * Values are passed as set, and later setter calls do not change instances already built.
         */
        fun build(): PaymentConstraints {
            return PaymentConstraints(minAmount, maxAmount, format, maxLength, minLength)
        }
    }

}
