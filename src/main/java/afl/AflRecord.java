package afl;

/**
 * One entry of the Application File Locator: the short file identifier, the first and last
 * record to read and how many of them take part in offline data authentication.
 */
public class AflRecord {
    private int sfi;
    private int firstRecord;
    private int lastRecord;
    private int offlineRecordCount;

    public int getSfi() {
        return sfi;
    }

    public void setSfi(int sfi) {
        this.sfi = sfi;
    }

    public int getFirstRecord() {
        return firstRecord;
    }

    public void setFirstRecord(int firstRecord) {
        this.firstRecord = firstRecord;
    }

    public int getLastRecord() {
        return lastRecord;
    }

    public void setLastRecord(int lastRecord) {
        this.lastRecord = lastRecord;
    }

    public int getOfflineRecordCount() {
        return offlineRecordCount;
    }

    public void setOfflineRecordCount(int offlineRecordCount) {
        this.offlineRecordCount = offlineRecordCount;
    }
}
