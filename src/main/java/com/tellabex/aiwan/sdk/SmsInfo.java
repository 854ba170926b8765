/*
 * Static tables for the purchase flow, all indexed by the charge id that SdkManager.sendSms
 * stores. SmsCode supplies the paycode for each order. SmsName and SmsDISC fill the title and text
 * of the confirmation dialog, and isShowMyDialog decides whether that dialog appears before
 * ordering. APPID and APPKEY are passed to Purchase.setAppInfo during sdk_init.
 */
package com.tellabex.aiwan.sdk;

public class SmsInfo
{
  public static final String APPID = "YOUR_APP_ID";
  public static final String APPKEY = "YOUR_APP_KEY";
  /**
   * These match the values SdkManager passes to GetSmsResult: 1 on success and -1 on failure.
   */
  public static final int smsResultCancel = 0;
  public static final int smsResultFailed = -1;
  public static final int smsResultSucc = 1;
  public static final String SmsCode[] = { "YOUR_PAYCODE_01", "YOUR_PAYCODE_02", "YOUR_PAYCODE_03", "YOUR_PAYCODE_04", "YOUR_PAYCODE_05", "YOUR_PAYCODE_06", "YOUR_PAYCODE_07", "YOUR_PAYCODE_08", "YOUR_PAYCODE_09", "YOUR_PAYCODE_10", "YOUR_PAYCODE_11", "YOUR_PAYCODE_12" };

  /**
   * Entries line up by index with SmsCode and SmsDISC; index 0's name heads the dialog for
   * SmsCode[0].
   */
  public static final String SmsName[] = { "注册激活", "解锁关卡", "新手礼包", "死亡复活", "能量炮礼包", "防御罩礼包", "超级大礼包", "金币大礼包", "豪气大礼包", "欢乐大礼包", "毁灭礼包", "解锁无尽模式" };

  public static final String SmsDISC[] = { "继续后续精彩剧情，赶紧注册吧，只需1.0元，即可畅玩后续关卡，是否注册？", "开启所有关卡，只需2.0元，是否解锁？", "新手礼包", "死亡复活", "能量炮礼包", "防御罩礼包", "超级大礼包", "金币大礼包", "豪气大礼包", "欢乐大礼包", "毁灭礼包", "解锁后可以无限刷怪，只需2.0元，是否购买" };
  /**
   * Entries default to false; the static block sets ids 0, 1 and 11 to 16, so only those charges
   * show the custom dialog.
   */
  public static final boolean isShowMyDialog[] = new boolean[17];
  public static final String SmsSucc[] = { "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功", "您已购买成功" };

  /**
   * Every entry except index 0 is set true in the static block below.
   */
  public static final boolean SmsTIPS[] = new boolean[34];

  /**
   * Runs once when the class loads, before any lookup by SdkManager reads these flags.
   */
  static
  {
    isShowMyDialog[0] = true;
    isShowMyDialog[1] = true;
    isShowMyDialog[11] = true;
    isShowMyDialog[12] = true;
    isShowMyDialog[13] = true;
    isShowMyDialog[14] = true;
    isShowMyDialog[15] = true;
    isShowMyDialog[16] = true;

    SmsTIPS[1] = true;
    SmsTIPS[2] = true;
    SmsTIPS[3] = true;
    SmsTIPS[4] = true;
    SmsTIPS[5] = true;
    SmsTIPS[6] = true;
    SmsTIPS[7] = true;
    SmsTIPS[8] = true;
    SmsTIPS[9] = true;
    SmsTIPS[10] = true;
    SmsTIPS[11] = true;
    SmsTIPS[12] = true;
    SmsTIPS[13] = true;
    SmsTIPS[14] = true;
    SmsTIPS[15] = true;
    SmsTIPS[16] = true;
    SmsTIPS[17] = true;
    SmsTIPS[18] = true;
    SmsTIPS[19] = true;
    SmsTIPS[20] = true;
    SmsTIPS[21] = true;
    SmsTIPS[22] = true;
    SmsTIPS[23] = true;
    SmsTIPS[24] = true;
    SmsTIPS[25] = true;
    SmsTIPS[26] = true;
    SmsTIPS[27] = true;
    SmsTIPS[28] = true;
    SmsTIPS[29] = true;
    SmsTIPS[30] = true;
    SmsTIPS[31] = true;
    SmsTIPS[32] = true;
    SmsTIPS[33] = true;
  }
}
