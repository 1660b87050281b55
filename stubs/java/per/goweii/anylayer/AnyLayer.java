// Stand-in for AnyLayer (per.goweii.anylayer): a dialog-like layer added on top of the activity's decor view.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {

    public interface OnLayerClickListener extends LayerManager.OnLayerClickListener {
    }

    private final Activity mActivity;
    private int mContentLayout;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mGravity = -1;
    private boolean mCancelableOnTouchOutside;
    private boolean mCancelableOnClickKeyBack;
    private LayerManager.IDataBinder mDataBinder;
    // click bindings, applied to the content view in show()
    private final List<Runnable> mClicks = new ArrayList<>();
    private LayerView mLayerView;
    private View mContentView;
    private boolean mShow;

    private AnyLayer(Activity activity) {
        mActivity = activity;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        mContentLayout = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        mBackgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    /** Animations are not run, so their settings are ignored. */
    public AnyLayer defaultContentAnimDuration(long duration) {
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        // The IAnim is dropped, so its inAnim and outAnim are never called, while AnyLayer runs
        // them when the layer is shown and dismissed.
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder dataBinder) {
        mDataBinder = dataBinder;
        return this;
    }

    /** Clicking any of these views dismisses the layer. */
    public AnyLayer onClickToDismiss(int viewId, int... viewIds) {
        addClick(viewId, null, true);
        for (int id : viewIds) {
            addClick(id, null, true);
        }
        return this;
    }

    /** Runs the listener, then dismisses. */
    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        addClick(viewId, listener, true);
        return this;
    }

    /** Runs the listener; the layer stays. */
    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        addClick(viewId, listener, false);
        return this;
    }

    private void addClick(int viewId, LayerManager.OnLayerClickListener listener, boolean dismiss) {
        mClicks.add(() -> getView(viewId).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, v);
            }
            if (dismiss) {
                dismiss();
            }
        }));
    }

    public AnyLayer show() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mLayerView = new LayerView(mActivity);
        mLayerView.setBackgroundColor(mBackgroundColor);
        mContentView = LayoutInflater.from(mActivity).inflate(mContentLayout, mLayerView, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        if (mGravity != -1) {
            lp.gravity = mGravity;
        } else if (lp.gravity == -1) {
            lp.gravity = Gravity.CENTER;
        }
        mLayerView.addView(mContentView, lp);
        decor.addView(mLayerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShow = true;
        // the top layer takes focus so it gets the Back key first
        mLayerView.requestFocus();
        for (Runnable click : mClicks) {
            click.run();
        }
        if (mDataBinder != null) {
            mDataBinder.bind(this);
        }
        return this;
    }

    /** Removes the layer; does nothing when it is not shown. */
    public void dismiss() {
        if (!mShow) {
            return;
        }
        mShow = false;
        ViewGroup parent = (ViewGroup) mLayerView.getParent();
        // The layer goes at once, while AnyLayer first runs the content's out animation and
        // removes the layer only when that ends.
        parent.removeView(mLayerView);
        // hand the focus (and the Back key) to the layer below, if any
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof LayerView) {
                parent.getChildAt(i).requestFocus();
                break;
            }
        }
    }

    public boolean isShow() {
        return mShow;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) mContentView.findViewById(id);
    }

    /** Full-screen background of one layer: takes Back and touches outside the content. */
    private class LayerView extends FrameLayout {

        LayerView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back is consumed while the layer is shown, and closes it only if allowed
                if (event.getAction() == KeyEvent.ACTION_DOWN && mCancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && mCancelableOnTouchOutside
                    && (event.getX() < mContentView.getLeft() || event.getX() > mContentView.getRight()
                    || event.getY() < mContentView.getTop() || event.getY() > mContentView.getBottom())) {
                dismiss();
            }
            // touches never reach the views under the layer
            return true;
        }
    }
}
