// Stand-in for SmartShow's ClickListDialog: a list of items; a click reports the item's position.
package com.coder.zzq.smartshow.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ClickListDialog extends SmartDialog {
    public interface OnItemClickListener {
        void onItemClick(ClickListDialog dialog, int position, Object data);
    }

    private List<String> items = new ArrayList<>();
    private boolean center;
    private OnItemClickListener listener;

    public ClickListDialog itemCenter(boolean center) {
        this.center = center;
        return this;
    }

    public ClickListDialog items(List<String> items) {
        this.items = items;
        return this;
    }

    public ClickListDialog itemClickListener(OnItemClickListener l) {
        listener = l;
        return this;
    }

    @Override
    protected void build(Context c, LinearLayout root) {
        ScrollView scroll = new ScrollView(c);
        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView t = text(c, items.get(i), 16, list);
            t.setPadding(0, dp(c, 12), 0, dp(c, 12));
            t.setGravity(center ? Gravity.CENTER : Gravity.START);
            t.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(this, position, items.get(position));
            });
        }
        scroll.addView(list);
        root.addView(scroll);
    }
}
