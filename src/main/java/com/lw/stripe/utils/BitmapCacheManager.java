/*
 * Holds bitmaps in memory under string keys, evicting the least recently used entries once their
 * total size passes one-eighth of the heap limit.
 */
package com.lw.stripe.utils;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * @描述 Bitmap 缓存管理
 */
public class BitmapCacheManager {

    private LruCache<String, Bitmap> mMemoryCache;

    public BitmapCacheManager() {
        // Sizes are in kilobytes, to match sizeOf; for a 256 MB heap limit this gives 262144 KB,
        // so the cache may hold 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.

                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * 添加到缓存
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // Stores only new keys, so an existing bitmap is never replaced; the lookup also marks
        // that key as recently used.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * 从缓存读取
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }
}
