/*
 * Receives the purchase SDK's callbacks for init, billing, query and unsubscribe, builds a
 * readable result string from each status code, and passes outcomes back to the game. Init results
 * are posted as message 10000 to the IAPHandler given at construction. Billing outcomes go to
 * SdkManager.onPaySuccess or onPayFailure, which forward the current charge id to native code. The
 * billing, query and unsubscribe callbacks all close the PlaneActivity progress dialog, so the
 * Context passed in must be that activity.
 */
package com.tellabex.aiwan.sdk;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.tellabex.plane1009.YDMM2.PlaneActivity.PlaneActivity;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener
implements OnPurchaseListener
{
  private final String TAG = "IAPListener";

  private PlaneActivity context = null;

  private IAPHandler iapHandler = null;

  public IAPListener(Context context, IAPHandler iapHandler)
  {
    // The cast throws ClassCastException unless the context is a PlaneActivity; later callbacks
    // need that type for dismissProgressDialog.
    this.context = (PlaneActivity)context;
    this.iapHandler = iapHandler;
  }

  /**
   * The download and apply hooks are required by OnPurchaseListener but have no work to do here.
   */
  public void onAfterApply()
  {
  }

  public void onAfterDownload()
  {
  }

  public void onBeforeApply()
  {
  }

  public void onBeforeDownload()
  {
  }

  public void onBillingFinish(int code, HashMap info)
  {
    Log.d(TAG, "billing finish, status code = " + code);
    String result = "订购结果：订购成功";
    this.iapHandler.obtainMessage(10001);
    // Codes 102, 104 and 1001 all count as a successful purchase; every other code reports failure
    // with the SDK's reason text.
    if ((code == 102) || (code == 104) || (code == 1001)) {
      // Each optional field is appended only when present and not blank, e.g. OrderId "A1" adds
      // ",OrderID ： A1"; a null map leaves only the success text.
      if (info != null)
      {
        String leftDay = (String)info.get("LeftDay");
        if ((leftDay != null) && (leftDay.trim().length() != 0)) {
          result = result + ",剩余时间 ： " + leftDay;
        }
        String orderId = (String)info.get("OrderId");
        if ((orderId != null) && (orderId.trim().length() != 0)) {
          result = result + ",OrderID ： " + orderId;
        }
        String payCode = (String)info.get("Paycode");
        if ((payCode != null) && (payCode.trim().length() != 0)) {
          result = result + ",Paycode:" + payCode;
        }
        String tradeId = (String)info.get("TradeID");
        if ((tradeId != null) && (tradeId.trim().length() != 0)) {
          result = result + ",tradeID:" + tradeId;
        }
        String orderType = (String)info.get("OrderType");
        if ((orderType != null) && (orderType.trim().length() != 0)) {
          result = result + ",ORDERTYPE:" + orderType;
        }
      }
      // Success is reported whatever fields were found; the built text itself goes only to
      // standard output.
      SdkManager.onPaySuccess();
    }
    else
    {
      result = "订购结果：" + Purchase.getReason(code);
      SdkManager.onPayFailure();
    }
    // Runs after both branches, so the progress dialog closes whether the purchase succeeded or
    // failed.
    this.context.dismissProgressDialog();
    System.out.println(result);
  }

  public void onInitFinish(int code)
  {
    Log.d(TAG, "Init finish, status code = " + code);
    // Only the init result is actually delivered: the text rides in message.obj, and sendToTarget
    // queues it for iapHandler.
    Message message = this.iapHandler.obtainMessage(10000);
    String result = "初始化结果：" + Purchase.getReason(code);
    message.obj = result;
    message.sendToTarget();
  }

  public void onQueryFinish(int code, HashMap info)
  {
    Log.d(TAG, "license finish, status code = " + code);
    this.iapHandler.obtainMessage(10002);
    String result = "查询成功,该商品已购买";
    // Only code 101 means already purchased; this branch reads info directly, so it needs a
    // non-null map.
    if (code == 101)
    {
      String leftDay = (String)info.get("LeftDay");
      if ((leftDay != null) && (leftDay.trim().length() != 0)) {
        result = result + ",剩余时间 ： " + leftDay;
      }
      String orderId = (String)info.get("OrderId");
      if ((orderId != null) && (orderId.trim().length() != 0)) {
        result = result + ",OrderID ： " + orderId;
      }
      String payCode = (String)info.get("Paycode");
      if ((payCode != null) && (payCode.trim().length() != 0)) {
        result = result + ",Paycode:" + payCode;
      }
    }
    else
    {
      result = "查询结果：" + Purchase.getReason(code);
    }
    System.out.println(result);
    this.context.dismissProgressDialog();
  }

  public void onUnsubscribeFinish(int code)
  {
    // The unsubscribe result is only printed; it is not forwarded to native code.
    String result = "退订结果：" + Purchase.getReason(code);
    System.out.println(result);
    this.context.dismissProgressDialog();
  }
}
