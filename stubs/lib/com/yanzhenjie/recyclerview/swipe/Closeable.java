/*
 * Stand-in for recyclerview-swipe 1.0.x com.yanzhenjie.recyclerview.swipe.Closeable (lacking in 1.1.4):
 * closes the open swipe menu of the row whose menu item was tapped.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
