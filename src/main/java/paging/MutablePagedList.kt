/*
 * Builds a paged list by appending pages in order, each wrapped as a DataPage whose index is its
 * position in the list. The first page shorter than pageSize closes the list, so later calls to
 * addPage throw. Size is derived from the page count rather than stored.
 */
package paging

open class MutablePagedList<T>(pageSize: Int) : PagedList<T>(pageSize) {

  override fun isEmpty() = this.pages.isEmpty()

  private val pages = ArrayList<Page<T>>()
  private var complete = false

  override val pageList: List<Page<T>> get() = this.pages

  override fun getPage(pageIndex: Int): Page<T> {
    when {
      !this.hasPage(pageIndex) -> throw IndexOutOfBoundsException()
      else -> return this.pages[pageIndex]
    }
  }

  open fun hasPage(pageIndex: Int) = pageIndex >= 0 && pageIndex < pages.size

  override fun computeSize(): Int {
    when {
      this.pages.isEmpty() -> return 0
      else -> {
        // Assumes every page except the last is full: with pageSize 10 and three pages, the last
        // holding 4, the size is 2*10+4 = 24.
        return (this.pages.size - 1) * this.pageSize + this.pages.last().data.size
      }
    }
  }

  @Synchronized
  fun addPage(page: List<T>) {
    when {
      page.size > this.pageSize -> throw IllegalArgumentException("Page can't be bigger than pageSize")
      this.complete -> throw IllegalArgumentException("This list is complete, no more pages can be added")
    }

    this.pages.add(DataPage(this.pages.size, page.map { PagedItem(it) }))

    // A page of exactly pageSize items keeps the list open for more pages.
    if (page.size < this.pageSize) {
      this.complete = true
    }
  }
}
