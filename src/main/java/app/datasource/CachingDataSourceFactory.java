package app.datasource;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.weldemex.cloud.player.utils.VideoCache;

/**
 * Reads through the player's disk cache (VideoCache) and loads misses from the upstream factory.
 * When the cache folder is held elsewhere, it reads straight from upstream.
 */
public class CachingDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final DataSource.Factory upstreamFactory;

    public CachingDataSourceFactory(Context context, DataSource.Factory upstreamFactory) {
        this.context = context;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        SimpleCache cache = VideoCache.getInstance(context);
        if (cache == null) {
            return upstreamFactory.createDataSource();
        }
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .createDataSource();
    }
}
