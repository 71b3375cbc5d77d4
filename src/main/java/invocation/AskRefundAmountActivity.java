/*
 * Shows a screen where the user enters how much of a past operation to refund, then hands that
 * amount to the refund payment flow. onCreate reads the login data and the history operation from
 * the launching intent and takes the refund ceiling from the operation. It also wires a text
 * watcher and a toolbar button. Each edit passes through formatAmountInput, which reads the field
 * as hundredths and clamps it to the ceiling before writing the text back. A click on the button
 * with a positive value calls launchRefundFlow, which builds a money value in the operation's
 * currency and replaces this screen with the refund flow.
 */
package invocation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.theme.TypefaceProvider;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.mpossdk.R;
import com.ixvaza.payment.flowManager.MaterialPaymentFlowManager;
import com.ixvaza.utils.NumberUtils;
import com.ixvaza.utils.TransitionHelper;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.model.ixvaza.model.IntentKeys;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialLoginData;
import com.model.ixvaza.model.MaterialMoney;

import model.MaterialMoneyHelper;

public class AskRefundAmountActivity extends AppCompatActivity {

    private MaterialLoginData loginData;
    private HistoryOperation operation;
    private EditText amountInput;
    /**
     * Ceiling for the refund amount, taken from the operation; formatAmountInput clamps every edit
     * to it, and setUpViews shows it as both the starting text and the maximum label.
     */
    private double refundLimit = 0;
    private Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_refund_amount_layout);
        overridePendingTransition(R.anim.zoom_in_dialog, 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.dialog_refund_title));
        loginData = (MaterialLoginData) getIntent().getSerializableExtra(IntentKeys.KEY_MATERIAL_LOGIN_DATA);
        operation = (HistoryOperation) getIntent().getSerializableExtra(IntentKeys.KEY_HISTORY_OPERATION);
        // Both extras must be present, because getSerializableExtra returns null for a missing key
        // and this line and setUpViews would then throw a NullPointerException.
        refundLimit = operation.getAmountForRefund();
        amountInput = findViewById(R.id.input);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The setText call inside formatAmountInput fires this callback again; the tag
                // check there ends that second pass.
                formatAmountInput(s);
            }
        });

        LayoutInflater layoutInflater = getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.actionbar_button, null);
        actionButton = rootView.findViewById(R.id.action_bar_button);
        Typeface typeface = TypefaceProvider.getTypeface(this, 4);
        actionButton.setTypeface(typeface);
        actionButton.setText(getString(R.string.action_continue).toUpperCase());
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double amount = NumberUtils.getIntegerFromEditText(amountInput.getText().toString());
                // A value of zero or less makes the click do nothing, with no message shown.
                if(amount > 0) {
                    if (!amountInput.getText().toString().isEmpty() && amount/100 > 0) {
                        launchRefundFlow();
                    } else {
                        Toast.makeText(getApplicationContext(), "Debes ingresar una cantidad mayor a 0", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        setUpViews();
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(this, amountInput);
    }

    private void launchRefundFlow() {
        // The integer read from the field is divided by 100, the same scale formatAmountInput
        // uses, so 1234 gives 12.34.
        double amount = (double) NumberUtils.getIntegerFromEditText(amountInput.getText().toString()) / 100;
        MaterialCurrency currency = loginData.getSubsidiary().findCurrencyByCode(operation.getCurrencyCode());
        MaterialMoney refundAmount = new MaterialMoney(amount, currency);
        Pair<Intent, TransitionHelper.TRANSITION> refundIntentData = MaterialPaymentFlowManager.getRefundIntent(loginData, operation, this.getApplicationContext(), refundAmount);
        Intent intent = refundIntentData.first;
        // FORWARD_RESULT hands this activity's result target to the started one, so its result
        // reaches whoever launched this screen, which finish below then removes from the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.setAction("openpay.intent.invocationFlow_action");
        startActivity(intent);
        TransitionHelper.doTransitionWith(this, refundIntentData.second);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item's action view is the custom button, so taps are handled by that button's own
        // click listener rather than by onOptionsItemSelected.
        menu.add(0, 0, 0, getString(R.string.action_bar_button_refund)).setActionView(actionButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives with this id and acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // The tag marks text set by this method so the resulting callback is skipped.
    private void formatAmountInput(Editable s) {
        if (amountInput.getTag() != null && (Integer) amountInput.getTag() > 0) {
            amountInput.setTag(0);
        } else {
            // Example: a parsed 1234 becomes 12.34, and with a refund limit of 10 the field is
            // rewritten as 10.
            double amount = NumberUtils.getIntegerFromEditText(amountInput.getText().toString());
            amount = amount > 0 ? amount / 100 : amount;
            double finalAmount;
            if(amount > refundLimit)
                finalAmount = refundLimit;
            else
                finalAmount = amount;
            // Set before setText so that the callback setText triggers sees 1, resets the tag to 0
            // and returns without formatting again, which prevents an endless loop.
            amountInput.setTag(1);
            amountInput.setText(NumberUtils.getStringFromNumber(finalAmount));
            // Moves the cursor to the end after the text is replaced, so the next typed digit is
            // appended.
            amountInput.setSelection(amountInput.getText().toString().length());
        }
    }

    protected void setUpViews() {
        Typeface roboto = TypefaceProvider.getTypeface(this, 3);
        amountInput.setTypeface(roboto);
        // This setText also triggers the watcher, so the starting text goes through
        // formatAmountInput like a typed value.
        amountInput.setText(NumberUtils.getString(refundLimit));
        MaterialCurrency currency = loginData.getSubsidiary().findCurrencyByCode(operation.getCurrencyCode());
        String currencySymbol = currency.getSymbol();
        TextView viewCurrency = ((TextView)findViewById(R.id.currency));
        viewCurrency.setTypeface(roboto);
        viewCurrency.setText(currencySymbol);
        TextView textViewTop = ((TextView)findViewById(R.id.refundTop));
        textViewTop.setTypeface(roboto);
        textViewTop.setText(getString(R.string.dialog_text_max_amount) + ": " + MaterialMoneyHelper.asString(new MaterialMoney(refundLimit, currency)));
    }
}
