package app.datasource;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * HTTP data sources for the player. Each request carries the play API version the resource is
 * decoded with ("X-Player-Version"), so the server answers keys in that version's form.
 */
public class HttpDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final DefaultHttpDataSource.Factory factory;

    public HttpDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter, int version,
                                 int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.context = context;
        this.factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setTransferListener(bandwidthMeter)
                .setConnectTimeoutMs(connectTimeoutMillis)
                .setReadTimeoutMs(readTimeoutMillis)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects);
        factory.getDefaultRequestProperties().set("X-Player-Version", String.valueOf(version));
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
