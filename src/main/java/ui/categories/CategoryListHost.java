package ui.categories;

/**
 * A page of the inventory pager (products, categories, discounts): the pager asks it whether its
 * list is empty, to hide the add button, and has it open its own create screen.
 */
public interface CategoryListHost {

    boolean isEmpty();

    void openCreateCategory();
}
