package com.facebook.internal;

/**
 * Runnable that runs the work of its stored w each time it runs.
 */
class x implements Runnable {
    final w task;

    x(w task) {
        this.task = task;
    }

    @Override
    public void run() {
        w.runWork(this.task);
    }
}
