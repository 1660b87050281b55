// Stand-in for Banner (com.ms.banner): a ViewPager of holder-made pages, clicks reported by data index.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private List mDatas;
    private BannerViewHolder mHolder;
    private OnBannerClickListener mListener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public <T> Banner setPages(List<T> datas, BannerViewHolder<T> holder) {
        mDatas = datas;
        mHolder = holder;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mPager.setOffscreenPageLimit(limit);
        return this;
    }

    /** Style 0 (no indicator) is the only one used; nothing to draw. */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds one page per item. */
    public Banner start() {
        // One page per item with no wrap-around or automatic paging, while the library's banner
        // loops its pages and auto-plays after start by default.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mHolder.createView(getContext(), position, mDatas.get(position));
                // replaces any listener the holder set, as the page click belongs to the banner
                page.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onBannerClick(mDatas, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }
}
