/*
 * Static helpers shared by the cookbook screens. They parse a PicBean list from JSON with Gson,
 * decode images from assets, format counts in units of 万 (ten thousand), and provide one app-wide
 * tap guard. They also resize a spacer view to the notch height and add a press-shrink touch
 * effect.
 */
package com.raldator.cookbook.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.raldator.cookbook.bean.PicBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CookbookUtils {

    /**
     * One timestamp shared by every caller on every screen.
     */
    private static long lastClickTime = 0;

    /**
     * Gson builds an ArrayList for a List type by default, which the ArrayList return type relies
     * on. Empty input makes Gson return null.
     */
    public static ArrayList<PicBean> parsePicBeans(String jsonString) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<PicBean>>() {
        }.getType();
        return gson.fromJson(jsonString, type);
    }

    /**
     * Returns null when the asset cannot be opened or read, because the IOException is only
     * printed.
     */
    public static Bitmap loadBitmap(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream inputStream = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Integer arithmetic truncates without rounding: 123456 gives 12 + "." + 3, shown as "12.3万",
     * and 999 gives "0.0万".
     */
    public static String formatCount(int count) {
        return count / 10000 + "." + count % 10000 / 1000 + "万";
    }

    /**
     * Synchronized so calls from different threads read and write the timestamp one at a time.
     * Rejected taps do not move the timestamp, so rapid taps are accepted again 500 ms after the
     * last accepted one. Math.abs also rejects taps when the clock has moved back by less than 500
     * ms.
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Lets the window draw into the notch area first; the spacer view is resized later, when the
     * notch information arrives through the callback.
     */
    public static void setNotchAdaptive(Activity activity, View view) {
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, notchScreenInfo -> {
            applyNotchHeight(view, notchScreenInfo);
        });
    }

    /**
     * 适配刘海屏
     */
    private static void applyNotchHeight(View view, INotchScreen.NotchScreenInfo notchScreenInfo) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With a notch, the height is the bottom edge of the first notch rectangle in pixels.
        // Without one, it is 10dp converted to pixels with rounding, e.g. 30 px at a density of 3.
        if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
            //有刘海
            layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
        } else {
            //没刘海
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            layoutParams.height = (int) (10 * dm.density + 0.5f);
        }
        view.setLayoutParams(layoutParams);
    }

    public static void setPressScaleEffect(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下时缩小View
                        v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 抬起后恢复原来的大小
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's click listener still
                // fires.
                return false;
            }
        });
    }
}
