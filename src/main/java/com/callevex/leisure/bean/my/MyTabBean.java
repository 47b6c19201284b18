/*
 * Builds a list of menu entries, each holding an id, an image resource and a name, in a fixed
 * insertion order; one extra entry is appended only when a config check passes.
 */
package com.callevex.leisure.bean.my;

import com.callevex.leisure.R;
import com.callevex.leisure.bean.ConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class MyTabBean {

  public int id;
  public int imgId;
  public String name;

  /**
   * Private factory used by getDatasService; it creates a fresh instance and leaves the receiver
   * untouched, so any instance can act as the builder.
   */
  private MyTabBean getItem(int id, int imgId, String name) {
    MyTabBean item = new MyTabBean();
    item.setId(id);
    item.setImgId(imgId);
    item.setName(name);
    return item;
  }

  /**
   * Ids do not follow list order and skip 5 and 7, so callers should match entries by id, not by
   * position. The list has 10 entries, or 11 with id 10 last when showJumpApp() returns true.
   */
  public List<MyTabBean> getDatasService() {
    List<MyTabBean> list = new ArrayList<>();
    list.add(getItem(1, R.mipmap.my_img_tuandui, "我的团队"));
    list.add(getItem(13, R.mipmap.my_ic_shiming, "实名认证"));
    list.add(getItem(4, R.mipmap.my_ic_yaoqing, "邀请"));
    list.add(getItem(3, R.mipmap.my_ic_Flowingwater, "流水记录"));
    list.add(getItem(6, R.mipmap.my_ic_fuwushang, "服务商"));
    list.add(getItem(8, R.mipmap.my_ic_zhuanxd, "闲豆转XD"));
    list.add(getItem(9, R.mipmap.my_img_juanzhou, "我的卷轴"));
    list.add(getItem(11, R.mipmap.my_ic_vipchongzhi, "VIP充值"));
    list.add(getItem(12, R.mipmap.my_img_shouzhang, "收款账号"));
    list.add(getItem(2, R.mipmap.my_ic_anquan, "安全中心"));
    if (ConfigInfo.getInstance().showJumpApp()) {
      list.add(getItem(10, R.mipmap.my_ic_otc, "OTC交易"));
    }
    return list;
  }

  public int getId() {
    return id;
  }

  public int getImgId() {
    return imgId;
  }

  public String getName() {
    return name;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImgId(int imgId) {
    this.imgId = imgId;
  }

  public void setName(String name) {
    this.name = name;
  }


}
