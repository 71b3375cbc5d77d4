package com.telvavel.ixvaza.core.paging

/**
 * hasNext works on the normalized page, while nextApiPageIndex works on the raw page index.
 */
data class PagedResponse<T>(val metadata: Metadata, val pageData: List<T>) {
    /**
     * True while the items up to and including this page are fewer than the total.
     */
    val hasNext: Boolean
        get() {
            return metadata.run {
                // For example, currentPage 1, itemsPerPage 20, 20 items and total 45 gives 40 <
                // 45, so there is a next page.
                currentPage * itemsPerPage + pageData.size < total
            }
        }

    /**
     * This uses the raw index, so the next request keeps the API's own page numbering.
     */
    val nextApiPageIndex: Int
        get() = metadata.realCurrentPage + 1

    class Metadata(
        val total: Int,
        val itemsPerPage: Int,
        internal val realCurrentPage: Int,
        pageIndexNormalizer: (Int) -> Int
    ) {
        /**
         * The normalizer runs once, at construction, and its result is stored.
         */
        val currentPage: Int = pageIndexNormalizer(realCurrentPage)

        /**
         * [currentPage] is not a constructor property, so equality and hashing
         * are written out to include it.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Metadata) return false
            if (total != other.total) return false
            if (itemsPerPage != other.itemsPerPage) return false
            if (realCurrentPage != other.realCurrentPage) return false
            if (currentPage != other.currentPage) return false
            return true
        }

        override fun hashCode(): Int {
            // currentPage is folded in so that hashCode stays consistent with equals.
            var result = total
            result = 31 * result + itemsPerPage
            result = 31 * result + realCurrentPage
            result = 31 * result + currentPage
            return result
        }
    }
}
