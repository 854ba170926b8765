/*
 * Entry activity that loads the native library when the class first loads, then on creation stores
 * itself in the static activity field and calls SdkManager.sdk_init.
 */
package com.tellabex.plane1009.YDMM2.PlaneActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.tellabex.aiwan.sdk.SdkManager;

public class PlaneActivity extends Activity
{
  public static PlaneActivity activity = null;

  ProgressDialog progressDialog = null;

  static
  {
    // 引擎的本地库，SdkManager的native方法在其中
    System.loadLibrary("game");
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    activity = this;
    SdkManager.sdk_init();
  }

  public void dismissProgressDialog()
  {
    // progressDialog starts null and is only assigned from outside this class, so both checks
    // guard the dismiss.
    if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
      this.progressDialog.dismiss();
    }
  }
}
