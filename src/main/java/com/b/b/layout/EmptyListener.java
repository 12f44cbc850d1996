package com.b.b.layout;

/**
 * Listener for ProgressBar when it is 'empty' - e.g. no time left in progress bar.
 * 
 */
public interface EmptyListener {

    /**
     * Called on every update tick while the bar is at or below zero, not just once.
     */
    public void onEmpty();
}
