/*
 * Holds callbacks until a real requester exists: setDelegate hands every stored callback to the
 * delegate, and callbacks added afterwards go to both.
 */
package permissions

class DeferredPermissionRelay : PermissionRequester2 {
    private var delegate: PermissionRequester2? = null
    private val callbacks = ArrayList<PermissionRequester2.PermissionCallback>()

    override fun addCallback(callback: PermissionRequester2.PermissionCallback) {
        callbacks.add(callback)
        delegate?.addCallback(callback)
    }

    fun setDelegate(delegate: PermissionRequester2) {
        this.delegate = delegate
        callbacks.forEach { delegate.addCallback(it) }
    }
}
