/*
 * Drives the game's SDK flows under Robolectric and checks them through toasts, dialogs and
 * captured standard output. Each test starts from a set-up PlaneActivity with System.out
 * redirected into a buffer, and the SDK's results, such as order texts and GetSmsResult lines, are
 * asserted as substrings of that buffer. Purchase answers unpaid unless setPaid(true) is called, a
 * static switch that restore clears. The network time tests point TimeThread.url at a one-shot
 * local socket server or at a freed port.
 */
package com.tellabex.plane1009.YDMM2.PlaneActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.tellabex.aiwan.sdk.IAPHandler;
import com.tellabex.aiwan.sdk.IAPListener;
import com.tellabex.aiwan.sdk.SdkManager;
import com.tellabex.aiwan.sdk.SmsInfo;
import com.tellabex.aiwan.sdk.TimeThread;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs as the engine starts them: PlaneActivity started, then SdkManager's static calls. */
@RunWith(RobolectricTestRunner.class)
public class PlaneActivityTest
{
  /**
   * Kept so restore can put the real stream back and tests can still write to the console while
   * out is captured.
   */
  private final PrintStream console = System.out;
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private PlaneActivity activity;

  @Before
  public void start()
  {
    // Autoflush makes each println reach out at once, so printed() sees everything written before
    // an assertion.
    System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    // setup runs onCreate, which sets PlaneActivity.activity and calls sdk_init; idle then runs
    // whatever that posted to the main looper.
    activity = Robolectric.buildActivity(PlaneActivity.class).setup().get();
    idle();
  }

  @After
  public void restore()
  {
    System.setOut(console);
    Purchase.setPaid(false);
  }

  private static void idle()
  {
    shadowOf(getMainLooper()).idle();
  }

  private String printed()
  {
    return out.toString(StandardCharsets.UTF_8);
  }

