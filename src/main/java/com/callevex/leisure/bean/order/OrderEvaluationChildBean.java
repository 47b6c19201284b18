/*
 * Holds one goods' evaluation: the goods ID, the text, an image path and a float level, all kept
 * with plain accessors.
 */
package com.callevex.leisure.bean.order;

import java.io.Serializable;

public class OrderEvaluationChildBean implements Serializable {
    private String content;
    private String goodsId;
    private String imgPath;
    /**
     * Stored exactly as given, since neither the setter nor the constructor checks its range.
     */
    private float level;

    public String getContent() {
        return content;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public float getLevel() {
        return level;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLevel(float level) {
        this.level = level;
    }
}
