/*
 * Stand-in for recyclerview-swipe 1.0.x com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener
 * (lacking in 1.1.4). It is a 1.1.4 SwipeMenuItemClickListener, so it can be given to 1.1.4's
 * SwipeMenuRecyclerView.setSwipeMenuItemClickListener: the 1.1.4 callback (a SwipeMenuBridge) is passed
 * on as the 1.0 one, with a Closeable that closes the menu, the row's adapter position, the menu item's
 * position and the menu's side (SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION).
 */
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener extends SwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);

    @Override
    default void onItemClick(final SwipeMenuBridge menuBridge) {
        onItemClick(new Closeable() {
            @Override
            public void smoothCloseMenu() {
                menuBridge.closeMenu();
            }
        }, menuBridge.getAdapterPosition(), menuBridge.getPosition(), menuBridge.getDirection());
    }
}
