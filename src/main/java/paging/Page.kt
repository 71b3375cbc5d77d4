/*
 * A page exposes its position and its wrapped items, in order.
 */
package paging

interface Page<T> {
  val index: Int
  val data: List<PagedItem<T>>
}
