/*
 * When run, connects once to url and passes the reply's date, cut to whole seconds, to
 * SdkManager.SetCurBjTime; on any exception it prints the trace and stores nothing.
 */
package com.tellabex.aiwan.sdk;

import java.net.URL;
import java.net.URLConnection;

public class TimeThread extends Thread
{
  // 时间服务器，取其应答的Date头
  public static String url = "http://www.baidu.com";

  public void run()
  {
    try {
      URLConnection conn = new URL(url).openConnection();
      conn.connect();
      SdkManager.SetCurBjTime((int)(conn.getDate() / 1000));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
