// Stand-in under the app's obfuscated name: hands on to Universal Image Loader's ImageLoaderConfiguration.Builder.
package com.d.a.b;

import android.content.Context;

import com.d.a.b.a.h;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {
    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    // threadPriority
    public j a(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    // denyCacheImageMultipleSizesInMemory
    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    // diskCacheFileNameGenerator
    public j a(FileNameGenerator generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    // diskCacheSize
    public j b(int bytes) {
        builder.diskCacheSize(bytes);
        return this;
    }

    // tasksProcessingOrder
    public j a(h order) {
        builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    // writeDebugLogs
    public j b() {
        builder.writeDebugLogs();
        return this;
    }

    // build
    public ImageLoaderConfiguration c() {
        return builder.build();
    }
}
