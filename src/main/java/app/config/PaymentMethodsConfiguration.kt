package app.config

/**
 * Configuración de los elementos para ver los métodos de pagos.
 */
class PaymentMethodsConfiguration private constructor (
    /**
     * Se muestra o no la opción de "Mis medios de pagos" dentro del menú principal.
     */
    val showsPaymentMethods: Boolean,

    /**
     * Se muestran los métodos de pago en una grilla o en una lista.
     */
    val isAGrid: Boolean,

    /**
     * Se usa o no un repositorio remoto como fuente.
     */
    val remoteRepository: Boolean,
)
{
    /**
     * The builder's grid value becomes isAGrid, so the property names differ between builder and
     * class.
     */
    private constructor(builder: PaymentMethodsConfigurationBuilder) : this(
        builder.showsPaymentMethods,
        builder.grid,
        builder.remoteRepository
    )
    companion object {}

    class PaymentMethodsConfigurationBuilder {
        var showsPaymentMethods: Boolean = true
        var grid: Boolean = true
        var remoteRepository: Boolean = false

        /**
         * Every builder field has a default and nothing is checked, so build() never throws.
         */
        fun build() = PaymentMethodsConfiguration(this)
    }
}
