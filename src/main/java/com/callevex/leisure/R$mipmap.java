/*
 * Maps each mipmap image resource name to the int ID that resource lookups take, with one public
 * static final constant per name and a private constructor, so the class serves only as a
 * namespace. Every value shares the 0x7f0c prefix, and the low 16 bits count up by one from 0x0000
 * in the same order as the names, which are sorted. The fields hold no state and need no setup or
 * call order, since each is fixed when the class is compiled.
 */
package com.callevex.leisure;

/**
 * In the Android resource ID layout 0xPPTTEEEE, the top byte 0x7f marks the app's own package. The
 * next byte, 0x0c, is the type shared by every field here, and the low 16 bits are the entry
 * index.
 */
public final class R$mipmap {
  /**
   * The first entry takes index 0. Each later field's index equals its position in the list,
   * counting from zero, with no gaps or repeats.
   */
  public static final int bg_card_chair = 0x7f0c0000;
  public static final int bg_chair = 0x7f0c0001;
  public static final int bg_lucky = 0x7f0c0002;
  public static final int bg_lucky_failed = 0x7f0c0003;
  public static final int bg_lucky_success = 0x7f0c0004;
  public static final int bg_my = 0x7f0c0005;
  public static final int bg_sign = 0x7f0c0006;
  public static final int bg_team = 0x7f0c0007;
  /**
   * default_head sits at index 8 because the eight bg_ names sort ahead of it, and the ic_ run
   * starts right after it at index 9.
   */
  public static final int default_head = 0x7f0c0008;
  public static final int ic_address2 = 0x7f0c0009;
  public static final int ic_anquan = 0x7f0c000a;
  public static final int ic_bendi = 0x7f0c000b;
  public static final int ic_bill_tiezi = 0x7f0c000c;
  public static final int ic_bill_xianjin = 0x7f0c000d;
  public static final int ic_bill_yaoqing_1 = 0x7f0c000e;
  public static final int ic_bill_yingbi = 0x7f0c000f;
  public static final int ic_camera = 0x7f0c0010;
  public static final int ic_check = 0x7f0c0011;
  /**
   * ic_check2 sorts before ic_check_on because the character 2 (0x32) is lower than the underscore
   * (0x5F).
   */
  public static final int ic_check2 = 0x7f0c0012;
  public static final int ic_check_on = 0x7f0c0013;
  public static final int ic_check_un = 0x7f0c0014;
  public static final int ic_check_un2 = 0x7f0c0015;
  public static final int ic_chengshi = 0x7f0c0016;
  public static final int ic_chongzhi = 0x7f0c0017;
  public static final int ic_chongzhi_1 = 0x7f0c0018;
  public static final int ic_close = 0x7f0c0019;
  public static final int ic_close2 = 0x7f0c001a;
  public static final int ic_comment2 = 0x7f0c001b;
  public static final int ic_daifahuo = 0x7f0c001c;
  public static final int ic_daifukuan = 0x7f0c001d;
  public static final int ic_daishouhuo = 0x7f0c001e;
  public static final int ic_dangqian = 0x7f0c001f;
  public static final int ic_diandian = 0x7f0c0020;
  public static final int ic_didi = 0x7f0c0021;
  public static final int ic_dingwei = 0x7f0c0022;
  public static final int ic_dingwei2 = 0x7f0c0023;
  public static final int ic_down = 0x7f0c0024;
  public static final int ic_fatie = 0x7f0c0025;
  public static final int ic_fenxiang = 0x7f0c0026;
  public static final int ic_gengduo = 0x7f0c0027;
  public static final int ic_gengduo_un = 0x7f0c0028;
  public static final int ic_gezi = 0x7f0c0029;
  public static final int ic_gezi_no = 0x7f0c002a;
  public static final int ic_gezi_vip_yes = 0x7f0c002b;
  public static final int ic_gezi_yes = 0x7f0c002c;
  public static final int ic_gonggao = 0x7f0c002d;
  public static final int ic_guanzhu = 0x7f0c002e;
  public static final int ic_hua = 0x7f0c002f;
  public static final int ic_hua_1 = 0x7f0c0030;
  public static final int ic_huangguan = 0x7f0c0031;
  public static final int ic_huiyuanka = 0x7f0c0032;
  public static final int ic_img_varify = 0x7f0c0033;
  public static final int ic_img_varify2 = 0x7f0c0034;
  public static final int ic_img_varify3 = 0x7f0c0035;
  public static final int ic_insure = 0x7f0c0036;
  public static final int ic_invite_btn = 0x7f0c0037;
  public static final int ic_jin = 0x7f0c0038;
  public static final int ic_juanzhou = 0x7f0c0039;
  public static final int ic_juanzhou_1 = 0x7f0c003a;
  public static final int ic_juanzhou_2 = 0x7f0c003b;
  public static final int ic_ku = 0x7f0c003c;
  /**
   * As a worked example, ic_launcher is 0x7f0c003d. Since 0x3d is 61, it is the 62nd field,
   * matching the 61 names listed above it.
   */
  public static final int ic_launcher = 0x7f0c003d;
  public static final int ic_launcher_round = 0x7f0c003e;
  public static final int ic_liaoba = 0x7f0c003f;
  public static final int ic_liaoba_1 = 0x7f0c0040;
  public static final int ic_list_h = 0x7f0c0041;
  public static final int ic_list_v = 0x7f0c0042;
  public static final int ic_liushui = 0x7f0c0043;
  public static final int ic_live = 0x7f0c0044;
  public static final int ic_lucky_btn = 0x7f0c0045;
  public static final int ic_mall_shop = 0x7f0c0046;
  public static final int ic_mima = 0x7f0c0047;
  public static final int ic_mima2 = 0x7f0c0048;
  public static final int ic_more = 0x7f0c0049;
  public static final int ic_next = 0x7f0c004a;
  public static final int ic_next2 = 0x7f0c004b;
  public static final int ic_notice = 0x7f0c004c;
  /**
   * The failed and success variants end up adjacent because of name order, not because of any
   * grouping the IDs encode.
   */
  public static final int ic_pay_failed = 0x7f0c004d;
  public static final int ic_pay_success = 0x7f0c004e;
  public static final int ic_pinglun = 0x7f0c004f;
  public static final int ic_pinlun_1 = 0x7f0c0050;
  public static final int ic_qianbao = 0x7f0c0051;
  public static final int ic_qiandao = 0x7f0c0052;
  public static final int ic_qq = 0x7f0c0053;
  public static final int ic_quan = 0x7f0c0054;
  public static final int ic_radio = 0x7f0c0055;
  public static final int ic_radio_un = 0x7f0c0056;
  public static final int ic_region = 0x7f0c0057;
  public static final int ic_ruzhu = 0x7f0c0058;
  public static final int ic_saoma = 0x7f0c0059;
  public static final int ic_search = 0x7f0c005a;
  public static final int ic_shang = 0x7f0c005b;
  public static final int ic_shangjia = 0x7f0c005c;
  public static final int ic_shiming = 0x7f0c005d;
  public static final int ic_shop_car = 0x7f0c005e;
  public static final int ic_shop_custom = 0x7f0c005f;
  public static final int ic_shop_follow = 0x7f0c0060;
  public static final int ic_shop_follow_un = 0x7f0c0061;
  public static final int ic_shop_share = 0x7f0c0062;
  public static final int ic_shouji = 0x7f0c0063;
  public static final int ic_shouji2 = 0x7f0c0064;
  public static final int ic_shoukuan = 0x7f0c0065;
  public static final int ic_shouxia = 0x7f0c0066;
  public static final int ic_shouye = 0x7f0c0067;
  public static final int ic_shouye_1 = 0x7f0c0068;
  public static final int ic_sign = 0x7f0c0069;
  public static final int ic_sign_finish = 0x7f0c006a;
  public static final int ic_sign_kuang = 0x7f0c006b;
  public static final int ic_sign_moeny = 0x7f0c006c;
  public static final int ic_sign_moeny2 = 0x7f0c006d;
  public static final int ic_sign_yes = 0x7f0c006e;
  /**
   * ic_splash has index 0x6f, which is 111, so it is the 112th entry.
   */
  public static final int ic_splash = 0x7f0c006f;
  /**
   * ic_switch_off takes 0x70 and ic_switch_on takes 0x71 because "off" sorts before "on".
   */
  public static final int ic_switch_off = 0x7f0c0070;
  public static final int ic_switch_on = 0x7f0c0071;
  public static final int ic_take_out = 0x7f0c0072;
  public static final int ic_tiezi = 0x7f0c0073;
  public static final int ic_tong = 0x7f0c0074;
  public static final int ic_tuandui = 0x7f0c0075;
  public static final int ic_tuikuan = 0x7f0c0076;
  public static final int ic_vip = 0x7f0c0077;
  public static final int ic_vip_hui = 0x7f0c0078;
  public static final int ic_vip_xuan = 0x7f0c0079;
  public static final int ic_weixin = 0x7f0c007a;
  public static final int ic_wenhao = 0x7f0c007b;
  public static final int ic_wode = 0x7f0c007c;
  public static final int ic_wode_1 = 0x7f0c007d;
  public static final int ic_wx = 0x7f0c007e;
  public static final int ic_wx_friend = 0x7f0c007f;
  public static final int ic_xia = 0x7f0c0080;
  public static final int ic_xiaoxi = 0x7f0c0081;
  public static final int ic_xuexi = 0x7f0c0082;
  public static final int ic_yaoqing = 0x7f0c0083;
  public static final int ic_yigou = 0x7f0c0084;
  public static final int ic_yin = 0x7f0c0085;
  public static final int ic_yl = 0x7f0c0086;
  public static final int ic_zan = 0x7f0c0087;
  public static final int ic_zan_l = 0x7f0c0088;
  public static final int ic_zan_l_1 = 0x7f0c0089;
  public static final int ic_zfb = 0x7f0c008a;
  public static final int ic_zhangdan = 0x7f0c008b;
  public static final int ic_zhognjiangjilu = 0x7f0c008c;
  /**
   * ic_zhongjiangjilu_bottom precedes ic_zhongjiangjilubg because the underscore (0x5F) is lower
   * than b (0x62) at the first differing character.
   */
  public static final int ic_zhongjiangjilu_bottom = 0x7f0c008d;
  public static final int ic_zhongjiangjilubg = 0x7f0c008e;
  public static final int ic_zhuan = 0x7f0c008f;
  /**
   * icon_back follows every ic_ field because, after the shared "ic", the underscore sorts below
   * o, so the whole ic_ run comes first.
   */
  public static final int icon_back = 0x7f0c0090;
  public static final int icon_back2 = 0x7f0c0091;
  public static final int logo = 0x7f0c0092;
  public static final int oc_scroll_jiao = 0x7f0c0093;
  public static final int od_back = 0x7f0c0094;
  public static final int od_close = 0x7f0c0095;
  public static final int od_def = 0x7f0c0096;
  public static final int od_image_load_error = 0x7f0c0097;
  public static final int od_information_close = 0x7f0c0098;
  public static final int od_mute = 0x7f0c0099;
  public static final int od_voiced = 0x7f0c009a;
  public static final int oset_close = 0x7f0c009b;
  public static final int oset_daily_mission = 0x7f0c009c;
  public static final int oset_def = 0x7f0c009d;
  public static final int oset_extreme_speed_mission = 0x7f0c009e;
  public static final int oset_information_close = 0x7f0c009f;
  public static final int oset_timeover_img = 0x7f0c00a0;
  /**
   * The wbcf_ group holds the last thirteen indices, 0xa1 through 0xad, since w is the highest
   * leading letter among these names.
   */
  public static final int wbcf_back = 0x7f0c00a1;
  public static final int wbcf_change_camera_facing = 0x7f0c00a2;
  public static final int wbcf_custom_auth_image = 0x7f0c00a3;
  public static final int wbcf_custom_result_fail_icon = 0x7f0c00a4;
  public static final int wbcf_custom_result_success_icon = 0x7f0c00a5;
  public static final int wbcf_protocal_black = 0x7f0c00a6;
  public static final int wbcf_protocal_white = 0x7f0c00a7;
  public static final int wbcf_protocol_checked = 0x7f0c00a8;
  public static final int wbcf_protocol_uncheck = 0x7f0c00a9;
  public static final int wbcf_verify_fail = 0x7f0c00aa;
  public static final int wbcf_verify_fail_white = 0x7f0c00ab;
  public static final int wbcf_verify_success = 0x7f0c00ac;
  /**
   * The last field is at index 0xad, which is 173, so the class holds 174 mipmap IDs. A further
   * entry that kept this consecutive sequence would take 0xae.
   */
  public static final int wbcf_verify_success_white = 0x7f0c00ad;

  /**
   * The private constructor blocks instances. Because the fields are static final ints set from
   * constant expressions, Java treats them as compile-time constants and inlines them into the
   * classes that read them. A changed value therefore only reaches those classes after they are
   * recompiled.
   */
  private R$mipmap() {}
}
