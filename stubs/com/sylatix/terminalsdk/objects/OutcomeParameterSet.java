// Stand-in for the MasterCard contactless kernel library's OutcomeParameterSet (its API, not served by any registry).
package com.sylatix.terminalsdk.objects;

/**
 * The Outcome Parameter Set (EMV Book A): how a kernel ended the transaction, where to restart and
 * which CVM the card asked for.
 */
public class OutcomeParameterSet {

    public enum Status {
        APPROVED("Approved"),
        DECLINED("Declined"),
        ONLINE_REQUEST("Online Request"),
        END_APPLICATION("End Application"),
        SELECT_NEXT("Select Next"),
        TRY_ANOTHER_INTERFACE("Try Another Interface"),
        TRY_AGAIN("Try Again"),
        NA("N/A");

        private final String message;

        Status(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum Start { A, B, C, D, NA }

    public enum CVM { NO_CVM, OBTAIN_SIGNATURE, ONLINE_PIN, CONFIRMATION_CODE_VERIFIED, NA }

    private Status status = Status.NA;
    private Start start = Start.NA;
    private CVM cvm = CVM.NA;
    private boolean discretionaryDataStatus;
    private boolean uiRequestedOnOutcome;

    public Status getStatus() { return status; }
    public void setStatus(Status value) { status = value; }
    public Start getStart() { return start; }
    public void setStart(Start value) { start = value; }
    public CVM getCvm() { return cvm; }
    public void setCvm(CVM value) { cvm = value; }
    public boolean getDiscretionaryDataStatus() { return discretionaryDataStatus; }
    public void setDiscretionaryDataStatus(boolean value) { discretionaryDataStatus = value; }

    public void setUIRequestedOnOutcomeStatus(boolean value) {
        uiRequestedOnOutcome = value;
    }

    @Override
    public String toString() {
        return "Outcome Parameter Set: Status=" + status + " Start=" + start + " CVM=" + cvm
                + " UI Request on Outcome=" + uiRequestedOnOutcome + " Discretionary Data=" + discretionaryDataStatus;
    }
}
