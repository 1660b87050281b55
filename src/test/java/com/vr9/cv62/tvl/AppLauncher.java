/*
 * A single test runs the whole start-up path through AppTestBase.startFromLauncher, lets the main
 * looper run for a second and lays the window out at 1080 x 1920. It prints the four bottom tabs
 * with the checked one in brackets, then every visible text. Finally it renders the decor view
 * into a bitmap and saves it as a PNG under target.
 */
package com.vr9.cv62.tvl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user does, on a 360dp (1080 x 1920 px) phone: launcher icon, agreement
 * accepted, permissions granted, then prints what MainActivity shows and saves a screenshot.
 * Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = startFromLauncher().get();
        // Lets delayed work posted during start-up run before the screen is read.
        idle(1000);
        layout(main);

        List<String> tabs = new ArrayList<>();
        for (RadioButton tab : new RadioButton[]{main.rbt_main_home, main.rbt_main_specification,
                main.rbt_main_weekly, main.rbt_main_history}) {
            tabs.add(tab.isChecked() ? "[" + tab.getText() + "]" : tab.getText().toString());
        }
        View decor = main.getWindow().getDecorView();
        System.out.println("MainActivity tabs: " + String.join("  ", tabs));
        System.out.println("MainActivity shows: " + texts(decor));

        // The decor's size comes from the layout call above; without it width and height would be
        // 0, and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
