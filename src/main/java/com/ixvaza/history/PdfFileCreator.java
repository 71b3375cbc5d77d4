/*
 * Builds File paths for PDFs in the app's external Downloads directory and creates that directory
 * when it is missing. Only a path is produced; nothing is written to it here.
 */
package com.ixvaza.history;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class PdfFileCreator {
    public static File createFile(Context context, String prefix){
        // Uses whole seconds, so prefix "invoice_" at 1700000000123 ms becomes
        // "invoice_1700000000_.pdf". Two calls within the same second give the same name.
        long timeStamp = System.currentTimeMillis()/1000;
       return  createFileWithName(context,prefix+timeStamp+"_");
    }
    public static File createFileWithName(Context context, String name){
        File file = null;
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"");
        // A failed mkdirs is only logged, and the path is still returned.
        if (!dir.exists())
            if (!dir.mkdirs())
                Log.e("PdfFilesHelper: ", "failed to create directory");
        try {
            file = new File(dir.getPath() + File.separator + name + ".pdf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
