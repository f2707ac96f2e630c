/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * maps to one request and returns an rx Observable that emits the parsed BaseBean envelope around
 * that call's data type. Paths resolve against the Retrofit base URL, except goodsDetail, whose
 * @Url argument is the whole scanned address. @Field and @FieldMap arguments need @FormUrlEncoded
 * and travel as a form body, while @Query arguments go into the URL. uid and token are not
 * parameters here; BaseRequestInterceptor adds them when it is on the client.
 */
package com.ixnomex.ixnomex.request;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.user.UserBean;
import com.ixnomex.ixnomex.QiniuBean;
import com.ixnomex.ixnomex.bean.UpdateBean;
import com.ixnomex.ixnomex.bean.UserProfileBean;
import com.ixnomex.ixnomex.page.account.register.bean.ShopTypeBean;
import com.ixnomex.ixnomex.page.excel.ExcelContainerBean;
import com.ixnomex.ixnomex.page.excellist.MyExcelBean;
import com.ixnomex.ixnomex.page.goods.addgoods.GoodsDetailBean;
import com.ixnomex.ixnomex.page.goods.beans.GoodsBean;
import com.ixnomex.ixnomex.page.goods.beans.GoodsType;
import com.ixnomex.ixnomex.page.goods.beans.UnitBean;
import com.ixnomex.ixnomex.page.goods.goodslist.bean.GoodsListBean;
import com.ixnomex.ixnomex.page.goods.goodsofstoragelist.StorageListBean;
import com.ixnomex.ixnomex.page.home.bean.HomePageBean;
import com.ixnomex.ixnomex.page.orderlist.OrderBean;
import com.ixnomex.ixnomex.page.rechargeCenter.RechargeBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
  /**
   * 验证码接口
   */
  @FormUrlEncoded
  @POST("login/send_sms")
  Observable<BaseBean<String>> onGetMessageCode(@Field("telphone") String telphone,
      @Field("type") int type);

  /**
   * 登录接口
   */
  @FormUrlEncoded
  @POST("login/businesslogin")
  Observable<BaseBean<UserBean>> login(@Field("telphone") String telphone,
      @Field("password") String password);

  /**
   * 商家类型
   */
  @GET("login/businesstype")
  Observable<BaseBean<List<ShopTypeBean>>> onGetShopType();


  /**
   * 注册接口
   */
  @FormUrlEncoded
  @POST("login/busregister")
  Observable<BaseBean<UserBean>> register(@FieldMap HashMap<String, String> registerMap);


  /**
   * 启动页接口
   */
  @GET("config/restart_page")
  Observable<BaseBean<String>> getAD();

  /**
   * 忘记密码
   */
  @FormUrlEncoded
  @POST("login/forget_password")
  Observable<BaseBean<String>> forget(@Field("telphone") String num, @Field("password") String password
      , @Field("verify") String mes);

  /**
   * 首页数据请求接口
   */
  @POST("index/banner")
  Observable<BaseBean<HomePageBean>> getHomePageData();

  /**
   * 充值接口
   */
  @POST("config/profile_pay")
  Observable<BaseBean<List<RechargeBean>>> getChargeAmountList();


  /**
   * 商品列表请求接口
   */
  @GET("my/shopping")
  Observable<BaseBean<GoodsListBean>> getGoodsListInfo(@Query("page") int page);

  /**
   * 添加商品接口
   */
  @FormUrlEncoded
  @POST("shop/addshop")
  Observable<BaseBean<String>> addGoodsInfo(@FieldMap HashMap<String, String> addGoodsMap);

  /**
   * 添加商品类目接口
   */
  @FormUrlEncoded
  @POST("my/addshoptype")
  Observable<BaseBean<String>> addGoodsClass(@FieldMap HashMap<String, String> addGoodsClass);


  /**
   * 请求商品类目接口
   */
  @POST("my/shoptypes")
  Observable<BaseBean<List<GoodsType>>> getGoodsClass();


  /**
   * 请求商品单位接口
   */
  @POST("config/units")
  Observable<BaseBean<List<UnitBean>>> getUnitBeanList();

  /**
   * 删除商品类目接口
   */
  @FormUrlEncoded
  @POST("my/del_shoptype")
  Observable<BaseBean<String>> delGoodsClass(@Field("cate_id") int cate_id);

  /**
   * 商品入库接口
   */
  @FormUrlEncoded
  @POST("stock/entering")
  Observable<BaseBean<String>> goodsStorage(@FieldMap HashMap<String, String> stockMap);

  /**
   * 获取商品详情数据
   */
  @GET("shop/get_shopdetailes")
  Observable<BaseBean<GoodsDetailBean>> getGoodsDetail(@Query("goods_id") String goodsId, @Query("br_code") String br_code);

  /**
   * 删除商品接口
   */
  @FormUrlEncoded
  @POST("shop/del_shop")
  Observable<BaseBean> delShop(@Field("goods_id") String goodsId);

  /**
   * 商品扫码入库
   *
   * @param qr_code 扫码得到的地址
   */

  @GET
  Observable<BaseBean<GoodsBean>> goodsDetail(@Url String qr_code);


  /**
   * 出库记录接口
   */
  @FormUrlEncoded
  @POST("stock/output")
  Observable<BaseBean<String>> goodsOut(@FieldMap HashMap<String, String> outMap);

  /**
   * 报表请求接口
   *
   * @param page 页面索引号
   */
  @GET("my/documents")
  Observable<BaseBean<MyExcelBean>> getMyExcelBean(@Query("page") int page);

  /**
   * 出入库明细请求接口
   *
   * @param page 页面索引号
   */
  @FormUrlEncoded
  @POST("my/stocklist")
  Observable<BaseBean<StorageListBean>> getStockList(@Field("page") int page, @Field("type") int type);

  /**
   * Like getHomePageData, getGoodsClass, getUnitBeanList and getUserProfile, this POST declares no
   * fields, so Retrofit sends a zero-length body. BaseRequestInterceptor then rewrites it as a
   * form holding just uid and token. getUnitBeanList and getPackageUnitList share the config/units
   * path and result type.
   */
  @POST("config/qiniu")
  Observable<BaseBean<QiniuBean>> getQiNiuToken();

  /**
   * 意见接口
   *
   * @param content 意见内容
   */
  @FormUrlEncoded
  @POST("my/addadvise")
  Observable<BaseBean<String>> sendAdvice(@Field("content") String content);


  /**
   * 充值编号 接口
   */
  @FormUrlEncoded
  @POST("order/GetPayid")
  Observable<BaseBean<String>> getPayInfo(@Field("id") String id, @Field("platform") String platform,
      @Field("duration") int duration);


  /**
   * 版本更新接口
   */

  @FormUrlEncoded
  @POST("config/update_version")
  Observable<BaseBean<UpdateBean>> getVersionInfo(@Field("version_code") String version_code);

  /**
   * 用户资料接口
   */
  @POST("my/profile")
  Observable<BaseBean<UserProfileBean>> getUserProfile();

  /**
   * 获取excel表格
   */
  @POST("export/index")
  Observable<BaseBean<ExcelContainerBean>> getExcelData(@Query("page") int page);

  /**
   * 获取包装单位列表
   */
  @POST("config/units")
  Observable<BaseBean<List<UnitBean>>> getPackageUnitList();

  /**
   * 获取导出url
   */
  @FormUrlEncoded
  @POST("export/down")
  Observable<BaseBean<String>> getExportUrl(@Field("year") String year, @Field("month") String month);

  /**
   * get order list
   */
  @GET("my/order")
  Observable<BaseBean<OrderBean>> getOrderList(@Query("page") int page);

}
