// Stand-in for LockTableView: draws the table (header row fixed on top, rows in an XRecyclerView) into the container.
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class LockTableView {
    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    public interface OnLoadingListener {
        void onRefresh(XRecyclerView view, ArrayList<ArrayList<String>> mTableDatas);

        void onLoadMore(XRecyclerView view, ArrayList<ArrayList<String>> mTableDatas);
    }

    public interface OnItemClickListenter {
        void onItemClick(View item, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View item, int position);
    }

    private final Context context;
    private final ViewGroup container;
    private ArrayList<ArrayList<String>> data;
    private final XRecyclerView list;
    private final LinearLayout header;
    private final SparseIntArray fixedWidths = new SparseIntArray();
    private int[] widths = new int[0];
    private int minColumnWidth = 50, maxColumnWidth = 300, minRowHeight = 40, maxRowHeight = 200, textSize = 14, padding = 4;
    private int headBg = 0xFFEEEEEE, headText = 0xFF333333, contentText = 0xFF666666, selector = 0xFFDDDDDD;
    private String nullable = "";
    private OnTableViewListener viewListener;
    private OnTableViewRangeListener rangeListener;
    private OnItemClickListenter itemClick;
    private OnItemLongClickListenter itemLongClick;

    public LockTableView(Context context, ViewGroup container, ArrayList<ArrayList<String>> data) {
        this.context = context;
        this.container = container;
        this.data = data;
        header = new LinearLayout(context);
        list = new XRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * The lock flag is ignored here and the first column always scrolls sideways with the rest; in
     * LockTableView, passing true keeps the first column fixed while the other columns scroll.
     */
    public LockTableView setLockFristColumn(boolean lock) { return this; }

    /**
     * The flag is ignored here and the header row always stays fixed above the list; in
     * LockTableView, passing false lets the first row scroll away with the data.
     */
    public LockTableView setLockFristRow(boolean lock) { return this; }

    public LockTableView setMaxColumnWidth(int dp) { maxColumnWidth = dp; return this; }

    public LockTableView setMinColumnWidth(int dp) { minColumnWidth = dp; return this; }

    public LockTableView setColumnWidth(int column, int dp) { fixedWidths.put(column, dp); return this; }

    public LockTableView setMinRowHeight(int dp) { minRowHeight = dp; return this; }

    public LockTableView setMaxRowHeight(int dp) { maxRowHeight = dp; return this; }

    public LockTableView setTextViewSize(int dp) { textSize = dp; return this; }

    public LockTableView setCellPadding(int dp) { padding = dp; return this; }

    public LockTableView setNullableString(String s) { nullable = s; return this; }

    public LockTableView setFristRowBackGroudColor(int colorRes) { headBg = ContextCompat.getColor(context, colorRes); return this; }

    public LockTableView setTableHeadTextColor(int colorRes) { headText = ContextCompat.getColor(context, colorRes); return this; }

    public LockTableView setTableContentTextColor(int colorRes) { contentText = ContextCompat.getColor(context, colorRes); return this; }

    public LockTableView setOnItemSeletor(int colorRes) { selector = ContextCompat.getColor(context, colorRes); return this; }

    public LockTableView setTableViewListener(OnTableViewListener l) { viewListener = l; return this; }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener l) { rangeListener = l; return this; }

    public LockTableView setOnItemClickListenter(OnItemClickListenter l) { itemClick = l; return this; }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter l) { itemLongClick = l; return this; }

    public LockTableView setOnLoadingListener(final OnLoadingListener l) {
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                l.onRefresh(list, data);
            }

            @Override
            public void onLoadMore() {
                l.onLoadMore(list, data);
            }
        });
        return this;
    }

    public XRecyclerView getTableScrollView() {
        return list;
    }

    public void show() {
        HorizontalScrollView scroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (viewListener != null) viewListener.onTableViewScrollChange(l, t);
                if (rangeListener != null && l == 0) rangeListener.onLeft(this);
                else if (rangeListener != null && !canScrollHorizontally(1)) rangeListener.onRight(this);
            }
        };
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        table.addView(header);
        table.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));
        scroll.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.removeAllViews();
        container.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final LinearLayout row = new LinearLayout(context);
                final RecyclerView.ViewHolder h = new RecyclerView.ViewHolder(row) {
                };
                row.setOnClickListener(v -> {
                    if (itemClick != null) itemClick.onItemClick(v, h.getAdapterPosition());
                });
                row.setOnLongClickListener(v -> {
                    if (itemLongClick != null) itemLongClick.onItemLongClick(v, h.getAdapterPosition());
                    return itemLongClick != null;
                });
                return h;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                fill((LinearLayout) holder.itemView, data.get(position + 1), false);
            }

            @Override
            public int getItemCount() {
                return Math.max(0, data.size() - 1);
            }
        });
        setTableDatas(data);
    }

    public void setTableDatas(ArrayList<ArrayList<String>> datas) {
        data = datas;
        int columns = data.isEmpty() ? 0 : data.get(0).size(), total = 0;
        widths = new int[columns];
        Paint paint = new Paint();
        paint.setTextSize(dp(textSize));
        for (int i = 0; i < columns; i++) {
            if (fixedWidths.indexOfKey(i) >= 0) {
                widths[i] = dp(fixedWidths.get(i));
            } else {
                float w = 0;
                for (ArrayList<String> row : data) if (i < row.size()) w = Math.max(w, paint.measureText(text(row.get(i))));
                widths[i] = Math.min(dp(maxColumnWidth), Math.max(dp(minColumnWidth), (int) w + 2 * dp(padding)));
            }
            total += widths[i];
        }
        if (columns > 0) fill(header, data.get(0), true);
        if (list.getLayoutParams() != null) list.getLayoutParams().width = total;
        list.requestLayout();
        if (list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
    }

    private String text(String s) {
        return s == null ? nullable : s;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    private void fill(LinearLayout row, ArrayList<String> cells, boolean head) {
        row.setBackgroundColor(0xFFDDDDDD);
        row.setPadding(0, 0, 0, 1);
        while (row.getChildCount() > widths.length) row.removeViewAt(row.getChildCount() - 1);
        for (int i = 0; i < widths.length; i++) {
            TextView t;
            if (i < row.getChildCount()) {
                t = (TextView) row.getChildAt(i);
            } else {
                t = new TextView(context);
                t.setGravity(Gravity.CENTER);
                t.setDuplicateParentStateEnabled(true);
                row.addView(t);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widths[i] - 1, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.rightMargin = 1;
            t.setLayoutParams(lp);
            t.setText(i < cells.size() ? text(cells.get(i)) : nullable);
            t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            t.setTextColor(head ? headText : contentText);
            t.setPadding(dp(padding), dp(padding), dp(padding), dp(padding));
            t.setMinHeight(dp(minRowHeight));
            t.setMaxHeight(dp(maxRowHeight));
            StateListDrawable bg = new StateListDrawable();
            if (!head) bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(selector));
            bg.addState(new int[0], new ColorDrawable(head ? headBg : 0xFFFFFFFF));
            t.setBackground(bg);
        }
    }
}
