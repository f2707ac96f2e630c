/*
 * Loads home page data for a view. getHomePageData shows the view's dialog, subscribes to the
 * model's Observable on the io scheduler and delivers results on the Android main thread. It then
 * routes the response by its code string to the view's callbacks, and every outcome hides the
 * dialog.
 */
package com.ixnomex.ixnomex.page.home;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.home.bean.HomePageBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePagePresenter implements HomePageContract.IHomePresenter {
    public HomePageContract.IHomePageView iView;
    public HomePageContract.IHomePageModel iModel;

    public HomePagePresenter(HomePageContract.IHomePageView iView) {
        this.iView = iView;
        // The model is created here rather than passed in, so this presenter always uses
        // HomePageModel.
        iModel = new HomePageModel();
    }

    @Override
    public void getHomePageData() {
        iView.showDialog();
        iModel.getHomePageData().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<HomePageBean>>() {
            @Override
            public void onCompleted() {
                iView.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                iView.hideDialog();
                iView.onFailure();
            }

            @Override
            public void onNext(BaseBean<HomePageBean> baseBean) {
                iView.hideDialog();
                // Code "1" passes data to onSuccess, "5" passes msg to onFailOutOfTime, and any
                // other code calls onFailure, including null, because the constant is on the left
                // of equals. For example, code "0" ends in onFailure.
                if ("1".equals(baseBean.getCode())) {
                    iView.onSuccess(baseBean.getData());
                } else if("5".equals(baseBean.getCode())){
                    iView.onFailOutOfTime(baseBean.getMsg());
                }else{
                    iView.onFailure();
                }
            }
        });
    }
}
