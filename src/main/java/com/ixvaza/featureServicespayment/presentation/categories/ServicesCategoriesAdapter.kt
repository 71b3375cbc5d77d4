/*
 * Shows a list of service categories, each row holding a title and its own horizontal list of
 * services. The outer adapter keeps a copy of the categories given to setServices and builds a new
 * child adapter for each bound row. The child adapter caps the row at maxItems cards and turns the
 * last card into a show-more card when the category has at least maxItems services. Clicks travel
 * from the child adapter through lambdas to the listener registered with setListener.
 */
package com.ixvaza.featureServicespayment.presentation.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvaza.featureServicespayment.R
import com.ixvaza.featureServicespayment.databinding.ServiceCardItemLayoutBinding
import com.ixvaza.featureServicespayment.databinding.ServiceCategoryItemLayoutBinding
import com.ixvaza.featureServicespayment.databinding.ShowMoreCardItemLayoutBinding
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.view.extensions.setOnThrottledClickListener
import com.ixvaza.viewutils.lists.SimpleViewHolder
import com.ixvaza.viewutils.recyclerView.decorator.HorizontalSpacesBetweenItemsDecoration

open class ServicesCategoriesAdapter(
    private val mContext: Context,
    private val maxItems: Int,
) : RecyclerView.Adapter<SimpleViewHolder<ServiceCategoryItemLayoutBinding>>() {

    /**
     * Owned copy: setServices clears and refills it, so later changes to the caller's list do not
     * reach the adapter.
     */
    private val categories: ArrayList<ServiceCategory> = arrayListOf()

    /**
     * Read at click time inside the child adapter's lambdas, so a listener set after binding still
     * receives clicks; while null, clicks are dropped.
     */
    private var listener: OnServiceCategoryAdapterClickLister? = null

    override fun getItemCount(): Int = categories.size

    fun setListener(listener: OnServiceCategoryAdapterClickLister) {
        this.listener = listener
    }

    fun setServices(list: List<ServiceCategory>) {
        categories.clear()
        categories.addAll(list)
        // Full refresh, since the whole list is swapped with no diff.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: SimpleViewHolder<ServiceCategoryItemLayoutBinding>,
        position: Int,
    ) {
        // getOrNull leaves the row unbound rather than throwing if the position is past the list.
        val category = categories.getOrNull(position) ?: return

        with(holder.viewBinding) {
            tvTitle.text = category.title
            // A fresh child adapter per bind, so a recycled row never shows the previous
            // category's services.
            rvServicesList.adapter = ServicesCategoriesChildAdapter(
                services = category.services,
                maxItems = maxItems,
                onShowMoreSelected = {
                    listener?.onShowMore(category)
                },
                onServiceSelected = {
                    listener?.onServiceSelected(it)
                },
            )
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SimpleViewHolder<ServiceCategoryItemLayoutBinding> {
        val viewBinding = ServiceCategoryItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        // Layout manager, fixed size and spacing decoration are set once here, not in
        // onBindViewHolder, so rebinding a recycled row does not stack another decoration.
        with(viewBinding.rvServicesList) {

            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )

            // The dimension value is truncated to whole pixels by toInt.
            val paddingItemInPx: Int =
                resources
                    .getDimension(R.dimen.service_item_spacing)
                    .toInt()

            setHasFixedSize(true)
            addItemDecoration(HorizontalSpacesBetweenItemsDecoration(paddingItemInPx))
        }

        return SimpleViewHolder(viewBinding)
    }

    private class ServicesCategoriesChildAdapter(
        private val services: List<Service>,
        private val maxItems: Int,
        private val onShowMoreSelected: () -> Unit,
        private val onServiceSelected: (Service) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Only the last capped slot can be show-more. With maxItems 4, six services give 4 slots
         * and slot 3 is show-more, so services 3 to 5 are not shown; exactly four services also
         * make slot 3 show-more, hiding the fourth service; three services give 3 service slots
         * and no show-more.
         */
        private fun isShowMorePosition(position: Int): Boolean =
            position == maxItems - 1 && services.size >= maxItems

        private fun bindServiceItem(
            holder: SimpleViewHolder<ServiceCardItemLayoutBinding>,
            service: Service,
        ) {
            with(holder.viewBinding) {
                this.service = service
                this.viewLayoutClick.setOnThrottledClickListener {
                    onServiceSelected(service)
                }
            }
        }

        private fun bindShowMoreItem(holder: SimpleViewHolder<ShowMoreCardItemLayoutBinding>) =
            with(holder.viewBinding) {
                clRoot.setOnThrottledClickListener {
                    onShowMoreSelected()
                }
            }

        override fun getItemViewType(position: Int): Int =
            if (isShowMorePosition(position)) {
                SHOW_MORE_ITEM_TYPE
            } else {
                SERVICE_ITEM_TYPE
            }

        /**
         * Never more than maxItems slots; with fewer services there is one slot per service.
         */
        override fun getItemCount(): Int = services.size.coerceAtMost(maxItems)

        private fun onCreateServiceViewHolder(
            parent: ViewGroup,
        ): SimpleViewHolder<ServiceCardItemLayoutBinding> {
            val viewBinding =
                ServiceCardItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return SimpleViewHolder(viewBinding)
        }

        private fun onCreateShowMoreViewHolder(
            parent: ViewGroup,
        ): SimpleViewHolder<ShowMoreCardItemLayoutBinding> {
            val viewBinding =
                ShowMoreCardItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return SimpleViewHolder(viewBinding)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            // Any type other than show-more gets a service card, matching the two values
            // getItemViewType returns.
            return if (viewType == SHOW_MORE_ITEM_TYPE) {
                onCreateShowMoreViewHolder(parent)
            } else {
                onCreateServiceViewHolder(parent)
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // The casts hold because onCreateViewHolder built each holder's binding from the same
            // view type; services[position] stays in range because the item count never exceeds
            // services.size.
            when (holder.itemViewType) {
                SHOW_MORE_ITEM_TYPE -> {
                    bindShowMoreItem(holder as SimpleViewHolder<ShowMoreCardItemLayoutBinding>)
                }
                SERVICE_ITEM_TYPE -> {
                    val service: Service = services[position]
                    bindServiceItem(
                        holder as SimpleViewHolder<ServiceCardItemLayoutBinding>,
                        service,
                    )
                }
            }
        }

        companion object {
            /**
             * Two distinct negative constants, -2 and -1, used only inside this child adapter.
             */
            private const val SERVICE_ITEM_TYPE = -2
            private const val SHOW_MORE_ITEM_TYPE = SERVICE_ITEM_TYPE + 1
        }
    }

    /**
     * onShowMore receives the whole category of the row whose show-more card was clicked, not just
     * its visible services.
     */
    interface OnServiceCategoryAdapterClickLister {
        fun onServiceSelected(service: Service)
        fun onShowMore(category: ServiceCategory)
    }
}
