/*
 * Carries one goods record (title, logo, stock figures, category, qrcode, creation time, id, buy
 * price and base-unit fields) as a Parcelable, so it can be passed between components.
 * GoodsOfStorageActivity receives it as a scan-event payload and fills its goods fields from it.
 * writeToParcel and the Parcel constructor form a matched pair: they must handle the same fields
 * in the same order, and CREATOR is how Android rebuilds an instance from that stream. The
 * remaining members are plain getters and setters with no checks.
 */
package com.ixnomex.ixnomex.page.goods.goodslist.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsInfo implements Parcelable {

    /**
     * Parcelable requires a public static final field with this exact name; it rebuilds instances
     * by delegating to the protected Parcel constructor below.
     */
    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new GoodsInfo[size];
        }
    };

    private String goods_title;
    private String goods_logo;
    /**
     * The Long fields are boxed and may be null, which is why they are written with writeValue
     * rather than writeLong.
     */
    private Long package_stock;
    private String goods_basic;
    private Long safe_stock;
    private String cate_id;
    private String qrcode;
    private String create_at;
    private Long goodsId;
    private String buy_price;
    private String goods_basicnum;

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_logo() {
        return goods_logo;
    }

    public void setGoods_logo(String goods_logo) {
        this.goods_logo = goods_logo;
    }

    public Long getPackage_stock() {
        return package_stock;
    }

    public void setPackage_stock(Long package_stock) {
        this.package_stock = package_stock;
    }

    public String getGoods_basic() {
        return goods_basic;
    }

    public void setGoods_basic(String goods_basic) {
        this.goods_basic = goods_basic;
    }

    public Long getSafe_stock() {
        return safe_stock;
    }

    public void setSafe_stock(Long safe_stock) {
        this.safe_stock = safe_stock;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }

    public String getGoods_basicnum() {
        return goods_basicnum;
    }

    public void setGoods_basicnum(String goods_basicnum) {
        this.goods_basicnum = goods_basicnum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the constructor reads by position, so a new field
        // must be added at the same position in both places, or every later field shifts.
        dest.writeString(this.goods_title);
        dest.writeString(this.goods_logo);
        // writeValue records a type tag, so a null Long round-trips as null; unboxing null for
        // writeLong would throw.
        dest.writeValue(this.package_stock);
        dest.writeString(this.goods_basic);
        dest.writeValue(this.safe_stock);
        dest.writeString(this.cate_id);
        dest.writeString(this.qrcode);
        dest.writeString(this.create_at);
        dest.writeValue(this.goodsId);
        dest.writeString(this.buy_price);
        dest.writeString(this.goods_basicnum);
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public GoodsInfo() {
    }

    protected GoodsInfo(Parcel in) {
        this.goods_title = in.readString();
        this.goods_logo = in.readString();
        // readValue returns Object, so the cast is needed; a null that was written comes back as
        // null.
        this.package_stock = (Long) in.readValue(Long.class.getClassLoader());
        this.goods_basic = in.readString();
        this.safe_stock = (Long) in.readValue(Long.class.getClassLoader());
        this.cate_id = in.readString();
        this.qrcode = in.readString();
        this.create_at = in.readString();
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.buy_price = in.readString();
        this.goods_basicnum = in.readString();
    }
}
