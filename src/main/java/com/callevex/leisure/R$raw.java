/*
 * Maps each raw resource name to its int ID. All IDs share the 0x7f0d type prefix, with indices
 * counting up from zero in name order.
 */
package com.callevex.leisure;

public final class R$raw {
  public static final int beauty = 0x7f0d0000;

  public static final int ksad_detail_loading_amin_new = 0x7f0d0001;

  public static final int video_login = 0x7f0d0002;

  public static final int wbcf_blinking = 0x7f0d0003;

  public static final int wbcf_good = 0x7f0d0004;

  public static final int wbcf_keep_face_in = 0x7f0d0005;

  public static final int wbcf_open_mouth = 0x7f0d0006;

  public static final int wbcf_shake_head = 0x7f0d0007;

  /**
   * Index 8 is last, giving nine entries.
   */
  public static final int zxing_beep = 0x7f0d0008;

  private R$raw() {}
}
