/*
 * Declares callback-based reads of a subsidiary's tracking packages: the whole list, or the
 * details of one package picked by its tracking code.
 */
package com.ixvaza.repository.tracking

import app.tracking.model.TrackingCode
import app.tracking.model.TrackingPackage
import app.tracking.model.TrackingPackageDetails
import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.model.IdentifiedName

interface TrackingRepository {

    fun getTrackingPackages(subsidiaryIdentification: IdentifiedName, callback: DataCallback<List<TrackingPackage>>)

    fun getTrackingPackage(subsidiaryIdentification: IdentifiedName, trackingCode: TrackingCode, callback: DataCallback<TrackingPackageDetails>)
}
