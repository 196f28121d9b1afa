/*
 * Stand-in for UltimateBar 1.x (org.zackratos.ultimatebar.UltimateBar, by Zackratos), which is not served
 * by Maven Central. Only the members this app calls.
 */
package org.zackratos.ultimatebar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class UltimateBar {

    private final Activity activity;

    public UltimateBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hides the status bar and the navigation bar (immersive sticky: a swipe from the edge shows them
     * for a moment), the content laid out under them.
     */
    public void setHintBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
