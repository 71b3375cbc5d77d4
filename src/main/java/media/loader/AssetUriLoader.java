/*
 * Glide model loader for file URIs that point into the app's bundled assets. handles accepts a URI
 * when its scheme is "file" and its first path segment is "android_asset"; buildLoadData then cuts
 * the fixed prefix from the URI string and lets an AssetOpener create the fetcher for the
 * remaining asset path. The two factories each act as their own opener, one returning a
 * file-descriptor fetcher and the other a stream fetcher, so one loader class serves both data
 * types.
 */
package media.loader;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    // Length of the "file:///android_asset/" prefix
    private static final int PATH_PREFIX_LENGTH = 22;
    private final AssetManager assetManager;
    /**
     * Decides the output type: the factory that built this loader passes itself as the opener.
     */
    private final AssetOpener<Data> opener;

    public static class AssetUriFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, AssetOpener<ParcelFileDescriptor> {
        private final AssetManager assetManager;

        public AssetUriFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> open(AssetManager assetManager, String path) {
            return new FileDescriptorAssetPathFetcher(assetManager, path);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // The factory passes itself as the opener, so loaders it builds produce
            // ParcelFileDescriptor data.
            return new AssetUriLoader(this.assetManager, this);
        }

        @Override
        public void teardown() {
            // Nada que liberar.
        }
    }

    public interface AssetOpener<Data> {
        DataFetcher<Data> open(AssetManager assetManager, String path);
    }

    public static class AssetUriStreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetOpener<InputStream> {
        private final AssetManager assetManager;

        public AssetUriStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<InputStream> open(AssetManager assetManager, String path) {
            return new StreamAssetPathFetcher(assetManager, path);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The factory passes itself as the opener, so loaders it builds produce InputStream
            // data.
            return new AssetUriLoader(this.assetManager, this);
        }

        @Override
        public void teardown() {
            // Nada que liberar.
        }
    }

    public AssetUriLoader(AssetManager assetManager, AssetOpener<Data> assetOpener) {
        this.assetManager = assetManager;
        this.opener = assetOpener;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // The cache key is the whole URI; the path is cut by fixed length, so it assumes the URI
        // string begins with exactly the asset prefix that handles accepts.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), this.opener.open(this.assetManager, uri.toString().substring(PATH_PREFIX_LENGTH)));
    }

    @Override
    public boolean handles(Uri uri) {
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }
}
