/*
 * Blocks a caller until another thread supplies or cancels an amount, using one volatile state
 * string shared by the waiting thread and by callers of setAmount and cancelAmount.
 */
package app.bluetooth;

// 金额设置状态
public class AmountState {
    private volatile String state = "WAITING_AMOUNT";
    private MposService controller;

    protected AmountState(MposService controller) {
        this.controller = controller;
    }

    private void setState(String newState) {
        this.state = newState;
    }

    private String getState() {
        return this.state;
    }

    protected boolean waitSetAmount() {
        Logger2.warn("waitSetAmountState start");

        // A setAmount that arrived before this wait is consumed at once, without notifying the
        // controller.
        if (getState().equals("SET_AMOUNT")) {
            setState("WAITING_AMOUNT");
            return true;
        }

        setState("WAITING_AMOUNT");
        controller.notifySetAmount();

        // Polls every 20 ms, and only setAmount or cancelAmount from another thread ends the loop;
        // volatile on state makes their write visible here.
        while (getState().trim().equals("WAITING_AMOUNT")) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Logger2.logInfo("getWaitSetAmountState = " + getState());
        if (getState().equals("CANCEL_AMOUNT")) {
            return false;
        }
        if (getState().equals("SET_AMOUNT")) {
            setState("WAITING_AMOUNT");
            return true;
        }
        return false;
    }

    protected void cancelAmount() {
        Logger2.logInfo("cancelWaitSetAmount");
        setState("CANCEL_AMOUNT");
    }

    protected void setAmount() {
        setState("SET_AMOUNT");
    }
}
