/*
 * Holds one shared factory that owns at most one CacheServer, whose file handler is bound to a
 * room id. Each start increments a reference count and builds and starts a new server for the
 * given room; when the count is above one, the previous server is closed first. Each stop
 * decrements the count and closes the server once the count reaches zero. Pause and resume are
 * forwarded to the current server if one exists.
 */
package com.calnerio.eslivesdk.cache;

import java.util.concurrent.atomic.AtomicInteger;

public class CacheServerFactory {

    private final AtomicInteger mRefCount = new AtomicInteger(0);

    private static CacheServerFactory INSTANCE;

    private CacheServer mCacheServer;

    private CacheServerFactory() {
    }

    public static CacheServerFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (CacheServerFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CacheServerFactory();
                }
            }
        }
        return INSTANCE;
    }

    // 启动缓存服务器
    public void start(int roomId) {
        // 增加引用计数
        int count = mRefCount.incrementAndGet();

        // 创建并启动缓存服务器
        if (count > 1 && mCacheServer != null) {
            mCacheServer.close();
        }
        mCacheServer = createServer(roomId);
        mCacheServer.start();
    }

    // 停止缓存服务器
    public void stop() {
        // 根据引用计数器，如果没有其他引用，则停止缓存服务器
        mRefCount.decrementAndGet();

        if (mRefCount.get() <= 0) {
            if (mCacheServer != null) {
                mCacheServer.close();
            }
            // Resets the count to 0 so that surplus stop calls cannot leave it negative;
            // otherwise, after a count of -1, the next start would see 0 instead of 1.
            mRefCount.set(0);
        }
    }

    public void resume(){
        if (mCacheServer != null) {
            mCacheServer.keepOn();
        }
    }

    public void pause(){
        if (mCacheServer != null) {
            mCacheServer.pause();
        }
    }

    /**
     * Each call builds a new server and a new handler, so nothing carries over from the previous
     * room.
     */
    private CacheServer createServer(int roomId) {
        return new CacheServer.Builder()
                .setFilter("*")
                .setHandler(new FileHandler(roomId))
                .build();
    }
}
