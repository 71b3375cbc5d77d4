/*
 * Shows an inventory's product categories as an expandable tree in a RecyclerView, and opens the
 * create/edit category activity from node taps or the empty-state button. onCreate subscribes to
 * the activity-scoped MainViewModel's inventory LiveData. Each non-null update flows through
 * showInventory into buildTree, the adapter and updateEmptyState. onViewCreated must build an
 * empty tree before the adapter is created, and it redraws a catalog kept from an earlier view.
 * Activity results with request codes 1 (edit) and 2 (create) become add, update or remove calls
 * on the view model.
 */
package ui.categories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.BitmapUtils;
import app.di.Injector;
import app.inventory.list.InventoryFragment;
import app.viewmodel.MainViewModel;

import com.ixvaza.features.inventory.categoryViews.CategoryNodeBinder;
import com.ixvaza.features.inventory.categoryViews.LayoutCategory;
import com.ixvaza.mpossdk.R;
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService;
import com.ixvaza.utils.GenericRequestViewUtil;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.view.loading.LoadingPopUp;
import com.ixvaza.viewutils.recyclerView.tree.TreeNode;
import com.ixvaza.viewutils.recyclerView.tree.TreeViewAdapter;
import com.model.ixvaza.model.Category;
import com.model.ixvaza.model.IntentKeys;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.ProductCatalog;

