// Stand-in for Glide's RequestListener: a(resource) hears a loaded picture, b() a failed load.
package com.bumptech.glide.request;

public interface RequestListener<R> {
    void a(Object resource);

    void b();
}