  private Dialog buyDialog(int id)
  {
    // idle runs any work sendSms posted to the main looper, so the dialog is present before
    // getLatestDialog is read.
    SdkManager.sendSms(id);
    idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  @Test
  public void startShowsBillingInitResult()
  {
    String shown = ShadowToast.getTextOfLatestToast();
    console.println("shown to the player: " + shown);
    assertEquals(activity, PlaneActivity.activity);
    // Purchase.init always reports INIT_OK, so the expected toast is the prefix followed by 初始化成功.
    assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), shown);
  }

  @Test
  public void dialogShowsItemAndOkOrdersUnpaid()
  {
    Dialog dialog = buyDialog(0);
    assertEquals(SmsInfo.SmsName[0], ((TextView)dialog.findViewById(R.id.title)).getText().toString());
    assertEquals(SmsInfo.SmsDISC[0], ((TextView)dialog.findViewById(R.id.content)).getText().toString());
    // getCreatedFromResId tells which resource built the root's background drawable, here the
    // first item's.
    assertEquals(R.drawable.aw_sms_bg_01, shadowOf(dialog.findViewById(R.id.root).getBackground()).getCreatedFromResId());
    dialog.findViewById(R.id.ok).performClick();
    assertFalse(dialog.isShowing());
    // An unpaid order gives code 401, printed as 订购结果：未付费, and the engine is told -1 for item 0.
    assertTrue(printed(), printed().contains("订购结果：" + Purchase.getReason(Purchase.ORDER_UNPAID)));
    assertTrue(printed(), printed().contains("GetSmsResult(0, -1)"));
  }

  @Test
  public void dialogOkOrdersPaid()
  {
    Purchase.setPaid(true);
    buyDialog(11).findViewById(R.id.ok).performClick();
    // The OrderID number is left out because Purchase's order counter lives in a shared singleton
    // and grows across tests.
    assertTrue(printed(), printed().contains("订购结果：订购成功,OrderID ： "));
    assertTrue(printed(), printed().contains(",Paycode:" + SmsInfo.SmsCode[11]));
    assertTrue(printed(), printed().contains("GetSmsResult(11, 1)"));
  }

  @Test
  public void dialogCloseOrdersNothing()
  {
    Purchase.setPaid(true);
    Dialog dialog = buyDialog(1);
    dialog.findViewById(R.id.close).performClick();
    assertFalse(dialog.isShowing());
    // Close neither orders nor prints a result line, yet the engine still gets -1 for the item.
    assertFalse(printed(), printed().contains("订购结果"));
    assertTrue(printed(), printed().contains("GetSmsResult(1, -1)"));
  }

  @Test
  public void itemWithoutDialogOrdersAtOnce()
  {
    SdkManager.sendSms(2);
    idle();
    // Item 2 has no dialog: sendSms orders straight away and no dialog is shown.
    assertNull(ShadowDialog.getLatestDialog());
    assertTrue(printed(), printed().contains("订购结果：" + Purchase.getReason(Purchase.ORDER_UNPAID)));
    assertTrue(printed(), printed().contains("GetSmsResult(2, -1)"));
  }

  @Test
  public void exitCancelledGoesOn()
  {
    SdkManager.exitGame();
    idle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("退出Plane?", shadowOf(dialog).getTitle().toString());
    assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(dialog.isShowing());
    assertFalse(activity.isFinishing());
    assertFalse(printed(), printed().contains("exitGameCallBack"));
  }

  @Test
  public void billingSuccessWithoutInfo()
  {
    // The result is expected for chargeSMSId, set here directly since no sendSms ran.
    SdkManager.chargeSMSId = 3;
    new IAPListener(activity, new IAPHandler(activity)).onBillingFinish(104, null);
    // With info null the success line stops right after 订购成功, so the line separator follows it
    // directly.
    assertTrue(printed(), printed().contains("订购结果：订购成功" + System.lineSeparator()));
    assertTrue(printed(), printed().contains("GetSmsResult(3, 1)"));
  }

  @Test
  public void queryAndUnsubscribeResultsCloseProgressDialog()
  {
    IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
    HashMap<String, String> info = new HashMap<String, String>();
    info.put("LeftDay", "30");
    info.put("OrderId", "A1");
    info.put("Paycode", "P1");
    // progressDialog is package-private, so this same-package test installs a showing dialog for
    // the listener to dismiss.
    activity.progressDialog = ProgressDialog.show(activity, null, null);
    listener.onQueryFinish(101, info);
    assertFalse(activity.progressDialog.isShowing());
    assertTrue(printed(), printed().contains("查询成功,该商品已购买,剩余时间 ： 30,OrderID ： A1,Paycode:P1"));

    // Shown again because the previous callback dismissed it; each result must close it anew.
    activity.progressDialog.show();
    listener.onQueryFinish(401, info);
    assertFalse(activity.progressDialog.isShowing());
    assertTrue(printed(), printed().contains("查询结果：" + Purchase.getReason(401)));

    activity.progressDialog.show();
    listener.onUnsubscribeFinish(401);
    assertFalse(activity.progressDialog.isShowing());
    assertTrue(printed(), printed().contains("退订结果：" + Purchase.getReason(401)));
  }

  @Test
  public void networkTimeFromServer() throws Exception
  {
    // Port 0 takes a free port; the 5 s accept timeout keeps the test from hanging if no request
    // comes.
    try (ServerSocket server = new ServerSocket(0)) {
      server.setSoTimeout(5000);
      TimeThread.url = "http://127.0.0.1:" + server.getLocalPort() + "/";
      // Zero marks no time yet for the polling loop below.
      SdkManager.SetCurBjTime(0);
      // accept below only returns if this call starts a request to TimeThread.url.
      SdkManager.GetCurBjTime();
      try (Socket client = server.accept()) {
        // One read takes in the request before the reply is written; the request itself is not
        // checked.
        client.getInputStream().read(new byte[1024]);
        OutputStream reply = client.getOutputStream();
        // 08:49:37 GMT on 6 Nov 1994 is 784111777 s after the epoch; getDate gives 784111777000
        // ms, and dividing by 1000 yields the int the assertion expects.
        reply.write(("HTTP/1.1 200 OK\r\nDate: Sun, 06 Nov 1994 08:49:37 GMT\r\n"
            + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        reply.flush();
      }
    }
    // The fetch runs on its own thread, so the value is polled for up to 100 × 50 ms = 5 s before
    // asserting.
    for (int i = 0; i < 100 && SdkManager.CocosGetCurBjTime() == 0; i++) {
      Thread.sleep(50);
    }
    assertEquals(784111777, SdkManager.CocosGetCurBjTime());
  }

  @Test
  public void networkTimeUnchangedWithoutServer() throws Exception
  {
    int port;
    // Bound then closed, so nothing listens on the port and the connection is refused.
    try (ServerSocket closed = new ServerSocket(0)) {
      port = closed.getLocalPort();
    }
    TimeThread.url = "http://127.0.0.1:" + port + "/";
    SdkManager.SetCurBjTime(1234);
    // run() is called directly, so the failure happens and is caught on this thread before the
    // assertion, leaving 1234 in place.
    new TimeThread().run();
    assertEquals(1234, SdkManager.CocosGetCurBjTime());
  }
}
