/*
 * Shows categories as an expandable tree in a RecyclerView and returns the hash of the one the
 * user taps. onCreate reads SelectCategoryRequiredData from the host activity's intent.
 * onViewCreated then removes hidden categories and every descendant left without a parent, builds
 * the list of top-level TreeNodes, and only then creates the adapter from that list. A tap on an
 * unlocked node, or the toolbar home button, ends the activity through finishWithResult, which
 * sets RESULT_OK only for a non-empty hash; the node matching getCategoryToLock answers taps with
 * a toast instead.
 */
package com.ixvaza.features.inventory.selectCategory.presentation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.BitmapUtils;

import com.ixvaza.features.inventory.categoryViews.CategoryNodeBinder;
import com.ixvaza.features.inventory.categoryViews.CategoryNodeBinderNoImage;
import com.ixvaza.features.inventory.categoryViews.LayoutCategory;
import com.ixvaza.features.inventory.selectCategory.R;
import com.ixvaza.features.inventory.selectCategoryPublic.model.SelectCategoryRequiredData;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.recyclerView.tree.TreeNode;
import com.ixvaza.viewutils.recyclerView.tree.TreeViewAdapter;
import com.model.ixvaza.model.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fragment para seleccionar una Categoría dentro de una lista.
 * <p>
 * Los datos requeridos se leen del Intent de la Activity contenedora.
 */
public class MaterialCategorySelectionFragment extends Fragment {

    public static final String TAG = "MaterialCategorySelectionFragment";
    public static final String KEY_REQUIRED_DATA = "key_required_data";
    public static final String KEY_CATEGORY_SELECTED = "key_category_selected";
    public static final String KEY_LAYOUT_MANAGER_STATE = "layout_manager_state";

    private RecyclerView itemsList;
    private TreeViewAdapter adapter;
    /**
     * Seeded in onCreate from the selected hash parsed as an int, and overwritten with the adapter
     * position of a tapped row; it reaches the adapter once, in setupRecyclerView.
     */
    private int previouslySelectedId;
    private LinearLayoutManager layoutManager;
    /**
     * Top-level rows: the synthetic root first, then every category without a parent; nested
     * categories live as children inside these nodes. Null until buildCategoryTree runs.
     */
    private List<TreeNode<?>> nodes;
    private SelectCategoryRequiredData requiredData;

    private void bindViews(View view) {
        itemsList = (RecyclerView) view.findViewById(R.id.itemsListView);
    }

    private TreeViewAdapter createAdapter() {
        // onToggle casts each holder to CategoryNodeBinder.ViewHolder, so the binder registered
        // here must create holders of that type or the cast throws ClassCastException.
        TreeViewAdapter treeAdapter = new TreeViewAdapter(nodes, Arrays.asList(new CategoryNodeBinderNoImage()));
        treeAdapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onItemClick(TreeNode node, RecyclerView.ViewHolder holder) {
                if (!node.isLocked()) {
                    previouslySelectedId = holder.getAdapterPosition();
                    // Every node is built with a LayoutCategory in buildCategoryTree, so the cast
                    // holds; its hash becomes the result extra.
                    finishWithResult(((LayoutCategory) node.getContent()).getHash());
                } else {
                    Toast.makeText(getContext(), R.string.unable_to_select_category, Toast.LENGTH_LONG).show();
                }
                return false;
            }

            @Override
            public boolean onToggleClick(TreeNode node, RecyclerView.ViewHolder viewHolder) {
                // Leaves have nothing to expand, so only branch nodes animate; the state passed is
                // the one the node moves to, the opposite of isExpand().
                if (!node.isLeaf()) {
                    onToggle(!node.isExpand(), viewHolder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean expanded, RecyclerView.ViewHolder holder) {
                CategoryNodeBinder.ViewHolder dirHolder = (CategoryNodeBinder.ViewHolder) holder;
                // rotationBy adds to the current angle, so +180 on expand and -180 on collapse
                // bring the arrow back to its starting angle after one expand and one collapse.
                int degreeFrom = expanded ? 180 : -180;
                int newColor = expanded ? R.color.primary : R.color.z_gray;
                BitmapUtils.tintImageView(dirHolder.btnExpandCollapse, ResourcesCompat.getColor(getResources(), newColor, null));
                dirHolder.btnExpandCollapse.animate().rotationBy(degreeFrom).start();
            }
        });
        treeAdapter.setIncrementalPadding(56);
        return treeAdapter;
    }

