package com.ixvaza.repository.qr

import android.location.Location
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.QrSettingsData
import com.model.ixvaza.model.QrTransactionalData

/**
 * Backend operations for QR payments. Every result comes back through the given callback, either
 * as data or as an error.
 */
interface QrRepository {

    /**
     * Obtiene un QR dinámico desde el back
     *
     * @param location Ubicación en donde se inició la operación o null si no está disponible
     * @param saleCart Representación del carro de productos.
     * @param pluginManager Referencia al pluginManager que se haya utilizado para procesar el carro.
     * @param userLoginData datos necesarios relacionados al usuario que inicio sesión.
     * @param callback el callback que se llamará con el QR dinámico o si ocurre un error, el error.
     */
    fun getDynamicQr(location: Location?, saleCart: MaterialSaleCart, pluginManager: Facturator, userLoginData: MaterialLoginData, callback: DataCallback<in QrTransactionalData>)

    /**
     * Obtiene un QR estático desde el back
     *
     * @param callback el callback que se llamará con el QR estático o si ocurre un error, el error.
     */
    fun getStaticQr(callback: DataCallback<in QrTransactionalData>)

    /**
     * Vincula un tarjeta de credito a la billetera digital.
     *
     * @param cardNumber número de la tarjeta de crédito
     * @param expireDate fecha de expiración de la tarjeta
     * @param callback Resultado de la operación
     */
    fun linkCard(cardNumber: String, expireDate: String, callback: EventCallback)

    /**
     * Completes the QR operation with the given id. The amount is the cart base computed by the
     * facturator, in the given currency.
     */
    fun confirmPayment(id: String, saleCart: MaterialSaleCart, pluginManager: Facturator, currencyCode: String, callback: EventCallback)

    /**
     * realiza el pago de una métodologia QR
     *
     * @param location Ubicación en donde se inicio la operación o null si no está disponible
     * @param saleCart Cárro de productos
     * @param pluginManager [Facturator] a utilizar para facturar la operación
     * @param loginData información del login del usuario
     */
    fun performPaymentForScannedQr(location: Location?, saleCart: MaterialSaleCart, pluginManager: Facturator, loginData: MaterialLoginData, callback: DataCallback<in QrPaymentResponse>)

    /**
     * Requests the QR used for settings. The result is only delivered when it includes an image
     * URL.
     */
    fun requestCreateSettingsQrCode(callback: DataCallback<in QrSettingsData>)
}
