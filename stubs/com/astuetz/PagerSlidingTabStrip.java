// Stand-in for astuetz's PagerSlidingTabStrip: a small working tab strip with one text tab per ViewPager page, an underline under the selected tab and dividers between tabs.
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private final float density;
    private ViewPager pager;
    private int position;
    private float offset;
    private int textColor = Color.DKGRAY;
    private int textSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    /**
     * Ignores the strip's XML style attributes in attrs, unlike the library, which reads colors,
     * heights and paddings from them.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(Color.DKGRAY);
        dividerPaint.setColor(Color.LTGRAY);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have an adapter");
        }
        this.pager = pager;
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            // Titles are shown as given, while the library upper-cases them by default.
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            int pad = (int) (24 * density);
            tab.setPadding(pad, 0, pad, 0);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(page);
                }
            });
            // Every tab gets weight 1, which the library does only when shouldExpand is set; by
            // default it wraps each tab to its content.
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        styleTabs();
        position = pager.getCurrentItem();
        offset = 0f;
        pager.setOnPageChangeListener(new PageListener());
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        styleTabs();
    }

    public void setTextSize(int px) {
        textSize = px;
        styleTabs();
    }

    private void styleTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = tabs.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        float margin = 12 * density;
        int dividerWidth = Math.max(1, Math.round(density));
        for (int i = 0; i < count - 1; i++) {
            float x = tabs.getChildAt(i).getRight();
            canvas.drawRect(x, margin, x + dividerWidth, height - margin, dividerPaint);
        }
        View current = tabs.getChildAt(Math.min(position, count - 1));
        float left = current.getLeft();
        float right = current.getRight();
        if (offset > 0f && position < count - 1) {
            View next = tabs.getChildAt(position + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // The indicator is 3 dp tall and no full-width underline is drawn, while the library
        // defaults to an 8 dp indicator over a 2 dp underline.
        canvas.drawRect(left, height - 3 * density, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
            position = page;
            offset = pageOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int page) {
            position = page;
            offset = 0f;
            invalidate();
            View tab = tabs.getChildAt(page);
            if (tab != null) {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                position = pager.getCurrentItem();
                offset = 0f;
                invalidate();
            }
        }
    }
}
