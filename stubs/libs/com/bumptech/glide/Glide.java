// Small stand-in for Glide 4 (com.github.bumptech.glide:glide), which is not served on Maven
// Central. It holds only the members the app calls: with(Activity).load(...).apply(...).into(...).
package com.bumptech.glide;

import android.app.Activity;

public class Glide {

    private Glide() {
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
