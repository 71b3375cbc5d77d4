/*
 * Declares one fixed int id constant, view_tree_lifecycle_owner.
 */
package app.ids;

public final class ViewTreeIds {
    public static final int view_tree_lifecycle_owner = 2131298692;
}
