/*
 * The host that starts the program: stands in for a phone. It runs the backend replacement, then the
 * app's launcher under Robolectric, follows it into the main screen, waits for the home tab's data,
 * prints the texts that the screen shows and saves a picture of it to target/home.png.
 * Run it with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.shopping.mall.kuayu.host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.WelcomeActivitys;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp-mdpi")
public class StartApp extends ScreenTest {

    @Test
    public void start() throws IOException {
        Robolectric.buildActivity(WelcomeActivitys.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(WelcomeActivitys.SECONDS + 1));
        Intent main = started(MainActivity.class);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView goods = (RecyclerView) screen.getLocalActivityManager().getCurrentActivity().findViewById(R.id.rv_home);
        waitUntil("the home tab's goods", () -> goods.getAdapter().getItemCount() > 1);
        for (int i = 0; i < 30; i++) { // lets the images arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[start] the screen shows:\n" + texts);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture saved to target/home.png");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
