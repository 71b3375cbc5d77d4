/*
 * Edits one category by passing user actions to CategoryEditViewModel and reacting to the LiveData
 * it exposes. The arguments that newInstance builds are read lazily: the login data and the
 * category map become the view model's constructor parameters, and the optional item is pushed
 * into the view model in onCreateView. Save and delete outcomes come back through the status
 * observers, which end the host activity with an Intent carrying the category and the delete
 * flags. Choosing another category launches a select-category contract, and its result is returned
 * to the view model.
 */
package inventory.category

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ixvaza.features.inventory.selectCategoryPublic.SelectCategoryNavigation
import com.ixvaza.features.inventory.selectCategoryPublic.model.SelectCategoryRequiredData
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.MaterialCategoryEditBinding
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.utils.httpClient.LegacyResource
import com.ixvaza.utils.httpClient.LegacyResource.Status.ERROR
import com.ixvaza.utils.httpClient.LegacyResource.Status.EXPIRED_SESSION
import com.ixvaza.utils.httpClient.LegacyResource.Status.LOADING
import com.ixvaza.utils.httpClient.LegacyResource.Status.SUCCESS
import com.ixvaza.view.loading.LoadingPopUp
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.toolbar.ToolbarColors
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import app.category.CategoryEditViewModel
import app.result.ActivityResult.ResultSuccess
import app.ui.theme.TypefaceProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject
import java.util.Locale
import kotlin.collections.HashMap

class CategoryEditFragment : Fragment() {

    /**
     * requireArguments throws when no bundle is attached, so these lazy fields must not be read
     * before newInstance has set the arguments.
     */
    private val loginData
            by lazy {
                requireArguments().getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
            }
    private val categories
            by lazy {
                // The unchecked cast trusts the bundle to hold the same map type that newInstance
                // stores under this key.
                requireArguments().getSerializable(IxvazaConstants.KEY_CATEGORIES) as HashMap<String, Category>
            }
    /**
     * The view model's first access triggers both lazy reads, so it also needs the arguments to be
     * present.
     */
    private val viewModel: CategoryEditViewModel by viewModel {
        parametersOf(loginData.subsidiary.id, categories)
    }

    private val authService: AuthService by inject(AuthService::class.java)
    private val appConfiguration: AppConfiguration by inject(AppConfiguration::class.java)

    private val selectCategoryNavigation: SelectCategoryNavigation by inject(SelectCategoryNavigation::class.java)

    private lateinit var loadingPopUp: LoadingPopUp
    private lateinit var binding: com.ixvaza.mpossdk.databinding.MaterialCategoryEditBinding

    /**
     * registerForActivityResult has to run before the fragment is created, which is why the
     * launcher is set up in a property initializer rather than in a lifecycle method. Any result
     * that isn't ResultSuccess is ignored.
     */
    private val selectCategoryLauncher =
        registerForActivityResult(selectCategoryNavigation.selectCategoryContract) { result ->
            if (result is ResultSuccess<*>) {
                // The value must be a String id; any other type throws ClassCastException here.
                val selectedCategoryId = result.value as String
                viewModel.onCategorySelected(selectedCategoryId)
            }
        }

    private fun expiredSession() {
        authService.expireSession()
    }

    private fun deleteCategory(deleteContent: Boolean) {
        viewModel.deleteCategory(deleteContent)
    }

    /**
     * Resolves the toolbar content color from whether the category toolbar is configured as
     * inverted, so the action buttons match the toolbar.
     */
    private fun getToolbarTextColor(): Int {
        return ResourcesCompat.getColor(resources,
                ToolbarColors.getToolbarContentColor(appConfiguration.toolbarConfigurations.category.toolbarInverted),
                null)
    }


