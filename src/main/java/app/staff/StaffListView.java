/*
 * Callbacks the staff list presenter drives to show loading, errors, accounts and a text filter.
 */
package app.staff;

import com.model.ixvaza.model.Account;

import java.util.List;

interface StaffListView {

    void filter(String query);

    void showLoading();

    void hideLoading();

    void showRequestError(String message);

    void onExpiredSession();

    void showStaffUsers(List<Account> staff);

}
