/*
 * Lets the user pick a package unit from a list sorted by the pinyin of each unit name, with a
 * side letter bar for jumping. start reads the unit type and title from the launching intent and
 * asks the presenter for the units. On success each name gets a sort letter, the list is sorted,
 * and it is shown through a SortAdapter. Tapping an entry tags the chosen UnitBean with type 100
 * or 200, posts it on the default EventBus and closes the activity.
 */
package com.ixnomex.ixnomex.page.goods.packageunit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.beans.UnitBean;
import com.ixnomex.ixnomex.sortpinyin.CharacterParser;
import com.ixnomex.ixnomex.sortpinyin.PinyinComparator;
import com.ixnomex.ixnomex.sortpinyin.SideBar;
import com.ixnomex.ixnomex.sortpinyin.SortAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UnitActivity extends BaseActivity implements UnitContract.IView{

    /**
     * 显示字母
     */
    @BindView(R.id.dialog)
    TextView dialog;
    /**
     * 右侧字母表
     */
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.listView)
    ListView listView;


    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private SortAdapter mAdapter;

    private MyHandler myHandler;
    private UnitPresenter presenter;

    /**
     * Raw "unitType" intent extra, 0 when it is absent. Only the value 100 is told apart; any
     * other value gives the chosen unit type 200.
     */
    private int unitType;

    @Override
    public void start() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        unitType = getIntent().getIntExtra("unitType", 0);
        setTitle(getIntent().getStringExtra("title"));
        myHandler = new MyHandler(this);
        presenter = new UnitPresenter(this);
        presenter.getPackageUnitList();

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置; no list yet (its request pending or failed) counts as none
                int position = mAdapter == null ? -1 : mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position maps to a bean in the order left by the sort in
                // onSuccessPackageUnit. With the default unitType 0 the bean gets type 200.
                UnitBean unitBean = (UnitBean) mAdapter.getItem(position);
                if (unitType == 100) {
                    unitBean.setType(100);
                } else {
                    unitBean.setType(200);
                }
                EventBus.getDefault().post(unitBean);
                finish();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.unit_list;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccessPackageUnit(List<UnitBean> unitBeanList) {
        // filledData must run before the sort, since it sets each bean's sort letter. Each success
        // builds a new adapter, so the side bar listener searches the latest list.
        List<UnitBean> unitBeen = filledData(unitBeanList);

        // 根据a-z进行排序源数据
        Collections.sort(unitBeen, pinyinComparator);
        mAdapter = new SortAdapter(mContext, unitBeen);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setAdapter(mAdapter);

    }

    @Override
    public void onFailed(String errorInfo) {
        ToastCustom.showText(mContext, errorInfo);
    }


    /**
     * 为ListView填充数据
     */
    private List<UnitBean> filledData(List<UnitBean> unitList) {
        List<UnitBean> mSortList = new ArrayList<>();

        for (int i = 0; i < unitList.size(); i++) {
            UnitBean sortModel = unitList.get(i);
            // The pinyin must be at least one character, because substring(0, 1) throws on an
            // empty string. Pinyin starting with "m" gives "M"; pinyin starting with "5" gives
            // "#".
            String pinyin = characterParser.getSelling(unitList.get(i).getUnitname());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            // The beans are the caller's own objects, changed in place; only the list holding them
            // is new.
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Closes the activity on message 2457, the code UnitAdapter sends after a row click. Messages
     * are ignored once the weak reference no longer yields the activity.
     */
    private class MyHandler extends Handler {
        private final WeakReference<UnitActivity> mActivity;

        public MyHandler(UnitActivity activity) {
            mActivity = new WeakReference<UnitActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() == null) {
                return;
            }
            if (msg.what == 2457) {
                finish();
            }
        }
    }
}
