// Small stand-in for EasyVideoPlayer's callback (com.afollestad:easyvideoplayer), which is not
// served on Maven Central. The fragments implement every method; the stand-in player calls
// onPreparing, onPrepared, onStarted, onPaused, onBuffering, onError and onCompletion (it has no
// retry or submit buttons, so onRetry and onSubmit are never called).
package com.afollestad.easyvideoplayer;

import android.net.Uri;

public interface EasyVideoCallback {

    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player);

    void onBuffering(int percent);

    void onError(EasyVideoPlayer player, Exception e);

    void onCompletion(EasyVideoPlayer player);

    void onRetry(EasyVideoPlayer player, Uri source);

    void onSubmit(EasyVideoPlayer player, Uri source);
}