import inventory.category.MaterialCreateEditCategoryActivity;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Lazy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CategoryListFragment extends Fragment implements CategoryListHost {
    /**
     * Resolved lazily; only expiredSession reads it.
     */
    private Lazy<AuthService> authServiceProvider = Injector.inject(AuthService.class);
    private LinearLayout filterButton;
    private AppCompatTextView filterButtonText;
    protected View emptyListLayout;
    protected AppCompatTextView emptyListDescription;
    protected AppCompatImageView emptyListIcon;
    protected AppCompatButton emptyListButton;

    private RecyclerView recyclerView;
    private TreeViewAdapter treeAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Top-level nodes, rebuilt on each buildTree call; child nodes hang beneath these.
     */
    private List<TreeNode<?>> rootNodes;
    /**
     * Latest non-null catalog from the view model, null until the first update. It outlives the
     * view, so onViewCreated can redraw from it.
     */
    private ProductCatalog inventory = null;
    private MaterialLoginData loginData;
    private LoadingPopUp loadingPopUp;
    private GenericRequestViewUtil requestViewUtil;

    /**
     * Must run before setupViews, which dereferences every view bound here.
     */
    private void bindViews(View v) {
        filterButton = v.findViewById(R.id.filterButton);
        filterButtonText = v.findViewById(R.id.filterButtonText);
        recyclerView = v.findViewById(R.id.itemsListView);
        emptyListLayout = v.findViewById(R.id.emptyListLayout);
        emptyListDescription = v.findViewById(R.id.emptyListDescription);
        emptyListIcon = v.findViewById(R.id.emptyListIcon);
        emptyListButton = v.findViewById(R.id.emptyListBtnCreate);
    }

    /**
     * ViewModelProvider keyed on the activity returns the same MainViewModel to each fragment of
     * that activity, so the inventory is shared between them.
     */
    private MainViewModel getInventoryViewModel() {
        return new ViewModelProvider(getActivity()).get(MainViewModel.class);
    }

    private TreeViewAdapter createTreeAdapter() {
        TreeViewAdapter adapter = new TreeViewAdapter(
                rootNodes,
                Arrays.asList(new CategoryNodeBinder())
        );

        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onItemClick(TreeNode treeNode, RecyclerView.ViewHolder node) {
                // Taps before any catalog arrives are ignored. The tapped Category is looked up in
                // the categories map by the node's hash, and the full map is sent as well. Request
                // code 1 marks an edit for onActivityResult.
                if (CategoryListFragment.this.inventory != null) {
                    Intent intent = new Intent(getContext(), MaterialCreateEditCategoryActivity.class);
                    intent.putExtra(IntentKeys.KEY_MATERIAL_LOGIN_DATA, CategoryListFragment.this.loginData);
                    intent.putExtra(IntentKeys.KEY_ITEM, (Serializable) CategoryListFragment.this.inventory.getCategories().get(((LayoutCategory) treeNode.getContent()).getHash()));
                    intent.putExtra(IntentKeys.KEY_CATEGORIES, CategoryListFragment.this.inventory.getCategories());
                    startActivityForResult(intent, 1);
                    if (getResources().getBoolean(R.bool.isTablet)) {
                        TransitionHelper.inToUpTransition(getActivity());
                    } else {
                        TransitionHelper.forwardTransition(getActivity());
                    }
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder node) {
                final CategoryNodeBinder.ViewHolder dirViewHolder = (CategoryNodeBinder.ViewHolder) node;
                // Expanding rotates the arrow by 180 degrees and tints it primary. Collapsing
                // rotates it by -180 and tints it gray, so repeated toggles keep it in one of two
                // positions.
                final int rotateDegree = isExpand ? 180 : -180;
                final int color = isExpand ? R.color.primary : R.color.z_gray;
                int colorFilter = ResourcesCompat.getColor(getResources(), color, null);
                BitmapUtils.tintImageView(dirViewHolder.btnExpandCollapse, colorFilter);
                dirViewHolder.btnExpandCollapse.animate().rotationBy(rotateDegree).start();
            }

            @Override
            public boolean onToggleClick(TreeNode treeNode, RecyclerView.ViewHolder node) {
                if (!treeNode.isLeaf()) {
                    // Leaves are skipped. For other nodes, the opposite of the current expand flag
                    // is passed as the new state.
                    onToggle(!treeNode.isExpand(), node);
                }
                return false;
            }
        });

        adapter.setIncrementalPadding(56);


        return adapter;
    }

    private void setupEmptyList() {
        // If no catalog is loaded yet, this shows the empty layout; showInventory calls
        // updateEmptyState again once data arrives.
        updateEmptyState();
        emptyListDescription.setText(R.string.Organiz_tus_productos_en_categoras_y_subcategoras);
        emptyListButton.setText(R.string.create_category);
        emptyListIcon.setImageResource(R.drawable.categories_empty_list);

        emptyListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateCategory();
            }
        });
    }

    private void expiredSession() {
        authServiceProvider.getValue().expireSession();
    }

    private void setupViews(Bundle savedInstanceState) {
        this.setupEmptyList();
        this.setupRecyclerView(savedInstanceState);
    }

    private void onInventoryUpdated(ProductCatalog inventory) {
        Log.e("inventoryList", "onInventoryUpdated");
        // Null updates are ignored, so the last shown catalog stays on screen.
        if (inventory != null) {
            showInventory(inventory);
        }
    }

    /**
     * Links categories into trees by parentId and creates each node only once, keyed by hash. A
     * parent met after its child reuses the node created for it when the child was visited.
     * Example: child C with parent P iterated before P creates nodes C and P and adds C under P;
     * when P is visited later, it has no parent and joins rootNodes. Root order follows HashMap
     * iteration order.
     */
    private void buildTree(ProductCatalog catalog) {
        HashMap<String, Category> categorys;

        // A null catalog, as passed by onViewCreated, yields an empty rootNodes list.
        if (catalog != null) {
            categorys = catalog.getCategories();
        } else {
            categorys = new HashMap<>();
        }

        HashMap<String, TreeNode> nodeList = new HashMap<>(categorys.size());
        this.rootNodes = new ArrayList<>();

        for (Category category : categorys.values()) {
            if (!nodeList.containsKey(category.getHash())) {
                TreeNode<LayoutCategory> node = new TreeNode(new LayoutCategory(category.getHash(), category.getName()));
                nodeList.put(category.getHash(), node);
            }

            // A null or empty parentId marks a root category.
            if (category.getParentId() != null && category.getParentId().length() > 0) {
                Category parent = categorys.get(category.getParentId());
                if (!nodeList.containsKey(category.getParentId())) {
                    TreeNode<LayoutCategory> parentNode = new TreeNode(new LayoutCategory(parent.getHash(), parent.getName()));
                    nodeList.put(category.getParentId(), parentNode);
                }

                nodeList.get(category.getParentId()).addChild(nodeList.get(category.getHash()));
            } else {
                this.rootNodes.add(nodeList.get(category.getHash()));
            }
        }
    }

    /**
     * Login data goes into the fragment arguments, which survive recreation and are read back in
     * onCreate.
     */
    public static Fragment newInstance(MaterialLoginData loginData) {
        Bundle args = new Bundle();
        args.putSerializable(IntentKeys.KEY_MATERIAL_LOGIN_DATA, loginData);
        Fragment frag = new CategoryListFragment();
        frag.setArguments(args);
        return frag;
    }

    private void showInventory(ProductCatalog inventory) {
        // Set before updateEmptyState and the add button's refresh, which read this field through isEmpty.
        this.inventory = inventory;
        ((InventoryFragment) getParentFragment()).refreshAddItemButton();
        buildTree(inventory);
        // Passes the rebuilt roots together with the item count the adapter showed before the
        // rebuild.
        treeAdapter.updateData(rootNodes, treeAdapter.getItemCount());
        updateEmptyState();
    }

    private void setupRecyclerView(Bundle savedInstanceState) {
        recyclerView.setHasFixedSize(true);
        this.treeAdapter = createTreeAdapter();
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.layoutManager.setItemPrefetchEnabled(false);
        // Restores the scroll state that onSaveInstanceState saved under layout_manager_state when
        // the view is recreated.
        if (savedInstanceState != null && savedInstanceState.getParcelable("layout_manager_state") != null) {
            this.layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("layout_manager_state"));
        }

        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(this.treeAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.new_horizontal_divider, null));

        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void setupRequestUtils() {
        // The loading pop-up and request helper attach to the activity's main_fragment container,
        // and a session-expired response is routed to expiredSession.
        FrameLayout mainView = getActivity().findViewById(
                R.id.main_fragment);
        this.loadingPopUp = new LoadingPopUp(getActivity(), mainView);
        this.requestViewUtil = new GenericRequestViewUtil(this.loadingPopUp, mainView) {
            @Override
            public void onExpiredSession(String errorMessage) {
                CategoryListFragment.this.expiredSession();
            }
        };
    }

    @Override
    public void openCreateCategory() {
        // Does nothing before a catalog loads. It sends no KEY_ITEM, and request code 2 marks a
        // create.
        if (inventory != null) {
            Intent intent = new Intent(getContext(), MaterialCreateEditCategoryActivity.class);
            intent.putExtra(IntentKeys.KEY_MATERIAL_LOGIN_DATA, loginData);
            intent.putExtra(IntentKeys.KEY_CATEGORIES, inventory.getCategories());
            startActivityForResult(intent, 2);
            if (getResources().getBoolean(R.bool.isTablet)) {
                TransitionHelper.inToUpTransition(getActivity());
            } else {
                TransitionHelper.forwardTransition(getActivity());
            }
        }
    }

    protected void updateEmptyState() {
        if (isEmpty()) {
            emptyListLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 share handling, and a result is applied only on RESULT_OK with a KEY_ITEM
        // extra. The delete flag chooses removal, and KEY_DELETE_CONTENT picks removing the
        // category's products instead of moving them. Otherwise the category is added or updated.
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra(IntentKeys.KEY_ITEM)) {
                        Category category = (Category) data.getSerializableExtra(IntentKeys.KEY_ITEM);
                        if (data.getBooleanExtra(IntentKeys.KEY_DELETE, false)) {
                            if (data.getBooleanExtra(IntentKeys.KEY_DELETE_CONTENT, false)) {
                                getInventoryViewModel().removeCategoryAndProducts(category);
                            } else {
                                getInventoryViewModel().removeCategoryMovingProducts(category);
                            }
                        } else {
                            getInventoryViewModel().addOrUpdateCategory(category);
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.loginData = (MaterialLoginData) getArguments().getSerializable(IntentKeys.KEY_MATERIAL_LOGIN_DATA);
        // Observing with the fragment as lifecycle owner keeps the subscription across view
        // recreation. LiveData delivers only once the fragment is started, which is after
        // onViewCreated has created the treeAdapter that showInventory uses.
        getInventoryViewModel().getInventoryLiveData().observe(this, this::onInventoryUpdated);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu so none appear with this screen; setHasOptionsMenu
        // in onViewCreated makes this callback run.
        menu.clear();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.material_list_items_fragment, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the list position that setupRecyclerView restores.
        savedInstanceState.putParcelable("layout_manager_state", this.layoutManager.onSaveInstanceState());
        super.onSaveInstanceState(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // rootNodes must be a list before setupViews creates the adapter from it.
        this.buildTree(null);
        this.setupViews(savedInstanceState);
        // A catalog kept from an earlier view is redrawn at once instead of waiting for a new
        // LiveData value.
        if (this.inventory != null) {
            showInventory(this.inventory);
        }
        // Runs last; it looks up the activity's main_fragment container.
        this.setupRequestUtils();
    }

    @Override
    public boolean isEmpty() {
        // True before the first catalog arrives and when the catalog has no categories.
        return this.inventory == null || this.inventory.getCategories().isEmpty();
    }
}
