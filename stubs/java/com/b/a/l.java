// Stand-in for the Picasso image loader's Callback (shortened name l): told on the main thread
// whether an image load succeeded.
package com.b.a;

public interface l {
    /** The image was loaded and set. */
    void a();

    /** The image could not be loaded. */
    void b();
}
