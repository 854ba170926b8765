/*
 * Bridges native game code to the purchase SDK and to Android dialogs through static state and a
 * Handler. sdk_init must run first: it binds context to PlaneActivity.activity, creates the
 * PayHandler and the IAPListener, then sets up the Purchase singleton. Native calls such as
 * sendSms, openUrl and exitGame store their argument in a static field and post a message.
 * PayHandler then shows a confirmation dialog, places an order, or shows the exit dialog. Payment
 * outcomes return to native code through GetSmsResult with the stored chargeSMSId, so a second
 * sendSms before a result arrives changes the id that result is reported under.
 */
package com.tellabex.aiwan.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tellabex.plane1009.YDMM2.PlaneActivity.PlaneActivity;
import com.tellabex.plane1009.YDMM2.PlaneActivity.R;

import java.lang.ref.WeakReference;

import mm.purchasesdk.Purchase;

public class SdkManager
{
  public static final int MSG_TYPE_EXIT_GAME = 2;
  public static final int MSG_TYPE_OPEN_URL = 1;
  public static final int MSG_TYPE_SEND_SMS = 0;
  /**
   * Null until sdk_init runs; every dialog and order call uses it.
   */
  public static Context context = null;
  private static IAPListener mListener;

  public static Purchase purchase;
  /**
   * Index into SmsInfo's tables for the current charge; -1 until sendSms sets it, and read again
   * when the result comes back.
   */
  public static int chargeSMSId = -1;
  public static int smsRet = -1;
  public static int curTime = 0;
  public static Handler handler = null;
  public static int url_open_type = 0;

  public static void sdk_init()
  {
    context = PlaneActivity.activity;

    // PayHandler uses the implicit Handler constructor, so its messages run on the looper of the
    // thread that calls sdk_init.
    handler = new PayHandler((PlaneActivity)context);
    // 初始化IAPHandler对象，以便于接收计费结果
    IAPHandler iapHandler = new IAPHandler((Activity)context);
    // 初始化计费回调监听
    mListener = new IAPListener(context, iapHandler);
    purchase = Purchase.getInstance();
    try {
      // Each step catches its own exception, so a failure in setAppInfo does not stop init from
      // being attempted.
      purchase.setAppInfo(SmsInfo.APPID, SmsInfo.APPKEY);
    }
    catch (Exception e1) {
      e1.printStackTrace();
    }
    // 初始化计费代码
    try {
      purchase.init(context, mListener);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void checkFees() {
    // Orders the paycode for chargeSMSId with quantity 1; the outcome arrives later in
    // mListener.onBillingFinish.
    purchase.order(context, SmsInfo.SmsCode[chargeSMSId], 1, "0", true, mListener);
  }

  public static String getBillingIndex(int at)
  {
    return SmsInfo.SmsCode[at];
  }

  public static native void GetSmsResult(int smsId, int result);

  public static void openUrl()
  {
  }

  public static void exitGameDialog() {
    // The Button exists only to read the app_name string into the title; setCancelable(false)
    // stops the back key from dismissing the dialog.
    AlertDialog.Builder ab = new AlertDialog.Builder(context);
    ab.setIcon(R.drawable.icon);
    Button button = new Button(context);
    button.setText(R.string.app_name);

    ab.setTitle("退出" + button.getText().toString() + "?");
    ab.setPositiveButton("确定", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {
        // The native callback runs before System.exit so it completes while the process is still
        // alive.
        SdkManager.exitGameCallBack();
        System.exit(0);
      }
    });
    ab.setNegativeButton("取消", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int whichButton) {
      }
    });
    ab.create();
    ab.setCancelable(false);
    ab.show();
  }

  public static native void exitGameCallBack();

  public static void onPaySuccess() {
    // 1 and -1 match SmsInfo.smsResultSucc and smsResultFailed.
    GetSmsResult(chargeSMSId, 1);
  }

  public static void onPayFailure() {
    GetSmsResult(chargeSMSId, -1);
  }

  public static void showMySMSDialog() {
    // Neither the back key nor a touch outside closes this dialog, so the player must press ok,
    // which places the order, or close, which reports a failure.
    final Dialog dialog = new Dialog(context, R.style.CustomDialog);
    dialog.setContentView(R.layout.aw_dialog);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    int id = SdkManager.chargeSMSId;
    TextView tv = dialog.findViewById(R.id.title);
    tv.setText(SmsInfo.SmsName[id]);
    tv = dialog.findViewById(R.id.content);
    tv.setText(SmsInfo.SmsDISC[id]);
    View view = dialog.findViewById(R.id.root);
    // One background per charge id, indexed by chargeSMSId; every entry is the same drawable.
    int imgs[] = {R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,
    		R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,
    		R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,
    		R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,
    		R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,
    		R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01,R.drawable.aw_sms_bg_01};
    view.setBackgroundResource(imgs[id]);

    view = dialog.findViewById(R.id.ok);
    view.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        SdkManager.checkFees();
        dialog.cancel();
      }
    });
    view = dialog.findViewById(R.id.close);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        SdkManager.onPayFailure();
        dialog.cancel();
      }
    });
    dialog.show();
  }

  static void checkFeesDialog() {
    // Charges flagged in SmsInfo.isShowMyDialog get the custom confirmation first; the others are
    // ordered at once. For example, id 0 shows the dialog and id 2 goes straight to checkFees.
    if (SmsInfo.isShowMyDialog[chargeSMSId])
      showMySMSDialog();
    else
      checkFees();
  }

  public static void exitGame() {
    // Posted rather than shown directly so the dialog is built on the handler's thread.
    Message msg = new Message();
    msg.what = MSG_TYPE_EXIT_GAME;
    handler.sendMessage(msg);
  }

  static public class PayHandler extends Handler
  {
    WeakReference<PlaneActivity> mActivity;

    PayHandler(PlaneActivity activity)
    {
      this.mActivity = new WeakReference<PlaneActivity>(activity);
    }

    public void handleMessage(Message msg)
    {
      switch (msg.what) {
      case MSG_TYPE_SEND_SMS:
        SdkManager.checkFeesDialog();
        break;
      case MSG_TYPE_OPEN_URL:
        SdkManager.openUrl();
        break;
      case MSG_TYPE_EXIT_GAME:
        SdkManager.exitGameDialog();

      }
    }
  }

  public static void openUrl(int type)
  {
    Message msg = new Message();
    // The type is kept in a static field because the message carries only the what code.
    url_open_type = type;
    msg.what = MSG_TYPE_OPEN_URL;
    handler.sendMessage(msg);
  }

  public static void GetCurBjTime()
  {
    new TimeThread().start();
  }

  public static void SetCurBjTime(int time)
  {
    // Stored value is what CocosGetCurBjTime returns; it stays 0 until this is called.
    curTime = time;
  }

  public static int CocosGetCurBjTime() {
    return curTime;
  }
  public static int GetMusicEnabled() {
		
		return 1;
	}
  public static int sendSms(int chargeId){
	  Message msg = new Message();
	    msg.what = MSG_TYPE_SEND_SMS;
	    // The id is stored before posting so checkFeesDialog reads it. The method returns 1 at
	    // once, before the player or the SDK answers; the real outcome arrives later through
	    // GetSmsResult.
	    chargeSMSId = chargeId;
	    handler.sendMessage(msg);
	    
	    return 1;
  }
}
