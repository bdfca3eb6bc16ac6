package com.facebook.b;

/**
 * Runnable that passes its stored w to w.access$000 each time it runs.
 */
class x implements Runnable {
    final w a;

    x(w task) {
        this.a = task;
        return;
    }

    @Override
    public void run() {
        w.access$000(this.a);
        return;
    }
}
