package com.ixvaza.featureServicespayment.presentation.categories.filtableServiceCategory

import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory

/**
 * Estrategia de filtrado por categoría de servicios.
 *
 * Permite filtrar categorías según su tipo de servicio, mostrando
 * únicamente las que coincidan con el criterio seleccionado.
 *
 * @param serviceCategoryList Lista de categorías a filtrar
 */
internal class CategoryFilter(serviceCategoryList: List<ServiceCategory>): BaseFilterStrategy(serviceCategoryList) {
    /**
     * MARK: Retorna la lista de servicios tal cual (no filtra a nivel de servicios individuales)
     * */
    override fun filter(serviceList: List<Service>): List<Service> {
        // Services are not filtered. The same list instance comes back.
        return serviceList
    }

    override fun isSearching(): Boolean = false


    /**
     * MARK: Método de filtrado de categorías por tipo de servicio
     *
     * Compara el input de filtro con el campo tipo de cada categoría,
     * sin distinguir entre mayúsculas y minúsculas. Ya el filtrado
     * a nivel de lista de categorías se hace con un simple .filter
     *
     * 1. Input vacío/blank: Retorna lista sin cambios (sin filtrar)
     *    **/
    override fun filter(serviceCategoryList: List<ServiceCategory>,input: String)=
        if ( input.isNotEmpty() && !input.isBlank() ) {
            // This is a case-insensitive substring match on the type, so "ser" matches
            // "Servicios". Blank input returns every category.
            serviceCategoryList.filter {
                it.type.contains(input, ignoreCase = true)
            }
        } else serviceCategoryList

    /**
     * MARK: Actualiza el texto de filtrado
     * Método principal por el cual se actualiza el input que se uso en filter
     * Emite el nuevo input a través del inputSource
     */
    override fun filter(input:String){
        // The input is applied at once, with no debounce, so each call triggers filtering
        // immediately.
        inputSource.value = input
    }

}
