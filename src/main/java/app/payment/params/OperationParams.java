/*
 * Each toParams call builds a new HashMap from the stored operation and money. The constructor
 * only stores its three arguments.
 */
package app.payment.params;

import com.ixvaza.model.HistoryOperation;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import model.MaterialMoneyHelper;

/**
 * Maps an operation's id, currency code and amount to a parameter map, leaving out null values.
 */
@Deprecated
public class OperationParams {

    private MaterialLoginData loginData;
    private HistoryOperation operation;
    private MaterialMoney money;

    public OperationParams(MaterialLoginData loginData, HistoryOperation operation, MaterialMoney money) {
        this.loginData = loginData;
        this.operation = operation;
        this.money = money;
    }

    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf never returns null, so operationId is never dropped by the null filter
        // below.
        params.put("operationId", String.valueOf(operation.getId()));
        params.put("currencyCode", operation.getCurrencyCode());
        params.put("amount", MaterialMoneyHelper.rawAmountAsString(money));

        // Removes every entry whose value is null through the values view; for example, a null
        // currency code drops the currencyCode key.
        params.values().removeAll(Collections.singleton(null));
        return params;
    }
}
