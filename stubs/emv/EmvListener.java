// STAND-IN: the smart POS device service (a device, not available here) hands its parts out as binder
// interfaces; the tree holds some of them (EmvService, Printer2, Led2, InsertCardReader2) and this file
// stands in for one it lacks, with only the members the app calls. Its Stub is a local binder: asInterface
// returns the object behind a binder of this process and null for any other.
package emv;

/** Holds the EMV process callback that the app hands to EmvService.startProcess. */
public final class EmvListener {
    private EmvListener() {
    }

    public abstract static class EmvListenerStub extends ProcessCallback.Stub {
    }
}
