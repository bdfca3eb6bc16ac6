// Plain stand-in for a Facebook SDK internal class (shortened name w; not the real SDK): a piece of
// work that x runs through w.runWork.
package com.facebook.internal;

public class w {
    private final Runnable work;

    public w(Runnable work) {
        this.work = work;
    }

    static void runWork(w item) {
        item.work.run();
    }
}
