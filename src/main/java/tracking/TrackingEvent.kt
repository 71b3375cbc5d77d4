package tracking

import app.tracking.model.TrackingCode

/**
 * Asks the home to open the tracking details of the merchant's shipments; the details screen
 * shows the first code.
 */
class TrackingEvent(val trackingCodes: List<TrackingCode>)
