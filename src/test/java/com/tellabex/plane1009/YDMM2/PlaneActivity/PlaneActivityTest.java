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
  private final PrintStream console = System.out;
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private PlaneActivity activity;

  @Before
  public void start()
  {
    System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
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
    assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), shown);
  }
}
