// Plain stand-in for a Facebook SDK internal class (shortened name w; not the real SDK): a piece of
// work that x runs through w.access$000.
package com.facebook.b;

public class w {
    private final Runnable work;

    public w(Runnable work) {
        this.work = work;
    }

    static void access$000(w item) {
        item.work.run();
    }
}
