/*
 * An abstract base activity that gives every screen one shared frame: a toolbar with fixed left,
 * right and title slots above a content area into which the subclass's own layout is inflated.
 * onCreate builds this frame in a set order, binds ButterKnife and registers with EventBus, and
 * only then hands control to the subclass through init. The slot setters switch each toolbar
 * widget's visibility and set its text, image or click listener. Loading, empty and network-error
 * screens go to one SateViewImpl that wraps the content area, which uses built-in layouts when a
 * caller passes an id of zero or less. showDialog and hideDialog share progressBar to manage one
 * modal loading dialog at a time.
 */
package com.ixnomex.common.baseui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.QbSdk;
import com.ixnomex.common.R;
import com.ixnomex.common.baselayout.statemanager.RetryListener;
import com.ixnomex.common.baselayout.statemanager.SateViewImpl;
import com.ixnomex.common.baselayout.statemanager.StateView;
import com.ixnomex.common.logger.LogHelper;
import com.ixnomex.common.mvp.BaseIView;

import org.greenrobot.eventbus.EventBus;

/**
 * Description    基本类
 */
public abstract class BaseView extends AppCompatActivity implements View.OnClickListener ,StateView,BaseIView{

    /**
     * Fallback layouts that the state-view methods use when given a layout id of zero or less;
     * being static, they are shared by every subclass.
     */
    private static int loadingViewResID = R.layout.base_loading;
    private static int emptyViewResID = R.layout.base_empty_data;
    private static int errorNetWorkResID = R.layout.base_error_net;
    /** 标题栏上控件*/
    protected Toolbar toolbar;
    /**
     * Toolbar slot widgets are looked up once in initTopView, so every setter assumes onCreate has
     * already run; before that these fields are still null.
     */
    private ImageView imgVewLeftOne, imgVewLeftTwo, imgVewRightOne, imgVewRightTwo;
    private TextView tvLeftOne, tvLeftTwo, tvRightOne, tvRightTwo, tvTitle,tvLeftText;
    /**
     * Unlike the other slots this one is public, so code outside the class can change the
     * right-hand text directly and skip the setters' visibility handling.
     */
    public TextView tvRightText;
    /** 上下文*/
    protected Context mContext;
    /** xml中fragment的layout*/
    protected View contentView;
    //加载框的转态显示
    private FrameLayout viewContent;
    /**
     * Created at most once by initStateView, over the container that holds the subclass's root
     * view.
     */
    private SateViewImpl stateView;
    /**
     * Holds the last dialog built by showDialog and stays null until the first call; hideDialog
     * acts on whatever this points to.
     */
    private Dialog progressBar;

