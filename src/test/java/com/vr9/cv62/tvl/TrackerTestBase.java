package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.List;

/**
 * Shared setup for the tracker screens: a saved profile (as onboarding leaves it), the seeded
 * food and exercise tables, launching with the extras the callers pass, and view helpers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TrackerTestBase {

    protected static final String TODAY = CommonUtil.getDateToString(System.currentTimeMillis());

    /** Man, 30, 170 cm, 60 kg, healthy eating: a daily budget of 1685 kcal. */
    @Before
    public void saveProfile() {
        UserInfo user = new UserInfo();
        user.setTime(TODAY);
        user.setSex(0);
        user.setAge(30);
        user.setHeight(170);
        user.setInitialWeight(60);
        user.setWeight(60);
        user.setTarget(1);
        user.setTargetWeight(60);
        user.save();
    }

    /** BaseActivity's double-tap guard counts real time across tests: start each test with it clear. */
    @Before
    public void clearFastClick() throws Exception {
        java.lang.reflect.Field last = com.vr9.cv62.tvl.base.BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Seeds the food and exercise tables from the shipped assets, as SplashActivity does on first run. */
    protected void seedTables() throws Exception {
        List<FoodInfo> foods = new Gson().fromJson(asset("yk_foodnutrition.json"), new TypeToken<List<FoodInfo>>() {
        }.getType());
        for (FoodInfo food : foods) {
            food.save();
        }
        List<SportData> sports = new Gson().fromJson(asset("exercise.json"), new TypeToken<List<SportData>>() {
        }.getType());
        for (SportData sport : sports) {
            sport.save();
        }
    }

    private InputStreamReader asset(String name) throws Exception {
        return new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open(name), "UTF-8");
    }

    protected <T extends Activity> T launch(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return launch(cls, intent);
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The row at position of a list, laid out. */
    protected View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the keypad keys of dialog_edit for the digits of amount. */
    protected void type(Activity activity, String amount) {
        int[] keys = {R.id.tv_edit_zero, R.id.tv_edit_one, R.id.tv_edit_two, R.id.tv_edit_three, R.id.tv_edit_four,
                R.id.tv_edit_five, R.id.tv_edit_six, R.id.tv_edit_seven, R.id.tv_edit_eight, R.id.tv_edit_nine};
        for (char c : amount.toCharArray()) {
            click(activity.findViewById(keys[c - '0']));
        }
    }

    /** The first view in root showing exactly this text. */
    protected View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
