/*
 * Immutable holder of an operating system's release string, code name and rooted flag, built to
 * the Crashlytics StaticSessionData.OsData contract. The constructor rejects null strings, so the
 * getters, equals, hashCode and toString can use both string fields without null checks.
 */
package device.os;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/**
 * Value type for OS facts. equals accepts any OsData and compares it through its getters, field by
 * field.
 */
final class OsData extends StaticSessionData.OsData {

    private final String osRelease;
    private final String osCodeName;
    private final boolean isRooted;

    /**
     * Each null check runs before its field is assigned, so a null release fails first, with a
     * message naming that field.
     */
    OsData(String osRelease, String osCodeName, boolean isRooted) {
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        }
        this.osRelease = osRelease;
        if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
        }
        this.osCodeName = osCodeName;
        this.isRooted = isRooted;
    }

    @Override
    public boolean isRooted() {
        return isRooted;
    }

    @Override
    public String osCodeName() {
        return osCodeName;
    }

    @Override
    public String osRelease() {
        return osRelease;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StaticSessionData.OsData) {
            StaticSessionData.OsData that = (StaticSessionData.OsData) o;
            return (this.osRelease.equals(that.osRelease()))
                    && (this.osCodeName.equals(that.osCodeName()))
                    && (this.isRooted == that.isRooted());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1. For each field, in the order equals checks them, it multiplies by
        // 1000003 and then XORs in that field's hash. 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false.
        int h = 1;
        h *= 1000003;
        h ^= osRelease.hashCode();
        h *= 1000003;
        h ^= osCodeName.hashCode();
        h *= 1000003;
        h ^= isRooted ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "OsData{"
                + "osRelease=" + osRelease + ", "
                + "osCodeName=" + osCodeName + ", "
                + "isRooted=" + isRooted
                + "}";
    }

}
