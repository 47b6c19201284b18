/*
 * Category record holding an id and a display name, read through getters only.
 */
package com.callevex.leisure.bean.goods;

/**
 * A first-level goods category; its id is the goodsType of the goods list.
 */
public class GoodsClassifyBean {
    private String id;
    private String goodsName;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
