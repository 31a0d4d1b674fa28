// Stand-in for com.nshmura:recyclertablayout (not served by any registry), written from this
// program's use only: a horizontal RecyclerView of tabs bound to a ViewPager. Its Adapter knows the
// pager and which tab the indicator is on; a tab tap or a page swipe moves the indicator.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RecyclerTabLayout extends RecyclerView {

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        setAdapter(adapter);
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.indicatorPosition = position;
                adapter.notifyDataSetChanged();
                scrollToPosition(position);
            }
        });
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        protected ViewPager mViewPager;
        private int indicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
            indicatorPosition = viewPager.getCurrentItem();
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public int getCurrentIndicatorPosition() {
            return indicatorPosition;
        }
    }
}
