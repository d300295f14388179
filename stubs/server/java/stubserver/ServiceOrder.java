// Stand-in for the app's backend (stub server): one expert-service (专家服务) or fast-response (极速响应) order.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A service order of a user. status: 0 not reviewed, 1 approved, 2 review failed,
 * 3 deleted, 4 accepted (验收通过), 5 rejected (验收不通过), 7 not approved; project_status 4 = the owner's
 * rejection is under review.
 */
public final class ServiceOrder {
    /** "expert" (project/new_expert) or "fast" (project/new_response). */
    public String kind;
    public String id;
    public String uid;
    public String number;
    public String createTime = "";
    public String serviceTwo = "";
    public String address = "";
    public String content = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String username = "";
    public String phone = "";
    public String partyUsername = "";
    public String partyCompany = "";
    public String partyPhone = "";
    /** Serial of the 军刀 device scanned (is_software 0), "" for 本机 (is_software 1). */
    public String serial = "";
    public int isSoftware;
    /** Service centre id (select_services). */
    public String center = "";
    public BigDecimal money = BigDecimal.ZERO;
    public int status;
    public int isPaid;
    public int payStatus;
    public int projectStatus;
    public int isApraise;
    /** How it was paid: "balance", "free" or "prestored". */
    public String payCode = "";
    public String payTime = "";
    public String examineTime = "";
    public String throughTime = "";
    public String notThroughTime = "";
    public String completeDecide = "";
    public String completeReason = "";
    public String completeTime = "";
    public String star = "";
    public String praise = "";
    public boolean redpackTaken;
    /** Recordings of the remote session: {id, create_time, url}. */
    public final List<java.util.Map<String, Object>> playLog = new ArrayList<>();
}
