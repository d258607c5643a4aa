// Small stand-in for Glide 4's DiskCacheStrategy (com.github.bumptech.glide:glide), which is not
// served on Maven Central. The stand-in keeps no disk cache; the constant is only carried.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {

    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
