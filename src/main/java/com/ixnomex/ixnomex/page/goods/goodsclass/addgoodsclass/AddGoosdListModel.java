/*
 * Implements IModle by passing the parameters unchanged to HttpRequest's addGoodsClass and
 * returning that Observable without scheduling or checks.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.addgoodsclass;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import java.util.HashMap;

import rx.Observable;

public class AddGoosdListModel implements AddGoodsListContract.IModle {
    @Override
    public Observable<BaseBean<String>> addGoodsList(HashMap<String, String> params) {
        return HttpRequest.getInstance().addGoodsClass(params);
    }
}
