package com.download.library;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for the Downloader library's request details handed to the listener.
 */
public class Extra {

    final String mUrl;
    final File mFile;
    final Map<String, String> mHeaders;
    final boolean mForceDownload;
    final int mRetry;

    Extra(String url, File file, Map<String, String> headers, boolean forceDownload, int retry) {
        mUrl = url;
        mFile = file;
        mHeaders = headers;
        mForceDownload = forceDownload;
        mRetry = retry;
    }
}
