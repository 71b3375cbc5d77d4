/*
 * Sends SDK messages to Android logcat under one tag. When fileLogEnabled is set, it also appends
 * each message, with its level letter, to a file named by the time under the device data
 * directory. Both static flags are checked on every call, so changing them takes effect from the
 * next message.
 */
package app.bluetooth;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// LOG 控制
public class Logger2 {
    private static String tag = "POS_SDK";
    protected static Boolean logEnabled = true;
    protected static Boolean fileLogEnabled = false;
    private static String fileLogTag = "LogToFile";
    private static String logDir = null;
    /**
     * Formats both the file name and each line's timestamp, down to the second.
     */
    private static SimpleDateFormat fileNameFormat = new SimpleDateFormat(
            "yyyy-MM-dd_HH-mm-ss", Locale.US);
    private static Date startDate = new Date();

    protected static void info(String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
        if (fileLogEnabled) {
            writeLogFile('I', tag, msg);
        }
    }


    protected static void warn(String msg) {
        if (logEnabled) {
            Log.w(tag, msg);
        }
        if (fileLogEnabled) {
            writeLogFile('W', tag, msg);
        }
    }

    public static void logInfo(String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
        if (fileLogEnabled) {
            writeLogFile('I', tag, msg);
        }
    }

    public static void logError(String msg) {
        if (logEnabled) {
            Log.e(tag, msg);
        }
        if (fileLogEnabled) {
            writeLogFile('E', tag, msg);
        }
    }

    private static void writeLogFile(char level, String tag, String text) {
        Log.d(fileLogTag, "logtofile" + logDir);
        BufferedWriter out = null;
        // Recomputed on each write from Environment.getDataDirectory().
        logDir = Environment.getDataDirectory().getPath();
        // The name carries the current second, so messages within one second share a file and each
        // new second starts another.
        String fileName = logDir + "/logs/"   +
                "/" + "log_" + fileNameFormat.format(new Date()) + ".log";

        String logText = fileNameFormat.format(new Date()) + " " + level + " "
                + tag + " " + text + "\n";
        File di = new File(logDir + "/logs/");
        // The result of mkdirs is not checked; if the folder cannot be made, the open below fails
        // with FileNotFoundException.
        if (!di.exists()) {
            di.mkdirs();
        }

        try {
            // The true argument opens the file in append mode, so earlier lines in the same file
            // are kept.
            FileOutputStream fileOutputStream = new FileOutputStream(fileName,
                    true);
            out = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
            out.write(logText);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the writer flushes the buffered line and closes the stream beneath it; out
            // stays null when the open fails.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
