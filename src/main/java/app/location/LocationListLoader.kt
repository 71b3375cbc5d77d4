/*
 * Caches the child location lists of each parent and serves them as LiveData results. Each fetched
 * list enters through knownLocations, which the mediator selectedLocations observes and folds into
 * its set. getChildLocations reads that set once, answering from the cache or, on a miss, calling
 * the subclass's fetchChildLocations and posting the outcome. clear empties the cache, so later
 * requests fetch again.
 */
package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.location2.LocationData
import app.location2.LocationResult
import app.state.listenSourceOnce
import com.ixvaza.repository.core.NoSessionDataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.model.ixvaza.model.Address.LocationElement
import talneza.OperationResult
import talneza.postError
import talneza.postLoading
import talneza.postSuccess

abstract class LocationListLoader {
    /**
     * Carries each newly fetched parent-and-children pair; the mediator below turns every value
     * posted here into an entry in its set.
     */
    private val knownLocations: MutableLiveData<LocationData>
    private val selectedLocations: MediatorLiveData<Set<LocationData>>

    init {
        knownLocations = MutableLiveData()
        selectedLocations = MediatorLiveData()
        // Starting from an empty set lets addLocation's null check pass for the first entry;
        // without it no fetched list would ever be kept.
        selectedLocations.setValue(emptySet())
        selectedLocations.addSource(knownLocations) { locationData ->
            addLocation(
                selectedLocations,
                locationData
            )
        }
    }

    fun getChildLocations(parentLocation: LocationElement): LiveData<OperationResult<LocationResult, List<LocationElement>>> {
        val result = MediatorLiveData<OperationResult<LocationResult, List<LocationElement>>>()
        result.postLoading()
        // Use the cached children of this parent if present, otherwise fetch and cache them
        result.listenSourceOnce(selectedLocations) { it ->
            val knownLocation = it.find { it.parent == parentLocation }
            if (knownLocation != null) {
                result.postSuccess(knownLocation.locations)
            } else {
                fetchChildLocations(parentLocation, object : NoSessionDataCallback<List<LocationElement>> {
                    override fun onDataRetrieved(data: List<LocationElement>) {
                        // postValue reaches the mediator later on the main thread, so a request
                        // for the same parent made before then misses the cache and fetches again.
                        // An empty list is cached too, so a later request answers from the cache
                        // with success and an empty list, not with the Idle error posted below.
                        knownLocations.postValue(LocationData(parentLocation, data))
                        if (data.isEmpty()) {
                            result.postError(LocationResult.Idle)
                        } else {
                            result.postSuccess<LocationResult, List<LocationElement>>(data)
                        }
                    }

                    override fun onError(error: RepositoryErrorLegacy) {
                        result.postError<LocationResult, List<LocationElement>>(LocationResult.Failure())
                    }
                })
            }
        }
        return result
    }

    fun clear() {
        // Resetting to an empty but non-null set keeps addLocation adding entries for later
        // fetches.
        selectedLocations.postValue(emptySet())
    }

    protected abstract fun fetchChildLocations(
        parentLocation: LocationElement,
        callback: NoSessionDataCallback<in List<LocationElement>>,
    )

    /**
     * Copies the current set, adds the entry and sets the copy, so observers see a new set object.
     * A LocationData equal to one already present leaves the contents unchanged, and nothing is
     * added while the value is null.
     */
    private fun addLocation(selected: MediatorLiveData<Set<LocationData>>, location: LocationData) {
        selected.getValue()?.let { set ->
            val newSet = set.toMutableSet()
            newSet.add(location)
            selected.setValue(newSet)
        }
    }
}
