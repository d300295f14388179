// Stand-in for the app's backend (stub server): a pending third-party (Alipay/WeChat) payment order.
package stubserver;

import java.math.BigDecimal;

/** Created by recharge/index; it stays unpaid (billing answers unpaid). */
public final class Charge {
    public String outTradeNo;
    public String uid;
    public BigDecimal money = BigDecimal.ZERO;
    /** pay_log_type: "1" top-up, "2" project, "3" membership, "5" fast service, "6" expert service. */
    public String payLogType = "";
}
