/*
 * Holds a sale's products with per-product counts plus two lists of discounts, each discount kept
 * once. Mutations and containsItem synchronize on a transient lock object that _lock creates on
 * demand; products land in itemCounts, PercentageDiscount in coupons and FixedDiscount in
 * discounts. Derived views such as itemQuantities and allDiscounts build fresh collections on
 * every call.
 */
package com.model.ixvaza.model

import java.io.Serializable

class MaterialSaleCart : Serializable {

    /**
     * LinkedHashMap keeps products in insertion order for the views below.
     */
    val itemCounts: LinkedHashMap<MaterialProduct, Int> = LinkedHashMap()
    val coupons: ArrayList<PercentageDiscount> = ArrayList()
    val discounts: ArrayList<FixedDiscount> = ArrayList()

    @Transient
    private var lock: Any? = null

    private fun addDiscount(discount: FixedDiscount) {
        if (!discounts.contains(discount)) {
            discounts.add(discount)
        }
    }

    private fun addCoupon(coupon: PercentageDiscount) {
        if (!coupons.contains(coupon)) {
            coupons.add(coupon)
        }
    }

    private fun incrementCount(product: MaterialProduct) {
        val existing : Int? = itemCounts[product]
        itemCounts[product] = if (existing == null) 1 else existing + 1
    }

    // Created lazily because the transient lock is null after deserialization
    private val _lock: Any
       get() {
        // Locking on this makes concurrent first callers share one lock object.
        synchronized(this) {
        if (lock == null)
            lock = Object()

        return lock!!
        }
    }

    fun applyDiscount(discount: MaterialDiscount) {
        synchronized(_lock) {
            when (discount) {
                is PercentageDiscount -> addCoupon(discount)
                is FixedDiscount -> addDiscount(discount)
            }
        }
    }

    /**
     * Products bump their count; discounts are added once.
     */
    fun addItem(item: MaterialItem) {
        synchronized(_lock) {
            when (item) {
                is MaterialProduct -> incrementCount(item)
                is PercentageDiscount -> addCoupon(item)
                is FixedDiscount -> addDiscount(item)
            }
        }
    }

    fun clear() {
        synchronized(_lock) {
            itemCounts.clear()
            coupons.clear()
            discounts.clear()
        }
    }

    /**
     * Removes a product's entry whole, whatever its count, not one unit.
     */
    fun removeItem(item: MaterialItem) {
        synchronized(_lock) {
            when (item) {
                is MaterialProduct -> itemCounts.remove(item)
                is PercentageDiscount -> coupons.remove(item)
                is FixedDiscount -> discounts.remove(item)
            }
        }
    }

    /**
     * Discounts match by equality, but any other item matches a stored product by id, so a
     * different instance with the same id counts as present.
     */
    fun containsItem(item: MaterialItem): Boolean {
        synchronized(_lock) {
            when (item) {
                is PercentageDiscount -> return coupons.contains(item)
                is FixedDiscount -> return discounts.contains(item)
            }
            for (product in itemCounts.keys) {
                if (product.id == item.id)
                    return true
            }
            return false
        }
    }

    fun hasDiscounts(): Boolean =  !(coupons.isEmpty() && discounts.isEmpty())

    val allDiscounts: ArrayList<MaterialDiscount>
        get() {
            val dtos: ArrayList<MaterialDiscount> = ArrayList(coupons.size + discounts.size)
            dtos.addAll(coupons)
            dtos.addAll(discounts)
            return dtos
        }

    /**
     * Unlike containsItem, products are looked up by key equality; each discount counts 1.
     */
    fun getItemCount(item: MaterialItem): Int {
        return when {
            itemCounts.containsKey(item) -> itemCounts[item]!!
            coupons.contains(item) || discounts.contains(item) -> 1
            else -> 0
        }
    }

    /**
     * Two of one product, three of another and one coupon give 6.
     */
    val totalCount: Int
        get() {
            var total = 0
            for ((_, value) in itemCounts) {
                total += value
            }
            return total + discounts.size + coupons.size
        }

    val itemQuantities: LinkedHashMap<MaterialItem, Int>
        get() {
            val counts: LinkedHashMap<MaterialItem, Int> = LinkedHashMap(itemCounts.size + coupons.size + discounts.size)
            counts.putAll(itemCounts)

            for (discount in coupons) {
                counts[discount] = 1
            }

            for (discount in discounts) {
                counts[discount] = 1
            }

            return counts
        }

    fun isEmpty(): Boolean = itemCounts.isEmpty() && coupons.isEmpty() && discounts.isEmpty()

    /**
     * The replacement takes the matched product's count but moves to the end of insertion order;
     * break is required because the map was modified mid-iteration, and continuing would throw
     * ConcurrentModificationException.
     */
    fun replaceItem(item: CustomAmountProduct) {
        synchronized(_lock) {
            for ((product, amount) in itemCounts) {
                if (product.id == item.id) {
                    itemCounts.remove(product)
                    itemCounts[item] = amount
                    break
                }
            }
        }
    }

    /**
     * Only existing entries change, and count is stored unchecked, so 0 leaves an entry with count
     * 0.
     */
    fun setItemCount(item: MaterialProduct, count: Int) {
        synchronized(_lock) {
            if (itemCounts.containsKey(item))
                itemCounts[item] = count
        }
    }


}