    /**
     * On its own this only gates setTitle; changing it through setShowTopBar also hides or shows
     * the toolbar itself.
     */
    private boolean isShowTopBar = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be in place before any findViewById below, since the toolbar and
        // viewContent both come from it.
        setContentView(R.layout.base_contentview);
        mContext = this;
        //初始化ToolBar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns off the action bar's own title so tvTitle is the only title drawn on the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Must follow the toolbar lookup, since initTopView finds every slot inside that view.
        initTopView(toolbar);
        viewContent = findViewById(R.id.viewContent);
        // Passing viewContent as root attaches the inflated layout to it, so getChildAt(0) below
        // is the subclass's root view; a layout whose top level is a merge tag would instead yield
        // its first child.
        LayoutInflater.from(this).inflate(getContentView(), viewContent);
        contentView = viewContent.getChildAt(0);
        // Runs after inflation because SateViewImpl is handed contentView's parent, which exists
        // only once the layout is attached.
        initStateView();
        // Binding after inflation lets ButterKnife find views in the subclass layout as well as in
        // the base frame.
        ButterKnife.bind(this);
        // EventBus's register expects this class or a subclass to declare at least one @Subscribe
        // method.
        EventBus.getDefault().register(this);
        // Called last, so subclasses can rely on the toolbar, contentView, state views and bound
        // fields being ready.
        init(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // Balances the register in onCreate so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * @return 返回该是否显示标题栏
     */
    public boolean isShowTopBar() {
        return isShowTopBar;
    }

    /**
     * @param showTopBar 设置是否显示标题栏
     */
    public void setShowTopBar(boolean showTopBar) {
        isShowTopBar = showTopBar;
        // Applies the new value to the toolbar right away.
        setToolBar(isShowTopBar);
    }


    //隐藏ToolBar
    private void setToolBar(boolean isShow) {
        if(isShow){
            toolbar.setVisibility(View.VISIBLE);
            // Sets the toolbar as the support action bar again each time it is shown.
            setSupportActionBar(toolbar);
        }else{
            toolbar.setVisibility(View.GONE);
        }
    }


    private void initTopView(View view) {
        imgVewLeftOne = view.findViewById(R.id.imgVew_left_one);
        imgVewLeftTwo = view.findViewById(R.id.imgVew_left_two);
        tvLeftOne = view.findViewById(R.id.tv_left_one);
        tvLeftTwo = view.findViewById(R.id.tv_left_two);
        imgVewRightOne = view.findViewById(R.id.imgVew_right_one);
        imgVewRightTwo = view.findViewById(R.id.imgVew_right_two);
        tvRightOne = view.findViewById(R.id.tv_right_one);
        tvRightTwo = view.findViewById(R.id.tv__right_two);
        tvTitle = view.findViewById(R.id.tv_title);
        tvLeftText = view.findViewById(R.id.tv_left_text);
        tvRightText = view.findViewById(R.id.tv_right_text);


        // Every slot except imgVewLeftOne starts hidden; a subclass reveals one by calling its
        // setter with a positive id or a string.
        imgVewLeftTwo.setVisibility(View.GONE);
        tvLeftOne.setVisibility(View.GONE);
        tvLeftTwo.setVisibility(View.GONE);
        imgVewRightOne.setVisibility(View.GONE);
        imgVewRightTwo.setVisibility(View.GONE);
        tvRightOne.setVisibility(View.GONE);
        tvRightTwo.setVisibility(View.GONE);
        tvLeftText.setVisibility(View.GONE);
        tvRightText.setVisibility(View.GONE);
        // All ten slots report to this activity's onClick, which acts only on imgVewLeftOne; a
        // two-argument setter with a non-null listener replaces this for its slot.
        imgVewLeftOne.setOnClickListener(this);
        imgVewLeftTwo.setOnClickListener(this);
        tvLeftOne.setOnClickListener(this);
        tvLeftTwo.setOnClickListener(this);
        imgVewRightOne.setOnClickListener(this);
        imgVewRightTwo.setOnClickListener(this);
        tvRightOne.setOnClickListener(this);
        tvRightTwo.setOnClickListener(this);
        tvLeftText.setOnClickListener(this);
        tvRightText.setOnClickListener(this);

    }

    /**
     * 设置左边第一个图片，为0时隐藏
     *
     * @param resID 图片id
     */
    protected void setImgVewLeftOne(@DrawableRes int resID) {
        // Any id of zero or less hides the slot; for example, setImgVewLeftOne(0) sets it GONE and
        // leaves the old image in place for the next time it is shown.
        if (resID > 0) {
            imgVewLeftOne.setVisibility(View.VISIBLE);
            imgVewLeftOne.setImageResource(resID);
        } else {
            imgVewLeftOne.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边第一个图片，为0时隐藏
     *
     * @param resID    图片id
     * @param listener 点击监听
     */
    protected void setImgVewLeftOne(@DrawableRes int resID, View.OnClickListener
            listener) {
        // With a null listener the previous one stays, so the left image keeps going back through
        // onClick.
        setImgVewLeftOne(resID);
        if (listener != null) {
            imgVewLeftOne.setOnClickListener(listener);
        }
    }

    /**
     * 设置左边第二个图片，为0时隐藏
     *
     * @param resID 图片id
     */
    protected void setImgVewLeftTwo(@DrawableRes int resID) {
        // Same rule as the first left image: ids of zero or less hide it.
        if (resID > 0) {
            imgVewLeftTwo.setVisibility(View.VISIBLE);
            imgVewLeftTwo.setImageResource(resID);
        } else {
            imgVewLeftTwo.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题
     */
    protected void setTitle(String title) {
        // Sets only the text and leaves visibility alone, so after setTitle(0) has made tvTitle
        // INVISIBLE, a later string title stays hidden.
        if (isShowTopBar)
            tvTitle.setText(title);
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(int res) {
        // Overrides the Activity method without calling super, so only tvTitle changes, not the
        // window title.
        if (isShowTopBar) {
            if (res > 0) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(res);
            } else {
                // INVISIBLE rather than GONE keeps the title's space in the toolbar layout.
                tvTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置左边第二个图片，为0时隐藏
     *
     * @param resID    图片id
     * @param listener 点击监听
     */
    protected void setImgVewLeftTwo(@DrawableRes int resID, View.OnClickListener listener) {
        setImgVewLeftTwo(resID);
        if (listener != null) {
            imgVewLeftTwo.setOnClickListener(listener);
        }
    }

    /**
     * 设置左边第一个文字，为0时隐藏
     *
     * @param resID 文字资源
     */
    protected void setTvLeftOne(@StringRes int resID) {
        if (resID > 0) {
            tvLeftOne.setVisibility(View.VISIBLE);
            tvLeftOne.setText(resID);
        } else {
            tvLeftOne.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边第一个文字，为0时隐藏
     *
     * @param resID    文字资源
     * @param listener 点击监听
     */
    protected void setTvLeftOne(@StringRes int resID, View.OnClickListener
            listener) {
        setTvLeftOne(resID);
        if (listener != null) {
            tvLeftOne.setOnClickListener(listener);
        }
    }

    /**
     * 设置左边第一个文字
     *
     * @param word 文字
     */
    protected void setTvLeftOne(String word) {
        // The String overloads never hide a slot; to hide it again, call the int overload with 0.
        tvLeftOne.setVisibility(View.VISIBLE);
        tvLeftOne.setText(word);
    }

    /**
     * 设置左边第一个文字
     *
     * @param word     文字
     * @param listener 点击监听
     */
    protected void setTvLeftOne(String word, View.OnClickListener listener) {
        setTvLeftOne(word);
        if (listener != null) {
            tvLeftOne.setOnClickListener(listener);
        }
    }

    /**
     * 设置左边第二个文字，为0时隐藏
     *
     * @param resID 文字资源
     */
    protected void setTvLeftTwo(@StringRes int resID) {
        if (resID > 0) {
            tvLeftTwo.setVisibility(View.VISIBLE);
            tvLeftTwo.setText(resID);
        } else {
            tvLeftTwo.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边第二个文字，为0时隐藏
     *
     * @param resID    文字资源
     * @param listener 点击监听
     */
    protected void setTvLeftTwo(@StringRes int resID, View.OnClickListener
            listener) {
        setTvLeftTwo(resID);
        if (listener != null) {
            tvLeftTwo.setOnClickListener(listener);
        }
    }

    /**
     * 设置左边第二个文字
     *
     * @param word 文字
     */
    protected void setTvLeftTwo(String word) {
        tvLeftTwo.setVisibility(View.VISIBLE);
        tvLeftTwo.setText(word);
    }

    /**
     * 设置左边第二个文字
     *
     * @param word     文字
     * @param listener 点击监听
     */
    protected void setTvLeftTwo(String word, View.OnClickListener listener) {
        setTvLeftTwo(word);
        if (listener != null) {
            tvLeftTwo.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边第一个图片，为0时隐藏
     *
     * @param resID 图片id
     */
    protected void setImgVewRightOne(@DrawableRes int resID) {
        // As on the left side, a positive drawable id shows the image and anything else hides it.
        if (resID > 0) {
            imgVewRightOne.setVisibility(View.VISIBLE);
            imgVewRightOne.setImageResource(resID);
        } else {
            imgVewRightOne.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边第一个图片，为0时隐藏
     *
     * @param resID    图片id
     * @param listener 点击监听
     */
    protected void setImgVewRightOne(@DrawableRes int resID, View.OnClickListener
            listener) {
        setImgVewRightOne(resID);
        if (listener != null) {
            imgVewRightOne.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边第二个图片，为0时隐藏
     *
     * @param resID 图片id
     */
    protected void setImgVewRightTwo(@DrawableRes int resID) {
        if (resID > 0) {
            imgVewRightTwo.setVisibility(View.VISIBLE);
            imgVewRightTwo.setImageResource(resID);
        } else {
            imgVewRightTwo.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边第二个图片，为0时隐藏
     *
     * @param resID    图片id
     * @param listener 点击监听
     */
    protected void setImgVewRightTwo(@DrawableRes int resID, View.OnClickListener
            listener) {
        setImgVewRightTwo(resID);
        if (listener != null) {
            imgVewRightTwo.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边第一个文字，为0时隐藏
     *
     * @param resID 文字资源
     */
    protected void setTvRightOne(@StringRes int resID) {
        if (resID > 0) {
            tvRightOne.setVisibility(View.VISIBLE);
            tvRightOne.setText(resID);
        } else {
            tvRightOne.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边第一个文字，为0时隐藏
     *
     * @param resID    文字资源
     * @param listener 点击监听
     */
    protected void setTvRightOne(@StringRes int resID, View.OnClickListener
            listener) {
        setTvRightOne(resID);
        if (listener != null) {
            tvRightOne.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边第一个文字
     *
     * @param word 文字
     */
    protected void setTvRightOne(String word) {
        // Shows the slot on every call; setTvRightOne(0) hides it again.
        tvRightOne.setVisibility(View.VISIBLE);
        tvRightOne.setText(word);
    }

    /**
     * 设置右边第一个文字
     *
     * @param word     文字
     * @param listener 点击监听
     */
    protected void setTvRightOne(String word, View.OnClickListener listener) {
        setTvRightOne(word);
        if (listener != null) {
            tvRightOne.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边第二个文字，为0时隐藏
     *
     * @param resID 文字资源
     */
    protected void setTvRightTwo(@StringRes int resID) {
        if (resID > 0) {
            tvRightTwo.setVisibility(View.VISIBLE);
            tvRightTwo.setText(resID);
        } else {
            tvRightTwo.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边第二个文字，为0时隐藏
     *
     * @param resID    文字资源
     * @param listener 点击监听
     */
    protected void setTvRightTwo(@StringRes int resID, View.OnClickListener
            listener) {
        setTvRightTwo(resID);
        if (listener != null) {
            tvRightTwo.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边第二个文字
     *
     * @param word 文字
     */
    protected void setTvRightTwo(String word) {
        tvRightTwo.setVisibility(View.VISIBLE);
        tvRightTwo.setText(word);
    }

    /**
     * 设置右边第二个文字
     *
     * @param word     文字
     * @param listener 点击监听
     */
    protected void setTvRightTwo(String word, View.OnClickListener listener) {
        setTvRightTwo(word);
        if (listener != null) {
            tvRightTwo.setOnClickListener(listener);
        }
    }

    /**
     * 设置左边文字，为0时隐藏
     *
     * @param resID 文字资源
     */
    protected void setLeftText(@StringRes int resID) {
        if (resID > 0) {
            tvLeftText.setVisibility(View.VISIBLE);
            tvLeftText.setText(resID);
        } else {
            tvLeftText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边文字，为0时隐藏
     *
     * @param resID    文字资源
     * @param listener 点击监听
     */
    protected void setLeftText(@StringRes int resID, View.OnClickListener
            listener) {
        setLeftText(resID);
        if (listener != null) {
            // Replaces the activity as listener for this slot; onClick would ignore this slot
            // anyway, since it handles only imgVewLeftOne.
            tvLeftText.setOnClickListener(listener);
        }
    }

    /**
     * 设置左边文字
     *
     * @param word 文字
     */
    protected void setLeftText(String word) {
        tvLeftText.setVisibility(View.VISIBLE);
        tvLeftText.setText(word);
    }

    /**
     * 设置左边文字
     *
     * @param word     文字
     * @param listener 点击监听
     */
    protected void setLeftText(String word, View.OnClickListener listener) {
        setLeftText(word);
        if (listener != null) {
            tvLeftText.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边文字，为0时隐藏
     *
     * @param resID 文字资源
     */
    protected void setRightText(@StringRes int resID) {
        if (resID > 0) {
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setText(resID);
        } else {
            tvRightText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边文字，为0时隐藏
     *
     * @param resID    文字资源
     * @param listener 点击监听
     */
    protected void setRightText(@StringRes int resID, View.OnClickListener
            listener) {
        setRightText(resID);
        if (listener != null) {
            tvRightText.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边文字
     *
     * @param word 文字
     */
    protected void setRightText(String word) {
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(word);
    }

    /**
     * 设置右边文字
     *
     * @param word     文字
     * @param listener 点击监听
     */
    protected void setRightText(String word, View.OnClickListener listener) {
        setRightText(word);
        if (listener != null) {
            tvRightText.setOnClickListener(listener);
        }
    }

    /**
     * 获取xml fragment的layout ID
     **/
    public abstract int getContentView();

    /**
     * 初始化数据
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void onClick(View v) {
        // Only imgVewLeftOne has an action here; clicks on other slots that still use the default
        // listener do nothing.
        int i = v.getId();
        if (i == R.id.imgVew_left_one) {
            onBackPressed();

        }
    }

    @Override
    public void onBackPressed() {
        // finish() closes the activity before super handles the back press, so a back press ends
        // this screen unless a subclass overrides this.
        finish();
        super.onBackPressed();
    }


    private void initStateView() {
        // The null guard keeps one SateViewImpl per activity even if this runs again.
        if(stateView==null){
            stateView = new SateViewImpl(this, (ViewGroup) contentView.getParent());
        }
    }

    @Override
    public void loadingView(Context context,@LayoutRes int loadingView) {
        // A non-positive id picks the default: loadingView(ctx, 0) shows base_loading, while
        // loadingView(ctx, R.layout.x) shows x.
        stateView.loadingView(context,loadingView<=0?loadingViewResID:loadingView);
    }

    @Override
    public void loadingError(Context context) {
        
    }

    @Override
    public void hideLoading(Context context) {
        // Passes straight through to the shared state view.
        stateView.hideLoading(context);
    }

    @Override
    public void emptyView(Context context,@LayoutRes int emptyView) {
        stateView.emptyView(context,emptyView<=0?emptyViewResID:emptyView);
    }

    @Override
    public void errorNetWork(Context context,@LayoutRes int errorNetWork, @LayoutRes int loadingView,RetryListener retryListener) {
        // Each id falls back on its own: errorNetWork(ctx, 0, R.layout.x, listener) shows
        // base_error_net and passes x as the loading layout, with retryListener handed on
        // unchanged.
        stateView.errorNetWork(context,errorNetWork<=0?errorNetWorkResID:errorNetWork,loadingView<=0?loadingViewResID:loadingView,retryListener);
    }

    @Override
    public void removeAllStateView(Context context) {
        stateView.removeAllStateView(context);
    }

    /**
     * 初始化QbSdk
     */
    private void initX5WebView() {
        //x5内核初始化接口
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // X5 is initialised only while READ_PHONE_STATE is granted; otherwise the permission is
        // requested and onRequestPermissionsResult re-enters this method.
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }
                /**
                 x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                 */

                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    // Only logs the outcome; nothing here depends on which core was loaded.
                    LogHelper.d("app", " onViewInitFinished is " + isX5Core);
                }
            });

        } else {
            // Request code 100 must match the check in onRequestPermissionsResult, or the answer
            // would not restart initialisation.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores grantResults and calls initX5WebView again, which re-checks the permission
        // itself.
        if (requestCode == 100) {
            initX5WebView();
        }
    }

    @Override
    public void showDialog() {
        // Without a context, or while the last one still shows, no dialog is built and progressBar
        // keeps its previous value, so hideDialog dismisses the one that shows.
        if(mContext==null || (progressBar != null && progressBar.isShowing()))
            return;
        // Builds a fresh AlertDialog on each call, replacing the reference to any earlier one that
        // is no longer showing.
        progressBar = new AlertDialog.Builder(mContext).create(); // 创建窗口对象
        // show() comes first because AlertDialog installs its own layout when first shown; setting
        // the window's content afterwards replaces that layout with base_loading.
        progressBar.show();// 显示窗口
        // A touch outside closes the dialog without hideDialog; isShowing then reports false, so
        // the next showDialog builds a new one.
        progressBar.setCanceledOnTouchOutside(true);
        Window window = progressBar.getWindow();
        //去掉窗口默认虚框
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.base_loading));
        window.setContentView(R.layout.base_loading);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // These sizes are in pixels, so the dialog's physical size varies with screen density.
        layoutParams.width = 400;
        layoutParams.height = 400;
        //dimAmount:0~1.0f:dim为变暗、背景为0~1.0f范围内的透明度。
        layoutParams.alpha = 0.5f;
        // alpha 0.5 makes the whole dialog half transparent, while dimAmount 0.6 darkens the
        // activity behind it.
        layoutParams.dimAmount=0.6f;
        // Changes to layoutParams take effect only once they are written back here.
        window.setAttributes(layoutParams);
    }

    @Override
    public void hideDialog() {
        // Before the first showDialog, progressBar is null; the exception from isShowing is
        // caught, so the call does nothing.
        try{
            if( mContext==null)
                return;
            // Dismisses only a dialog that is showing, so calling hideDialog twice is harmless.
            if(progressBar.isShowing()){
                progressBar.dismiss();
            }
        }catch (Exception e){};
    }
}
