/*
 * Stand-in for the carrier billing SDK (mm.purchasesdk), which no registry serves. It bills
 * nothing: every order answers unpaid, unless a test's own call to setPaid(true) makes it answer
 * paid. Its codes and texts are its own.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase
{
  public static final int INIT_OK = 100;
  public static final int ORDER_OK = 102;
  public static final int ORDER_UNPAID = 401;

  private static Purchase instance = null;
  private static boolean paid = false;

  private int orders = 0;

  public static Purchase getInstance()
  {
    if (instance == null) {
      instance = new Purchase();
    }
    return instance;
  }

  public static void setPaid(boolean isPaid)
  {
    paid = isPaid;
  }

  public static String getReason(int code)
  {
    switch (code) {
    case INIT_OK:
      return "初始化成功";
    case ORDER_OK:
      return "订购成功";
    case ORDER_UNPAID:
      return "未付费";
    default:
      return "未知结果" + code;
    }
  }

  /**
   * Does nothing in this stub, so any app id and key are accepted; the carrier SDK keeps them for
   * its later init and orders.
   */
  public void setAppInfo(String appId, String appKey)
  {
  }

  public void init(Context context, OnPurchaseListener listener)
  {
    listener.onInitFinish(INIT_OK);
  }

  public void order(Context context, String payCode, int count, String userData, boolean flag, OnPurchaseListener listener)
  {
    if (!paid) {
      listener.onBillingFinish(ORDER_UNPAID, null);
      return;
    }
    this.orders++;
    HashMap<String, String> info = new HashMap<String, String>();
    info.put("Paycode", payCode);
    info.put("OrderId", "ORDER" + this.orders);
    info.put("TradeID", "TRADE" + this.orders);
    listener.onBillingFinish(ORDER_OK, info);
  }
}
