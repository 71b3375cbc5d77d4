package com.ixvaza.featureServicespayment.presentation.categories.filtableServiceCategory

import android.os.CountDownTimer
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory

/**
 * Estrategia de filtrado por búsqueda de texto en nombres de servicios.
 *
 * Busca coincidencias parciales en los nombres de los servicios dentro
 * de cada categoría y devuelve categorías con los servicios que coincidan.
 *
 * @param serviceCategoryList Lista de categorías donde se buscan servicios
 */
internal class SearchFilter(serviceCategoryList: List<ServiceCategory>): BaseFilterStrategy(serviceCategoryList) {
    /**
     * MARK:Countdown para retrasar o debouncear la actulización de filtrado
     * */
    private val debounceTime=500L  // evitar que se dispare la función en cada carácter tecleado
    /**
     * This holds only the latest pending search, so a newer call can cancel it.
     */
    private var countDownTimer: CountDownTimer?=null

    /**
     * MARK: Programa la actualización del input de búsqueda una vez cumplido el tiempo de espera
     *
     * @param input Texto a buscar
     */
    private fun scheduleSearch(input:String){
        // The interval equals the duration, so onTick does nothing useful and only onFinish
        // matters, 500 ms after scheduling.
        countDownTimer= object: CountDownTimer(debounceTime,debounceTime){
            //Una vez cumplido el tiempo se dispara onFinish
            override fun onTick(millisUntilFinished: Long) {}
            // Dispara el nuevo valor de input, una vez completado el timer
            override fun onFinish() {
               // This runs on the looper of the thread that created the timer, which must be the
               // main thread for setValue.
               inputSource.value = input
            }

        }
        countDownTimer!!.start()
    }

    /**
     * MARK: Método de filtrado por nombre de servicio
     *
     * Busca servicios por coincidencia parcial en su nombre,
     * sin distinguir entre mayúsculas y minúsculas. Solo incluye
     * categorías que tengan al menos un servicio coincidente.
     *
     * 1. Input vacío/blank: Retorna lista vacía
     * 2. Por cada categoría: busca servicios coincidentes usando
     *    la función searchServices
     * 3. Solo incluye categorías con al menos un servicio coincidente
     * 4. Mantiene la información de la categoría, reemplazando solo
     *    la lista de servicios por los coincidentes
     */
    override fun filter(serviceCategoryList: List<ServiceCategory>,input: String): List<ServiceCategory> =
        if ( input.isNotEmpty() && !input.isBlank() ) {
           // Unlike CategoryFilter, blank input yields an empty list here, not every category.
           val filtered = mutableListOf<ServiceCategory>()

            for (category in serviceCategoryList) {
                val services = category.searchServices(input)
                // Categories with no matching service are dropped, not shown empty.
                if (services.isNotEmpty()) {
                    filtered.add(category.copy(services = services))
                }
            }
            filtered
        } else emptyList()

    override fun filter(input: String) {
       // The pending search is cancelled, so only the last text typed within 500 ms is applied.
       // Typing "ag" then "agu" within that window emits only "agu".
       countDownTimer?.cancel()
       scheduleSearch(input)
    }

    override fun filter(serviceList: List<Service>): List<Service> =
        serviceList.filter {
            // This uses the applied input, not text still waiting on the timer. With no input,
            // contains("") is true, so every service is kept.
            it.name.contains(input,ignoreCase = true)
        }

    override fun isSearching()=true
}