    private void setupRecyclerView(Bundle savedInstance) {
        itemsList.setHasFixedSize(true);

        adapter = createAdapter();
        adapter.setPreviouslySelectedItemId(previouslySelectedId);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(false);
        // Scroll position is restored only when the saved bundle holds a layout manager state; a
        // first launch passes null and starts at the top.
        if (savedInstance != null && savedInstance.getParcelable(KEY_LAYOUT_MANAGER_STATE) != null) {
            layoutManager.onRestoreInstanceState(savedInstance.getParcelable(KEY_LAYOUT_MANAGER_STATE));
        }

        itemsList.setLayoutManager(layoutManager);
        itemsList.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.new_horizontal_divider, null);
        itemDecoration.setDrawable(dividerDrawable);
        itemsList.addItemDecoration(itemDecoration);
    }

    private void readRequiredData(Intent args) {
        // Yields null if the extra is absent, and the getSelectedHash call in onCreate would then
        // throw NullPointerException.
        requiredData = (SelectCategoryRequiredData) args.getSerializableExtra(KEY_REQUIRED_DATA);
    }

    private void buildCategoryTree(String hashToLock) {
        // Removal must come first: the loop below fetches each non-empty parentId from the map and
        // dereferences it, which is only non-null once orphans are gone.
        removeHiddenCategories();

        HashMap<String, TreeNode<LayoutCategory>> nodesMap = new HashMap<>(requiredData.getCategories().size());

        // The root has hash "0" and the default name; it heads the list as a sibling of the
        // top-level categories, not as their parent.
        TreeNode<LayoutCategory> rootNode = new TreeNode<>(new LayoutCategory("0", requiredData.getDefaultCategoryName()));
        nodes = new ArrayList<>();
        nodes.add(rootNode);
        for (Category category : requiredData.getCategories().values()) {
            // A node is made the first time a hash is met, either as the category itself or as
            // some child's parent, so each hash has one node in any map order. Example: if B
            // (parent A) comes first, nodes for B and A are made and B goes under A; when A is
            // visited later, its existing node is appended to nodes.
            if (!nodesMap.containsKey(category.getHash()))
                nodesMap.put(category.getHash(), new TreeNode<>(new LayoutCategory(category.getHash(), category.getName())));
            if (category.getParentId() != null && category.getParentId().length() > 0) {
                // Orphan removal leaves every remaining non-empty parentId as a key in the map, so
                // parent is not null here.
                Category parent = requiredData.getCategories().get(category.getParentId());
                if (!nodesMap.containsKey(category.getParentId()))
                    nodesMap.put(category.getParentId(), new TreeNode<>(new LayoutCategory(parent.getHash(), parent.getName())));
                nodesMap.get(category.getParentId()).addChild(nodesMap.get(category.getHash()));
            } else {
                nodes.add(nodesMap.get(category.getHash()));
            }
            // Only a category still present after removal can be locked; a hidden or orphaned
            // hashToLock locks nothing.
            if (category.getHash().equals(hashToLock)) {
                nodesMap.get(hashToLock).lock();
            }
        }
    }

    private boolean isOrphanCategory(Category category) {
        // A null or empty parentId marks a top-level category, which is never an orphan.
        return category.getParentId() != null && category.getParentId().length() > 0
                && !requiredData.getCategories().containsKey(category.getParentId());
    }

    private void removeOrphanCategories() {
        boolean removedOrphanCategories;
        // Repeat until no remaining category points to a missing parent
        do {
            removedOrphanCategories = false;
            Iterator<Map.Entry<String, Category>> iterator = requiredData.getCategories().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Category> entry = iterator.next();
                if (isOrphanCategory(entry.getValue())) {
                    iterator.remove();
                    removedOrphanCategories = true;
                }
            }
        } while (removedOrphanCategories);
    }

    private void removeHiddenCategories() {
        for (Category categoryToHide : requiredData.getCategoriesToHide()) {
            // Removes by hash from the same map buildCategoryTree reads; descendants of hidden
            // categories go in the orphan sweep that follows.
            requiredData.getCategories().remove(categoryToHide.getHash());
        }
        removeOrphanCategories();
    }

    private void finishWithResult(String selectedHash) {
        // A null or empty hash leaves the result unset, so the caller gets
        // Activity.RESULT_CANCELED unless a result was set elsewhere.
        if (selectedHash != null && !selectedHash.isEmpty()) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(KEY_CATEGORY_SELECTED, selectedHash);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
        }
        getActivity().finish();
        // Tablets slide the window down, matching the close icon the activity shows there; phones
        // use the backward transition.
        if (getResources().getBoolean(R.bool.isTablet))
            TransitionHelper.outToDownTransition(getActivity());
        else
            TransitionHelper.backwardTransition(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        readRequiredData(requireActivity().getIntent());
        // getSelectedHash must be a decimal integer string; null or anything else makes
        // Integer.parseInt throw NumberFormatException and creation fails.
        previouslySelectedId = Integer.parseInt(requiredData.getSelectedHash());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.material_list_category_floating_fragment, container, false);
        bindViews(inflate);
        return inflate;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home means close without choosing, so no hash is passed and no result is set.
            finishWithResult(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tree must exist before setupRecyclerView, since createAdapter hands nodes to the
        // adapter; swapping the calls would give it null.
        buildCategoryTree(requiredData.getCategoryToLock());
        setupRecyclerView(savedInstanceState);
    }
}
