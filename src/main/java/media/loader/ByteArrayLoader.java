/*
 * Glide model loader that turns an in-memory byte array into loadable data. A ByteArrayConverter
 * decides the output type; the two factories supply converters for ByteBuffer and InputStream.
 * Each load builds a fetcher that converts the bytes synchronously inside loadData and reports
 * them as local data.
 */
package media.loader;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    private final ByteArrayConverter<Data> converter;

    /**
     * Holds no resources of its own, so cleanup and cancel have nothing to do.
     */
    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] bytes;
        private final ByteArrayConverter<Data> converter;

        ByteArrayFetcher(byte[] bytes, ByteArrayConverter<Data> byteArrayConverter) {
            this.bytes = bytes;
            this.converter = byteArrayConverter;
        }

        @Override
        public Class<Data> getDataClass() {
            return this.converter.getDataClass();
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            // Converts and delivers on the calling thread; there is no failure path, so
            // onLoadFailed is never called.
            callback.onDataReady(this.converter.convert(this.bytes));
        }

        @Override
        public DataSource getDataSource() {
            // Reported as local because the bytes are already in memory.
            return DataSource.LOCAL;
        }
    }

    public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override
        public ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new ByteArrayConverter<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer convert(byte[] bytes) {
                    // Wraps the array without copying, so later changes to the array show through
                    // the buffer.
                    return ByteBuffer.wrap(bytes);
                }
            });
        }

        @Override
        public void teardown() {
            // Nada que liberar.
        }
    }

    public interface ByteArrayConverter<Data> {
        Data convert(byte[] bytes);

        Class<Data> getDataClass();
    }

    public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new ByteArrayConverter<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream convert(byte[] bytes) {
                    // Reads straight from the given array, which is not copied.
                    return new ByteArrayInputStream(bytes);
                }
            });
        }

        @Override
        public void teardown() {
            // Nada que liberar.
        }
    }

    public ByteArrayLoader(ByteArrayConverter<Data> byteArrayConverter) {
        this.converter = byteArrayConverter;
    }

    @Override
    public boolean handles(byte[] bytes) {
        // Accepts any byte array; both factories rely on the converter to make it usable.
        return true;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(byte[] bytes, int width, int height, Options options) {
        // The cache key wraps the array object itself, not a digest of its contents.
        return new ModelLoader.LoadData<>(new ObjectKey(bytes), new ByteArrayFetcher(bytes, this.converter));
    }
}
