/*
 * Presents pages of a fixed size as one read-only flat List of PagedItem. Subclasses supply the
 * pages, random page access and the total size, and this class maps flat indexes onto them.
 * Searches walk the pages and skip placeholders. The iterators read through get, so they see
 * whatever getPage returns at each step.
 */
package paging

abstract class PagedList<T>(protected val pageSize: Int) : List<PagedItem<T>> {
  /**
   * Zero is rejected because get divides by pageSize.
   */
  init {
    when {
      pageSize == 0 -> throw IllegalArgumentException("Page size cannot be zero")
    }
  }

  final override val size: Int get() = this.computeSize()

  final override fun contains(element: PagedItem<T>) = this.containsItem(element)

  override fun containsAll(elements: Collection<PagedItem<T>>): Boolean {
    // Copying into a set means duplicates need to match only once, and the scan stops as soon as
    // every element has been found.
    val remaining = elements.toMutableSet()
    var i = 0
    while (i < this.pageList.size && remaining.isNotEmpty()) {
      remaining.removeAll(this.pageList[i++].data)
    }
    return remaining.isEmpty()
  }

  open fun containsItem(element: PagedItem<T>): Boolean {
    // A placeholder is never reported as contained, even when a page holds one.
    if (!element.hasItem) return false

    for (page in this.pageList) {
      if (element in page.data) return true
    }

    return false
  }

  final override fun indexOf(element: PagedItem<T>) = this.indexOfItem(element)

  override fun iterator(): Iterator<PagedItem<T>> = PagedListIterator(this, 0)

  override fun get(index: Int): PagedItem<T> {
    // With pageSize 10, flat index 23 maps to page 2 and offset 3.
    val pageIndex = index / this.pageSize
    val itemIndex = index % this.pageSize

    return this.getPage(pageIndex).data[itemIndex]
  }

  final override fun lastIndexOf(element: PagedItem<T>) = this.lastIndexOfItem(element)

  override fun listIterator(): ListIterator<PagedItem<T>> = PagedListListIterator(this, 0)

  override fun subList(fromIndex: Int, toIndex: Int): List<PagedItem<T>> {
    if (fromIndex < 0) throw IndexOutOfBoundsException("fromIndex = $fromIndex")
    if (toIndex > this.size) throw IndexOutOfBoundsException("toIndex = $toIndex")
    if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex($fromIndex) > toIndex($toIndex)")

    // TODO
    throw NotImplementedError()
  }

  open fun indexOfItem(element: PagedItem<T>): Int {
    if (!element.hasItem) return -1

    for (page in this.pageList) {
      val indexInPage = page.data.indexOf(element)
      // The flat index comes from the page's own index field, not its position in pageList: page
      // index 2, pageSize 10 and offset 5 give 25.
      if (indexInPage != -1) return (page.index * this.pageSize) + indexInPage
    }

    return -1
  }

  open fun lastIndexOfItem(element: PagedItem<T>): Int {
    if (!element.hasItem) return -1

    // Pages are scanned from last to first, so the first hit is the highest flat index.
    for (page in this.pageList.reversed()) {
      val indexInPage = page.data.lastIndexOf(element)
      if (indexInPage != -1) return (page.index * this.pageSize) + indexInPage
    }

    return -1
  }

  override fun listIterator(index: Int): ListIterator<PagedItem<T>> = PagedListListIterator(this, index)

  protected abstract val pageList: List<Page<T>>

  protected abstract fun getPage(pageIndex: Int): Page<T>

  abstract fun computeSize(): Int

  private open class PagedListIterator<T>(val pagedList: PagedList<T>,
                                          startIndex: Int) : Iterator<PagedItem<T>> {

    /**
     * The size is captured once at construction, so pages added later are never reached by this
     * iterator.
     */
    private val size = this.pagedList.size

    var currentIndex = startIndex

    init {
      when {
        // A startIndex equal to size is allowed and yields an iterator that has no next element.
        startIndex < 0 || startIndex > this.size -> {
          throw IndexOutOfBoundsException("Index: $startIndex")
        }
      }
    }

    override fun hasNext() = this.currentIndex < this.size
    override fun next() = when {
      !this.hasNext() -> throw NoSuchElementException()
      else -> this.pagedList[this.currentIndex++]
    }
  }

  private class PagedListListIterator<T>(pagedList: PagedList<T>,
                                         startIndex: Int) : PagedListIterator<T>(pagedList, startIndex),
                                                            ListIterator<PagedItem<T>> {

    override fun hasPrevious() = this.currentIndex > 0
    override fun previous() = when {
      !this.hasPrevious() -> throw NoSuchElementException()
      else -> this.pagedList[--this.currentIndex]
    }

    override fun nextIndex() = this.currentIndex
    override fun previousIndex() = this.currentIndex - 1
  }
}
