/*
 * Wraps one list slot that either holds an item, which may itself be null, or is an empty
 * placeholder; equality compares both fields, so PagedItem(null) never equals PagedItem().
 */
package paging

@Suppress("EqualsOrHashCode")
class PagedItem<T>(val hasItem: Boolean,
                   val item: T?) {

  constructor(item: T?) : this(true, item)
  constructor() : this(false, null)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PagedItem<*>) return false
    if (hasItem != other.hasItem) return false
    if (item != other.item) return false
    return true
  }

  override fun hashCode() = (31 * (if (hasItem) 1 else 0)) + (item?.hashCode() ?: 0)
  override fun toString() = "PagedItem(hasItem=$hasItem, item=$item)"
}
