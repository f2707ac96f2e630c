/*
 * Holds one row of the stock table. ExcelFragment turns nine of these fields into table cells, in
 * the order goods_title, goods_basic, buy_price, sjy_count, stock_counts, outstock_counts,
 * jy_count, total, remark. It also keeps the whole bean, so a tapped row can give back its
 * goods_id.
 */
package com.ixnomex.ixnomex.page.excel;

public class ExcelDataBean {
    private String goods_title;
    private String goods_basic;
    /**
     * Kept as a String and shown unchanged, so the table applies no number formatting to it.
     */
    private String buy_price;
    private int package_stock;
    /**
     * Sent as the "goodsId" string extra to AddNewGoodsActvitiy when the row is tapped.
     */
    private int goods_id;
    /**
     * A null or empty remark becomes an empty cell.
     */
    private String remark;
    private int uid;
    /**
     * The int counts become text by concatenation, so a zero shows as "0" rather than as an empty
     * cell.
     */
    private int sjy_count;
    private int outstock_counts;
    private int jy_count;
    private int stock_counts;
    /**
     * Shown as given; unlike remark, it is not checked for emptiness.
     */
    private String total;

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_basic() {
        return goods_basic;
    }

    public void setGoods_basic(String goods_basic) {
        this.goods_basic = goods_basic;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }

    public int getPackage_stock() {
        return package_stock;
    }

    public void setPackage_stock(int package_stock) {
        this.package_stock = package_stock;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getOutstock_counts() {
        return outstock_counts;
    }

    public void setOutstock_counts(int outstock_counts) {
        this.outstock_counts = outstock_counts;
    }

    public int getJy_count() {
        return jy_count;
    }

    public void setJy_count(int jy_count) {
        this.jy_count = jy_count;
    }

    public int getSjy_count() {
        return sjy_count;
    }

    public void setSjy_count(int sjy_count) {
        this.sjy_count = sjy_count;
    }

    public int getStock_counts() {
        return stock_counts;
    }

    public void setStock_counts(int stock_counts) {
        this.stock_counts = stock_counts;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
