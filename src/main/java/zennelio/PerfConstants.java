/*
 * Constant holder: default enabled flag false, version string, library name.
 */
package zennelio;

public final class PerfConstants {

    public static final Boolean DEFAULT_ENABLED = false;
    public static final String SDK_VERSION = "20.0.3";

    public static final String LIBRARY_NAME = "FIREPERF";
}
