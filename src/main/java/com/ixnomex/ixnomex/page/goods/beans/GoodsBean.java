package com.ixnomex.ixnomex.page.goods.beans;

import com.ixnomex.ixnomex.page.goods.addgoods.GoodsDetailBean;

/**
 * data of a scanned goods QR URL (goods_id, goods_title, goods_basic, package_stock): the same
 * keys as the goods detail.
 */
public class GoodsBean extends GoodsDetailBean {
}
