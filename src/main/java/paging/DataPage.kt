/*
 * Holds one page's position and its wrapped items, widening the item type on construction; two
 * pages are equal only when both index and items match, in order.
 */
package paging

@Suppress("EqualsOrHashCode")
class DataPage<T>(override val index: Int,
                  data: List<PagedItem<out T>>) : Page<T> {

  override val data: List<PagedItem<T>> = data as List<PagedItem<T>>

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DataPage<*>) return false
    if (index != other.index) return false
    if (data != other.data) return false
    return true
  }

  override fun hashCode() = (31 * index) + data.hashCode()
  override fun toString() = "DataPage(index=$index, data=$data)"
}
