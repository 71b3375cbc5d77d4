package app.category

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ObservableValue
import com.ixvaza.mpossdk.R
import com.ixvaza.repository.category.CategoryRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.utils.httpClient.LegacyResource
import com.model.ixvaza.model.Category
import com.utils.ixvaza.viewModel.MutableLiveEvent

/**
 * Creates or edits a category of the inventory: its name, description and parent category. The
 * categories are the inventory's, keyed by hash; the parent picked is looked up among them.
 */
class CategoryEditViewModel(
    private val inventoryId: Int,
    private val categories: HashMap<String, Category>,
    private val repository: CategoryRepository
) : ViewModel() {

    @JvmField
    val name = MutableLiveData("")

    @JvmField
    val description = MutableLiveData("")

    @JvmField
    val parentCategory = MutableLiveData<Category?>(null)

    @JvmField
    val nameError = MutableLiveData<Int?>(null)

    private var currentCategory: Category? = null

    private val navigationSource = MutableLiveData<ParentCategoryNavigationDirection>()
    val navigation = ObservableValue(navigationSource)

    private val categoriesStatusSource = MutableLiveData<LegacyResource<Category>>()
    val categoriesStatus: LiveData<LegacyResource<Category>> = categoriesStatusSource

    private val deleteStatusSource = MutableLiveData<LegacyResource<Boolean>>()
    val deleteStatus: LiveData<LegacyResource<Boolean>> = deleteStatusSource

    val deleteRequest = MutableLiveEvent<Unit>()
    val resetEvent = MutableLiveEvent<Unit>()
    val finishEvent = MutableLiveEvent<Unit>()

    fun getCurrentCategory(): Category? = currentCategory

    /**
     * Fills the form with the category being edited; its parent comes from the inventory's
     * categories.
     */
    fun setCurrentCategory(category: Category) {
        currentCategory = category
        name.value = category.name
        description.value = category.description ?: ""
        parentCategory.value = category.parentId?.let { categories[it] }
    }

    /**
     * Only a category that already exists can be deleted.
     */
    fun isDeletable(): Boolean = currentCategory != null

    // Categories show neither price nor image.
    fun getPriceInputLayoutVisibility(): Int = View.GONE
    fun getPriceVisibility(): Int = View.GONE
    fun getItemImageVisibility(): Int = View.GONE
    fun getItemImageButtonVisibility(): Int = View.GONE
    fun getCircleCameraVisibility(): Int = View.GONE

    fun onNameChanged() {
        nameError.value = null
    }

    fun onCategorySpinnerClick() {
        navigationSource.value = ParentCategoryNavigationDirection(currentCategory)
    }

    /**
     * The picker answers with the chosen hash; one that no category has (the "without category"
     * row) leaves the category at the top level.
     */
    fun onCategorySelected(hash: String) {
        parentCategory.value = categories[hash]
    }

    fun onBack() {
        finishEvent.postValue(Unit)
    }

    fun onDelete() {
        deleteRequest.postValue(Unit)
    }

    fun onDeleteRequested() {
        resetEvent.postValue(Unit)
    }

    /**
     * Saves the category as the form shows it. A name is required; a category left as it was
     * finishes without a request.
     */
    fun save() {
        val categoryName = name.value?.trim() ?: ""
        if (categoryName.isEmpty()) {
            nameError.value = R.string.ingresa_un_nombre_valido
            return
        }
        val current = currentCategory
        val category = Category(current?.id ?: 0, categoryName, description.value?.trim(), current?.hash ?: "")
        parentCategory.value?.let { category.parentCategoryId = it.id }
        if (current != null && category.matchesCategory(current)) {
            finishEvent.postValue(Unit)
            return
        }
        repository.saveCategory(category, inventoryId, reportTo(categoriesStatusSource) { it })
    }

    /**
     * Deletes the category being edited; with deleteContent its subcategories and products go
     * too. Success carries deleteContent.
     */
    fun deleteCategory(deleteContent: Boolean) {
        val category = currentCategory ?: return
        repository.deleteCategory(deleteContent, category, inventoryId, reportTo(deleteStatusSource) { deleteContent })
    }

    /**
     * Marks the status as loading and gives the repository a callback that posts the request's
     * outcome to it; success carries what onSuccess makes of the answered category.
     */
    private fun <T> reportTo(
        status: MutableLiveData<LegacyResource<T>>,
        onSuccess: (Category) -> T
    ): DataCallback<Category> {
        status.value = LegacyResource.loading(null)
        return object : DataCallback<Category> {
            override fun onDataRetrieved(data: Category) {
                status.postValue(LegacyResource.success(onSuccess(data)))
            }

            override fun onError(error: RepositoryErrorLegacy) {
                status.postValue(LegacyResource.error(error.message ?: error.details, null))
            }

            override fun onSessionExpired(message: String) {
                status.postValue(LegacyResource.expiredSession(message, null))
            }
        }
    }
}
