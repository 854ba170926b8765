/*
 * Stand-in for the carrier billing SDK's callback interface (mm.purchasesdk), which no registry
 * serves: only the callbacks that the stand-in Purchase calls.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener
{
  void onInitFinish(int code);

  void onBillingFinish(int code, HashMap<String, String> info);
}
