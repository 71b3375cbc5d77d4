package com.ixvaza.featureServicespayment.presentation.categories

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.postFailure
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.presentation.categories.model.ToCategoryValtaTor
import com.ixvaza.featureServicespayment.presentation.categories.model.ToServiceNavigation
import com.ixvaza.featureServicespayment.services.ServicesPaymentService
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure

/**
 * The constructor is private, so instances come only from create(), which builds new navigation,
 * error and loading helpers for each view model.
 */
class ServicesCategoriesViewModel private constructor(
    private val servicesPaymentService: ServicesPaymentService,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(),
    BackNavigator,
    LoadingState by loadingBehavior {

    /**
     * MARK: LiveData que contiene el servicio más reciente o seleccionado
     * Se usa para:
     * 1. Almacenar el servicio actual cuando el usuario selecciona uno
     * 2. Actuar como fuente para controlar la navegación hacia el servicio
     * 3. Mantener el estado del servicio durante el flujo de navegación
     * Esta variable es un paso intermedio: cuando se selecciona un servicio,
     * se actualiza aquí y luego se emite ese valor al ActionMediator de navegación
     */
    private val selectedService = MutableLiveData<Service>()

    private val getServiceCategoriesByPriorityQuery = servicesPaymentService.getServiceCategoriesByPriority()
    /**
     * Only the successful results of the category query reach this list. Errors and loading state
     * from the same query are wired separately in init.
     */
    private val serviceCategories = getServiceCategoriesByPriorityQuery.getSuccessValues()

    /**
     * MARK:
     * The FiltableServiceCategory object is responsible for handling the logic of filtering services categories,
     * including operations such as search, category filtering, etc.
     * This object holds the filtering logic,
     * while the ServicesCategoriesViewModel is responsible for managing the state of the UI and coordinating with the view.
     */
    private val filtableServiceCategory = FiltableServiceCategory()

    /**
     * MARK:  LiveData de categorías de servicios filtradas
     * Contiene los resultados filtrados.
     * Cuando se actualiza, notifica a todos los observadores (la vista).
     */
    private val _filteredServiceList: MediatorLiveData<List<ServiceCategory>> =
        MediatorLiveData<List<ServiceCategory>>().apply {
            // The filtered list is attached only when the categories arrive. Until the first
            // successful load, _filteredServiceList stays without a value.
            addSource(serviceCategories) {
                filtableServiceCategory.setServiceCategoryList(it)
                // This callback runs only while _filteredServiceList is observed, which happens
                // after construction. That is why reading `searching`, declared further down,
                // works here.
                addSource(filtableServiceCategory.filtableServiceList) {
                    // Every filtered result clears the searching flag, so the flag stays true only
                    // from search() until the next result arrives.
                    value = it
                    // Al llegar un resultado, la búsqueda en proceso termina
                    searching.value = false
                }
            }
        }

    //categorías de servicios filtradas como inmutable ObservableValue,  para exponerlas a la vista
    val filteredServiceList = ObservableValue(_filteredServiceList)

    /**
     * MARK:LiveData que contiene la categoría seleccionada
     * Se usa para:
     * 1. Almacenar la categoria que el usuario selecciona
     * 2. Actuar como fuente para navegación a los servicios de la categoría
     */
    private val selectedCategory = MediatorLiveData<ServiceCategory>()

    /**
     * MARK: LiveData privada - Fuente de lista de tipos de servicios
     *
     * Se usa para:
     * 1. Obtener los tipos de servicios únicos disponibles
     * 2. Mantener sincronizado con cambios en serviceCategories
     *
     * LiveData es un observable que emite la lista de tipos que son filtros de servicios.
     *
     * Se inicializa vacío y se transforma cuando serviceCategories emite datos
     */
    private val servicesTypesSource = MediatorLiveData<List<String>>().apply {
        // The list starts empty, so the filter panel can render before the categories load.
        value = listOf()
        addSource(serviceCategories) { categories ->
            val groupedByType = categories.groupBy { it.type }
            value = groupedByType.keys.toList()  // Vacio al inicio, cuando llegan las categorías recien agrega los ítems al filtro
        }
    }
    /**
     * MARK: Exposición pública de estado de búsqueda
     *
     * Expuesta desde filtableServiceCategory para mantener una referencia directa.
     */
    val inSearchMode = filtableServiceCategory.inSearchMode

    /**
     * MARK: Indicación de búsqueda en proceso
     *
     * Indica si se está realizando una búsqueda
     */
    private val searching = MutableLiveData(false)
    /**
     * This becomes true in search() and false when a result arrives or when back leaves search
     * mode.
     */
    val isSearching = ObservableValue(searching)

    //************************************************************************************************//
//           NAVEGACION
//************************************************************************************************//

    /**
     * MARK: Navegación a los servicios de una categoría
     * Emite ToCategoryValtaTor cuando cambia selectedCategory.
     * Usada cuando el usuario pide ver más servicios de una categoría.
     */
    private val _categoryNavigationSource =
        MediatorLiveData<ToCategoryValtaTor>().apply { //MediatorLiveData es donde se colocan las categorías de servicios para navegar
            // Each assignment to selectedCategory emits a new navigation object, including a
            // repeat of the same category.
            addSource(selectedCategory) { category ->
                value = ToCategoryValtaTor(serviceCategory = category) // aqui la categoría se convierte en ToCategoryValtaTor()
            }
        }



    /**
     * MARK: Navegación al servicio
     * Emite ToServiceNavigation cuando cambia selectedService.
     * Usada cuando el usuario selecciona un servicio.
     * ActionMediator permite múltiples fuentes que desencadenen la misma acción de navegación.
     */
    private val _serviceNavigationSource: ActionMediator<ToServiceNavigation> =
        ActionMediator<ToServiceNavigation>()
            .apply {
                // selectedService is the only source, and each new service is wrapped in a
                // ToServiceNavigation.
                withSources(selectedService) { service ->
                    value = ToServiceNavigation(service = service)
                }
            }

    // Exposición pública como ObservableValue (inmutable)
    val navigateToCategoryServices = ObservableValue(_categoryNavigationSource)
    val navigateToService = ObservableValue(_serviceNavigationSource)

    // ObservableValue inmutable para exponer tipos de servicios a la vista
    val servicesTypes = ObservableValue(servicesTypesSource)

    /**
     * MARK: ErrorChannel para gestionar errores al dominio
     * Extrae errores de la consulta de categorías y servicios.
     * Propaga los errores para que sean manejados por la vista.
     */
    init {
        // Query errors are re-posted to the error channel, so the view receives them through
        // `error`.
        errorBehavior.errors
            .addSource(getServiceCategoriesByPriorityQuery.getErrors()) { error ->
                errorBehavior.errors.postFailure(error)
            }
        // The query's loading flag joins the aggregator, which backs the LoadingState members
        // delegated to loadingBehavior.
        loadingBehavior.addSource(getServiceCategoriesByPriorityQuery.isLoading())
    }

//************************************************************************************************//
//           FILTERED
//************************************************************************************************//
    /**
     * MARK: Filtra elementos por categoría de servicio
     *
     * Usado cuando el usuario selecciona un tipo de servicio en el panel de filtros
     *
     * Restricción: No filtra si está en modo búsqueda
     */
    fun onServiceTypeSelected(type: String) {
        // Type filtering is ignored in search mode, so a type tap cannot overwrite the active
        // search input.
        if (filtableServiceCategory.isInSearchMode()) return

        filtableServiceCategory.filter(type)
    }

//************************************************************************************************//
/**
 * MARK: Buscar filtros
 */

    fun search(input:String){
        // The flag is set after the filter call and is cleared at the earliest by the next
        // filtered emission.
        filtableServiceCategory.filter(input)
        searching.value=true
    }
//************************************************************************************************//
//           ON SELECTED
//************************************************************************************************//

    /**
     * MARK: Maneja la selección de un servicio  y emite el cambio en el ActionMediator
     * Usada al hacer click en un servicio
     *
     * "Asigna el valor al LiveData " selectedService"" para que
     * Luego llama a serviceNavigationSource.call() para disparar la navegación
     *
     * Proceso:
     * 1. Actualiza selectedService (dispara _serviceNavigationSource)
     * 2. Dispara la navegación al hacer .call()
     *
     * @param service Servicio seleccionado
     */
    //handler origina la actulización del LiveData de selectedService, que a su vez dispara el navigateToService
    fun onServiceSelected(service: Service) {
        // The value is set before call(), so the mediator already holds the chosen service when
        // navigation fires.
        selectedService.value = service
        _serviceNavigationSource.call()
    }

    /**
     * MARK: Maneja la solicitud de mostrar más servicios dentro de una categoría
     * Filtra los servicios de una categoría en base al input del usuario.
     * Se usa para mostrar solo los servicios relevantes cuando el usuario expande una categoría.
     * Si el filtro devuelve null, se omite la acción.
     *
     * @param serviceCategory Categoría cuyos servicios deben filtrarse.
     */
    fun onShowMoreServicesSelected(serviceCategory: ServiceCategory) {
        // se trae la información del filtro
        val filteredServices = filtableServiceCategory.filter(serviceCategory.services) ?: return
        // The navigated category is a copy that holds only the services passing the current
        // filter. The original category is left unchanged.
        selectedCategory.value = serviceCategory.copy(services = filteredServices)
    }

    //**************************************************************************************************//
//            MODOS
//************************************************************************************************//
    /**
     *MARK:Cambia el modo de búsqueda (normal / búsqueda)
     */
    fun searchModeRequested(){
        filtableServiceCategory.changeSearchMode()
    }

    fun isInSearchMode(): Boolean {
        return filtableServiceCategory.isInSearchMode()
    }

    /**
     * MARK: Back behavior
     */
    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehavior.navigateBack

    /**
     * In search mode, back only leaves search and clears the searching flag. A result may never
     * arrive after that, so the flag is cleared here directly. Otherwise, back goes to the
     * navigation helper.
     */
    override fun backRequested() {
        if (isInSearchMode()) {
            filtableServiceCategory.changeNormalMode()
            searching.value=false
        } else {
            backBehavior.backRequested()
        }

    }

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = errorBehavior.errorsView

    /**
     * MARK: Notify if the Error/back is resolved with an action from the user
     */
    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    /**
     * The error is dropped and the screen is left, so an unresolved load failure never keeps the
     * user here.
     */
    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
        backBehavior.requestBack()
    }

    /**
     * MARK: Texto de filtrado
     */
    fun thereIsInput(): Boolean {
        return filtableServiceCategory.thereIsInput()
    }

    //**************************************************************************************************//
//            END
//************************************************************************************************//

    companion object {
        /**
         * Each call builds a separate set of helpers, so no two view models share navigation,
         * error or loading state.
         */
        fun create(servicesPaymentService: ServicesPaymentService): ServicesCategoriesViewModel {
            val navigationVM = NavigationViewModel()
            val errorVM = ErrorChannel<ApiFailure>()
            val loadingVM = LoadingAggregator()
            return ServicesCategoriesViewModel(servicesPaymentService, navigationVM, errorVM, loadingVM)
        }
    }
}
