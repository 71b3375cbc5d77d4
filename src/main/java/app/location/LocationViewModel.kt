/*
 * Exposes country, province and city lists backed by one LocationRepository. Countries are fetched
 * when the object is built and again on refresh, and results are pushed into _countries through
 * CountriesCallback. Provinces and cities go through two LocationListLoader instances whose fetch
 * step calls getProvinces or getCities, so each level keeps its own per-parent cache. refresh
 * refetches countries and empties both caches.
 */
package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location2.LocationResult
import app.resources3.postError
import app.resources3.postSuccess
import app.resources3.postUninitializedIfChanged
import com.ixvaza.repository.address.LocationRepository
import com.ixvaza.repository.core.NoSessionDataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.model.ixvaza.model.Address.LocationElement
import talneza.OperationResult
import results.Resource

class LocationViewModel(private val repository: LocationRepository) {
    val countries: LiveData<Resource<List<LocationElement>>>
    private val _countries = MutableLiveData(Resource.uninitialized<List<LocationElement>>())
    private val provinceLoader: LocationListLoader = object : LocationListLoader() {
        override fun fetchChildLocations(parentLocation: LocationElement, callback: NoSessionDataCallback<in List<LocationElement>>) {
            repository.getProvinces(parentLocation, callback)
        }
    }
    private val cityLoader: LocationListLoader = object : LocationListLoader() {
        override fun fetchChildLocations(parentLocation: LocationElement, callback: NoSessionDataCallback<in List<LocationElement>>) {
            repository.getCities(parentLocation, callback)
        }
    }

    init {
        // Property initializers run before this block, so _countries and both loaders already
        // exist when the first fetch starts.
        countries = _countries
        fetchCountries()
    }

    /**
     * Answers from provinceLoader's cache for this country when it holds an entry, otherwise asks
     * the repository for provinces.
     */
    fun getProvinces2(country: LocationElement): LiveData<OperationResult<LocationResult, List<LocationElement>>> {
        return provinceLoader.getChildLocations(country)
    }

    fun getCities2(province: LocationElement):
            LiveData<OperationResult<LocationResult, List<LocationElement>>> {
        return cityLoader.getChildLocations(province)
    }

    fun refresh() {
        fetchCountries()
        // Clearing the caches makes the next getProvinces2 or getCities2 call fetch again instead
        // of returning lists cached before the refresh.
        provinceLoader.clear()
        cityLoader.clear()
    }

    private fun fetchCountries() {
        _countries.postUninitializedIfChanged()
        repository.getCountries(CountriesCallback(_countries))
    }

    /**
     * Forwards repository outcomes into the given LiveData: the list on success and the repository
     * error on failure.
     */
    private class CountriesCallback constructor(private val countriesSource: MutableLiveData<Resource<List<LocationElement>>>) : NoSessionDataCallback<List<LocationElement>> {
        override fun onDataRetrieved(data: List<LocationElement>) {
            countriesSource.postSuccess(data)
        }

        override fun onError(error: RepositoryErrorLegacy) {
            countriesSource.postError(error)
        }
    }
}
