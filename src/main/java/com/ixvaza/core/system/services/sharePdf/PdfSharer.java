/*
 * Opens, shares or prints a PDF file from local storage using Android intents and the print
 * framework. Every public method is static and keeps no state, and the intent-based ones expose
 * the file through the same FileProvider authority. openPdfFile falls back to sharePdfFile when no
 * installed app can view the Uri. printPdfFile hands the file to PrintManager through an anonymous
 * PrintDocumentAdapter, which copies the file's bytes unchanged into the print destination.
 */
package com.ixvaza.core.system.services.sharePdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfSharer {
    public static void openPdfFile(File file, Activity activity) {
        Uri uri = FileProvider.getUriForFile(activity, "openpay.fileProviderrelease", file);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without this grant, the viewing app could not read the content Uri that FileProvider
        // returns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // resolveActivity returns null when nothing handles ACTION_VIEW for this Uri. In that case
        // startActivity would throw ActivityNotFoundException, so the share chooser is used
        // instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            sharePdfFile(file, activity);
        }
    }

    public static void printPdfFile(File file, Activity activity) {
        printPdfDocument(file, activity);
    }

    public static void sharePdfFile(File file, Activity activity) {
        Uri uri = FileProvider.getUriForFile(activity, "openpay.fileProviderrelease", file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        // The PDF travels as a content Uri in EXTRA_STREAM with type application/pdf, so only apps
        // that accept that type are offered.
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // starting activity
        activity.startActivity(Intent.createChooser(intent, "Compartir"));
    }

    private static void printPdfDocument(File pdfFile, Activity activity) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);

        // "INVOICE" is the print job's name. Passing null attributes leaves the page settings to
        // the print dialog.
        printManager.print("INVOICE",
                new PrintDocumentAdapter() {
                    @Override
                    public void onLayout(PrintAttributes oldAttributes,
                                         PrintAttributes newAttributes,
                                         CancellationSignal cancellationSignal,
                                         LayoutResultCallback callback,
                                         Bundle metadata) {
                        // Cancellation is checked before layout is reported, so a cancelled job
                        // never reaches onLayoutFinished.
                        if (cancellationSignal.isCanceled()) {
                            callback.onLayoutCancelled();
                            return;
                        }
                        // No page count is set, so the document's page count stays unknown.
                        // Passing true marks the layout as changed, so the framework asks onWrite
                        // for the content again.
                        callback.onLayoutFinished(
                                new PrintDocumentInfo.Builder(pdfFile.getName())
                                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(),
                                true);
                    }

                    @Override
                    public void onWrite(PageRange[] pageRanges,
                                        ParcelFileDescriptor destination,
                                        CancellationSignal cancellationSignal,
                                        WriteResultCallback callback) {

                        InputStream input = null;
                        OutputStream output = null;
                        try {
                            input = new FileInputStream(pdfFile);
                            output = new FileOutputStream(destination.getFileDescriptor());

                            // The file is copied in 1024-byte chunks. A 2500-byte file is read as
                            // 1024, 1024 and 452 bytes, then read returns -1 and the loop ends.
                            byte[] buf = new byte[1024];
                            int bytesRead;

                            while ((bytesRead = input.read(buf)) > 0) {
                                output.write(buf, 0, bytesRead);
                            }

                            // ALL_PAGES is reported whatever pageRanges were requested, because
                            // the whole file is always written.
                            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                        } catch (Exception e) {
                            // Any exception, such as a missing file or a failed write, ends the
                            // job through onWriteFailed with that exception's message.
                            callback.onWriteFailed(e.getMessage());
                        } finally {
                            // Exceptions while closing are only printed; they do not change the
                            // result already reported to the callback.
                            try {
                                input.close();
                                output.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                null);
    }


}