    private fun observeViewModel() {
        // The category being edited goes into the hidden list so the picker cannot offer it.
        // Categories without a value are labelled with the "without category" string.
        viewModel.navigation.observeAsEvent(viewLifecycleOwner) {
            val ignoreCategories = ArrayList<Category>()
            it.currentCategory?.let { category -> ignoreCategories.add(category) }
            selectCategoryLauncher.launch(
                SelectCategoryRequiredData(
                    categories,
                    categoriesToHide = ignoreCategories,
                    defaultCategoryName = getString(R.string.without_category))
            )
            // Tablets and phones use different enter animations, chosen from a boolean resource.
            if (resources.getBoolean(R.bool.isTablet)) {
                TransitionHelper.inToUpTransition(requireActivity())
            } else {
                TransitionHelper.forwardTransition(requireActivity())
            }
        }

        viewModel.categoriesStatus.observe(viewLifecycleOwner) { resource ->
            handleStatusForCategoryList(resource)
        }

        viewModel.deleteStatus.observe(viewLifecycleOwner) { resource ->
            handleStatusForDelete(resource)
        }

        // A delete request only calls back into the view model, while a reset event opens the same
        // dialog that the delete button shows.
        viewModel.deleteRequest.observe(viewLifecycleOwner) { viewModel.onDeleteRequested() }
        viewModel.resetEvent.observe(viewLifecycleOwner) { showDeleteDialog() }

        // Passing null data makes setResultAndFinish close the activity without setting a result.
        viewModel.finishEvent.observe(viewLifecycleOwner) { finishWithResult(null) }
    }

    /**
     * On SUCCESS the data is cast to Category? and returned to the caller, and a null value
     * finishes with no result. EXPIRED_SESSION does not hide the pop-up; it only expires the
     * session.
     */
    private fun handleStatusForCategoryList(resource: LegacyResource<*>) {
        when (resource.status) {
            LOADING -> {
                activity?.let { it.hideSoftKeyboard() }
                loadingPopUp.show()
            }
            SUCCESS -> {
                loadingPopUp.hide()
                finishWithResult(data = resource.data as Category?)
            }
            ERROR -> {
                loadingPopUp.hide()
                Toast.makeText(context, resource.message, Toast.LENGTH_LONG).show()
            }
            EXPIRED_SESSION -> {
                expiredSession()
            }
            else -> {
                // NOTHING - to comply warning
            }
        }
    }

    /**
     * On SUCCESS the data must be a Boolean and is sent as the delete-content flag. The category
     * comes from the view model rather than from the resource, and delete is always true on this
     * path.
     */
    private fun handleStatusForDelete(resource: LegacyResource<*>) {
        when (resource.status) {
            LOADING -> {
                activity?.let { it.hideSoftKeyboard() }
                loadingPopUp.show()
            }
            SUCCESS -> {
                loadingPopUp.hide()
                val category = viewModel.getCurrentCategory()
                setResultAndFinish(category, true, resource.data as Boolean)
            }
            ERROR -> {
                loadingPopUp.hide()
                Toast.makeText(context, resource.message, Toast.LENGTH_LONG).show()
            }
            EXPIRED_SESSION -> {
                expiredSession()
            }
            else -> {
                // NOTHING - to comply warning
            }
        }
    }

    /**
     * The button is inflated with no parent. The typeface is applied only while a context is
     * available.
     */
    private fun createActionBarButton(): Button {
        return (layoutInflater
            .inflate(R.layout.actionbar_button, null)
            .findViewById<View>(R.id.action_bar_button) as Button)
            .apply {
                this@CategoryEditFragment.context?.let { typeface = TypefaceProvider.getTypeface(it, 4) }
            }
    }

    private fun onSaveClicked(view: View) {
        viewModel.save()
    }

    private fun onDeleteClicked(view: View) {
        showDeleteDialog()
    }

    private fun initLoadingPopUp() {
        val layout = requireActivity().findViewById<FrameLayout>(R.id.main_frame)
        loadingPopUp = LoadingPopUp(LayoutInflater.from(context), layout)
    }

    private fun showDeleteDialog() {
        // Item 0 starts checked and no item listener is set, so the choice is read from the list
        // only when OK is pressed.
        val options = resources.getStringArray(R.array.deleteCategory_dialogSingleChoiceList)
        AlertDialog.Builder(requireContext(), R.style.MaterialDialogTheme)
            .setTitle(getString(R.string.dialog_delete_category_title))
            .setSingleChoiceItems(options, 0, null)
            .setPositiveButton(getString(R.string.ok)) { dialog, which -> onDeleteDialogChoice(dialog, which) }
            .setNegativeButton(getString(R.string.cancelar), null)
            .show()
    }

