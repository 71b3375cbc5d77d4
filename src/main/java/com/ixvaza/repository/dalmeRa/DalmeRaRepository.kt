package com.ixvaza.repository.dalmeRa

import app.account.PendingMovement
import com.ixvaza.repository.core.DataCallback

/**
 * Source of an account's pending movements. Results are paged, so callers ask for one page per
 * call.
 */
interface DalmeRaRepository {

    /**
     * Obtiene y pagina los resultados de los movimientos pendientes de una cuenta
     *
     * @param pageNumber número de pagina que se quiere obtener
     *
     */
    fun getDalmeRa(pageNumber: Int, callback: DataCallback<in List<PendingMovement>>)

}
