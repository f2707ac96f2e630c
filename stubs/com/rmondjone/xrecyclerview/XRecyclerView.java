// Stand-in for XRecyclerView: a RecyclerView whose refresh() or pull down, and end of list, call its LoadingListener.
package com.rmondjone.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener listener;
    private float downY;
    private boolean pulling;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, refreshing, loading, noMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if ((dy > 0 || canScrollVertically(-1)) && !canScrollVertically(1)) loadMore();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (canScrollVertically(-1) && !canScrollVertically(1)) loadMore();
    }

    private void loadMore() {
        if (loadingMoreEnabled && !noMore && !loading && !refreshing && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulling = true;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && pulling) {
            float d = e.getY() - downY, slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
            if (d > slop && !canScrollVertically(-1)) {
                pulling = false;
                if (!refreshing) refresh();
            } else if (d < -slop && !canScrollVertically(1)) {
                pulling = false;
                loadMore();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    public void setLoadingListener(LoadingListener l) {
        listener = l;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * Does nothing here because this stub draws no refresh header or progress indicator at all;
     * XRecyclerView uses the style to pick the spinner shown while refreshing.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void refresh() {
        if (!pullRefreshEnabled || listener == null) return;
        refreshing = true;
        noMore = false;
        listener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }
}
