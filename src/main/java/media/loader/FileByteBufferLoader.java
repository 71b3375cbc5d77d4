/*
 * Glide model loader that reads a whole File into a ByteBuffer. Any File is accepted, and each
 * load creates a fetcher that does the read inside loadData and reports either the buffer or the
 * IOException to Glide's callback.
 */
package media.loader;

import android.util.Log;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {

    private static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {
        private final File file;

        FileByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        /**
         * Reads the whole file in one call; on an IOException it logs only when debug logging is
         * enabled for the tag, then reports the failure to the callback.
         */
        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                callback.onDataReady(ByteBufferUtil.fromFile(this.file));
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public DataSource getDataSource() {
            // Reported as local because the data comes from the device's file system.
            return DataSource.LOCAL;
        }
    }

    public static class FileByteBufferLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            // Takes no state, so each build returns a fresh loader with no configuration.
            return new FileByteBufferLoader();
        }

        @Override
        public void teardown() {
            // Nada que liberar.
        }
    }

    @Override
    public boolean handles(File file) {
        // Accepts every File without checking that it exists; a missing or unreadable file
        // surfaces later as an onLoadFailed call.
        return true;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(File file, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileByteBufferFetcher(file));
    }
}
