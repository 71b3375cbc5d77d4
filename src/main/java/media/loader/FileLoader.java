/*
 * Glide model loader that opens a File as some data type chosen by a FileOpener, such as an
 * InputStream or a read-only ParcelFileDescriptor. buildLoadData keys the load on the file and
 * creates a fetcher; the fetcher opens the file in loadData, keeps what it opened, and closes it
 * through the same opener in cleanup. The two concrete factories only differ in the opener they
 * pass to FileLoaderFactory.
 */
package media.loader;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class FileLoader<Data> implements ModelLoader<File, Data> {
    private final FileOpener<Data> opener;

    private static final class FileFetcher<Data> implements DataFetcher<Data> {
        /**
         * Set only after a successful open, so cleanup closes only data that was actually opened.
         */
        private Data data;
        private final File file;
        private final FileOpener<Data> opener;

        FileFetcher(File file, FileOpener<Data> fileOpener) {
            this.file = file;
            this.opener = fileOpener;
        }

        @Override
        public Class<Data> getDataClass() {
            return this.opener.getDataClass();
        }

        @Override
        public void cleanup() {
            // Copied to a local so the null check and the close see the same reference.
            Data data = this.data;
            if (data != null) {
                try {
                    // Close failures are swallowed, so cleanup itself never throws.
                    this.opener.close(data);
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            try {
                // Stored before the callback so cleanup can close it even if the consumer never
                // does.
                Data open = this.opener.open(this.file);
                this.data = open;
                callback.onDataReady(open);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        private final FileOpener<Data> opener;

        public FileLoaderFactory(FileOpener<Data> fileOpener) {
            this.opener = fileOpener;
        }

        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
            return new FileLoader(this.opener);
        }

        @Override
        public void teardown() {
            // Nada que liberar.
        }
    }

    public static class FileParcelFileDescriptorFactory extends FileLoaderFactory<ParcelFileDescriptor> {
        public FileParcelFileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Opened read-only.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }
            });
        }
    }

    /**
     * Must pair open with a matching close, since the fetcher calls close on whatever open
     * returned.
     */
    public interface FileOpener<Data> {
        void close(Data data) throws IOException;

        Class<Data> getDataClass();

        Data open(File file) throws FileNotFoundException;
    }

    public static class FileStreamFactory extends FileLoaderFactory<InputStream> {
        public FileStreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }

                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }
            });
        }
    }

    public FileLoader(FileOpener<Data> fileOpener) {
        this.opener = fileOpener;
    }

    @Override
    public boolean handles(File file) {
        return true;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(File file, int width, int height, Options options) {
        // Each load gets its own fetcher, so the opened data is never shared between loads.
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileFetcher(file, this.opener));
    }
}
