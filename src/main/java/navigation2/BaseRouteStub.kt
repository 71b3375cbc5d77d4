/*
 * Empty implementation of BaseRoute that adds no members or behaviour of its own.
 */
package navigation2

class BaseRouteStub : BaseRoute {
}
