/*
 * Shows a long toast over the activity given at construction for each message whose what is 10000,
 * using obj, which must be a String, as the text; other messages are ignored.
 */
package com.tellabex.aiwan.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler
{
  private Activity context;

  public IAPHandler(Activity context)
  {
    this.context = context;
  }

  public void handleMessage(Message msg)
  {
    if (msg.what == 10000) {
      Toast.makeText(this.context, (String)msg.obj, Toast.LENGTH_LONG).show();
    }
  }
}
