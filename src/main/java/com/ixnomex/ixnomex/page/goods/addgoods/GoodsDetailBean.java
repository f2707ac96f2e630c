/*
 * Holds one goods record from the goods-detail request, which the presenter hands to the view in
 * onSuccessGetGoodsDetail. The class only stores values; it does no parsing, conversion or
 * validation. Field names keep the underscore form used by the request data, so renaming a field
 * or accessor can break the mapping to that data.
 */
package com.ixnomex.ixnomex.page.goods.addgoods;

/**.get goods detail bean
 */

public class GoodsDetailBean {

    /**
     * Numeric fields are boxed Long, so any field never set reads back as null, not 0. Code that
     * unboxes them into long must check for null first.
     */
    private Long goods_id;
    /**
     * The category id is a String while goods_id is a Long, so comparing the two ids needs an
     * explicit conversion.
     */
    private String cate_id;
    private Long is_code;
    private String goods_title;
    private String goods_content;
    private String goods_logo;
    private String goods_desc;
    private Long package_stock;
    private Long package_sale;
    private Long favorite_num;
    private Long sort;
    private Long status;
    private Long is_deleted;
    /**
     * The creation time is kept as raw text, and no date parsing or time-zone handling happens
     * here.
     */
    private String create_at;
    private String goods_basic;
    /**
     * Same value type as goods_basic, stored separately; nothing in this class relates the two.
     */
    private String goods_zbasic;
    private String goods_code;
    private Long goods_basicnum;
    private Long inputer;
    private String qrcode;
    /**
     * The purchase price stays a String, so no rounding, currency or number format is applied by
     * this class.
     */
    private String buy_price;
    private String remark;
    /**
     * Shares its name with the brCode argument of IModel.getGoodsDetail, which the presenter's
     * call passes as null.
     */
    private String br_code;
    private Long safe_stock;
    /**
     * The field keeps this exact spelling in its name and accessors, so a rename would change the
     * key it maps to.
     */
    private String supplider_name;
    private Long uid;
    private String cate_title;

    /**
     * All accessors below read or write their field directly. They do no copying or null checks,
     * and a setter accepts null.
     */
    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public Long getIs_code() {
        return is_code;
    }

    public void setIs_code(Long is_code) {
        this.is_code = is_code;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public void setGoods_content(String goods_content) {
        this.goods_content = goods_content;
    }

    public String getGoods_logo() {
        return goods_logo;
    }

    public void setGoods_logo(String goods_logo) {
        this.goods_logo = goods_logo;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public Long getPackage_stock() {
        return package_stock;
    }

    public void setPackage_stock(Long package_stock) {
        this.package_stock = package_stock;
    }

    public Long getPackage_sale() {
        return package_sale;
    }

    public void setPackage_sale(Long package_sale) {
        this.package_sale = package_sale;
    }

    public Long getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(Long favorite_num) {
        this.favorite_num = favorite_num;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getGoods_basic() {
        return goods_basic;
    }

    public void setGoods_basic(String goods_basic) {
        this.goods_basic = goods_basic;
    }

    public String getGoods_zbasic() {
        return goods_zbasic;
    }

    public void setGoods_zbasic(String goods_zbasic) {
        this.goods_zbasic = goods_zbasic;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public Long getGoods_basicnum() {
        return goods_basicnum;
    }

    public void setGoods_basicnum(Long goods_basicnum) {
        this.goods_basicnum = goods_basicnum;
    }

    public Long getInputer() {
        return inputer;
    }

    public void setInputer(Long inputer) {
        this.inputer = inputer;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBr_code() {
        return br_code;
    }

    public void setBr_code(String br_code) {
        this.br_code = br_code;
    }

    public Long getSafe_stock() {
        return safe_stock;
    }

    public void setSafe_stock(Long safe_stock) {
        this.safe_stock = safe_stock;
    }

    public String getSupplider_name() {
        return supplider_name;
    }

    public void setSupplider_name(String supplider_name) {
        this.supplider_name = supplider_name;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getCate_title() {
        return cate_title;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }
}
