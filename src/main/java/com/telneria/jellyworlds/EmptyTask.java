/*
 * Runnable holding the activity whose run does nothing, so posting it has no effect.
 */
package com.telneria.jellyworlds;

class EmptyTask implements Runnable {
    final MainActivity activity;

    EmptyTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
    }
}