    /**
     * The cast works because the dialog was built with androidx AlertDialog.Builder.
     */
    private fun onDeleteDialogChoice(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        // First option keeps the category's content, second one deletes it too
        val deleteContent = (dialog as AlertDialog).listView.checkedItemPosition
        // For example, position 1 calls deleteCategory(true). A position outside 0 and 1, such as
        // -1 when nothing is checked, deletes nothing even though the dialog has already closed.
        if (deleteContent == 0) deleteCategory(false)
        else if (deleteContent == 1) deleteCategory(true)
    }

    private fun finishWithResult(data: Category?) {
        setResultAndFinish(data, false, false)
    }

    /**
     * When data is null no Intent is set, so the caller sees the activity's default result, which
     * is RESULT_CANCELED. A delete that includes content sends KEY_DELETE=true and
     * KEY_DELETE_CONTENT=true. The exit transition runs after finish(). Nothing happens if the
     * fragment is detached.
     */
    private fun setResultAndFinish(data: Category?, delete: Boolean, deleteContent: Boolean) {
        activity?.let { activity ->
            data?.let {
                val intent = Intent().apply {
                    putExtra(IxvazaConstants.KEY_ITEM, data)
                    putExtra(IxvazaConstants.KEY_DELETE, delete)
                    putExtra(IxvazaConstants.KEY_DELETE_CONTENT, deleteContent)
                }
                activity.setResult(Activity.RESULT_OK, intent)
            }
            activity.finish()
            TransitionHelper.outToDownTransition(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu would never run, and neither the save button nor
        // the delete button would appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Save uses a custom action view, so its clicks arrive through the button listener and not
        // through onOptionsItemSelected.
        val saveButton = createActionBarButton()
        saveButton.text = getString(R.string.Guardar).uppercase(Locale.getDefault())
        saveButton.setOnClickListener { onSaveClicked(it) }
        saveButton.setTextColor(getToolbarTextColor())
        val saveAction =
            menu.add(0, R.id.action_done, 0, R.string.Guardar)
        saveAction.actionView = saveButton
        saveAction.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        // When the view model reports that the category can't be deleted, the delete item is not
        // added.
        if (viewModel.isDeletable()) {
            val deleteButton = createActionBarButton()
            deleteButton.text = getString(R.string.Eliminar)
            deleteButton.setTextColor(getToolbarTextColor())
            deleteButton.setOnClickListener { onDeleteClicked(it) }
            val deleteAction =
                menu.add(0, R.id.actionmode_delete, 0, R.string.Eliminar)
            deleteAction.actionView = deleteButton
            // The delete item is placed in the overflow menu, where the action view is normally
            // not shown, so a tap on it is handled by onOptionsItemSelected and calls
            // viewModel.onDelete.
            deleteAction.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When no item was passed, the view model keeps whatever current category it starts with.
        val category = requireArguments().getSerializable(IxvazaConstants.KEY_ITEM) as Category?
        category?.let { viewModel.setCurrentCategory(it) }

        binding = MaterialCategoryEditBinding.inflate(inflater, container, false)
        // Setting a lifecycle owner lets the binding expressions observe the view model's
        // LiveData.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel

        // The pop-up has to exist before the observers are registered, because the status handlers
        // call show and hide on it.
        initLoadingPopUp()
        observeViewModel()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Back is handled by the view model, which can emit finishEvent to close the screen.
            android.R.id.home == item.itemId -> {
                viewModel.onBack()
                true
            }
            R.id.actionmode_delete == item.itemId -> {
                viewModel.onDelete()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The item is optional and is left out of the bundle when null, which leaves the current
         * category unset in onCreateView.
         */
        fun newInstance(loginData: MaterialLoginData,
                        item: Category?,
                        categories: HashMap<String, Category>): Fragment {
            val bundle = Bundle().apply {
                putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
                putSerializable(IxvazaConstants.KEY_CATEGORIES, categories)
                item?.let {
                    putSerializable(IxvazaConstants.KEY_ITEM, it)
                }
            }
            return CategoryEditFragment().apply {
                arguments = bundle
            }
        }
    }
}
