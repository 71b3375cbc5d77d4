package com.ixvaza.featureServicespayment.presentation.categories.filtableServiceCategory

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.state.ObservableValue
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory

/**
 * Clase base abstracta para estrategias de filtrado de categorías de servicios.
 *
 * Define el contrato de filtrado y proporciona la infraestructura básica
 * compartida entre todas las estrategias concretas
 *
 * @param serviceCategoryList Lista de categorías de servicios a filtrar
 */
abstract class BaseFilterStrategy(serviceCategoryList: List<ServiceCategory>) {
    // inputSource
    protected val inputSource = MutableLiveData<String>()
    /**
     * This is the read-only view of the current filter text.
     */
    val filterInput = ObservableValue(inputSource)
    /**
     * MARK:
     * Método de filtrado que implementa la lógica específica de cada estrategia.
     *
     * @param serviceCategoryList categorías a filtrar
     * @param input Texto usado como criterio de filtrado
     * @return Lista filtrada
     */
    abstract fun filter(serviceCategoryList:List<ServiceCategory>, input:String) : List<ServiceCategory>

    /**
     * MARK: FILTER
     * MediatorLiveData que resulta de filtrar automáticamente las categorías cuando inputSource emite un nuevo valor
     * */
    val filteredServiceCategory = MediatorLiveData<List<ServiceCategory>>().apply {
        // The category list is captured when the strategy is built. Filtering with a different
        // list needs a new strategy. Nothing is emitted until the input is first set.
        addSource(inputSource) { input ->
            value =filter(serviceCategoryList,input)
        }
    }

    /**
     * An unset input reads as an empty string.
     */
    val input:String
        get() = inputSource.value ?: ""
    //**************************************************************************************************//
//            MÉTODOS
//************************************************************************************************//
    /**
     * MARK: Fuerza la re-evaluación del filtro.
     * El propósito es re-disparar el  MediatorLiveData filteredServiceCategory para que se observe el filtrado
     *
     */
    fun notifyObservers(){
        // Assigning the same value still dispatches, so observers receive the current result
        // again. Like any setValue, this must run on the main thread.
        filteredServiceCategory.value = filteredServiceCategory.value
    }

    /**
     * MARK: Indica si la estrategia está en modo búsqueda
     */
    abstract fun isSearching(): Boolean

    /**
     * MARK:Indica  si el input no esta en blanco y no esta vacío
     */
    fun thereIsInput(): Boolean {
        // isNotBlank already excludes the empty string, so input made only of whitespace counts as
        // no input.
        return input.isNotBlank() && input.isNotEmpty()
    }

    /**
     * Aplica el filtrado al Texto
     */
    abstract fun filter(input:String)

    /**
     * MARK:
     * La función filter es el punto de entrada público para el filtrado de servicios dentro de una categoría.
     * Toma una lista de servicios (serviceList) y devuelve una nueva lista con los servicios que coinciden con el input de búsqueda actual.
     * Esta función está marcada con un comportamiento diferente según el tipo de estrategia de filtrado (SearchFilter o CategoryFilter).
     * SearchFilter:  tiene toda una lógica de búsqueda
     * CategoryFilter: devuelve la misma lista que recibió
     *
     * @param serviceList
     * @return List<Service> // servicios que coinciden con el filtro
     *
     */
    abstract fun filter(serviceList: List<Service>): List<Service>

}
