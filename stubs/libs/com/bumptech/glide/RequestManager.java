// Small stand-in for Glide 4's RequestManager (com.github.bumptech.glide:glide), which is not
// served on Maven Central. It starts a request for a URL or a file on disk.
package com.bumptech.glide;

import java.io.File;

public class RequestManager {

    RequestManager() {
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(url, null);
    }

    public RequestBuilder load(File file) {
        return new RequestBuilder(null, file);
    }
}
