// Stand-in for the app's backend (stub server): one released project (requirement) held in memory.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A project. Owner-side codes: status (review: 0 pending, 1 approved, 2 failed,
 * 4 cancelled), pay_status (0/1), project_status (0 bidding, 1 awarded/to accept, 2 user abandoned,
 * 3 no bids, 4 engineer gave up, 5/7 to accept again, 6 abandoned (engineer agreed), 8 rejected,
 * 9 accepted, 10 abandon pending feedback, 11 rejection pending feedback).
 */
public final class Project {
    public String id;
    public String uid;
    public String number;
    public String username = "";
    public String phone = "";
    public String title = "";
    public String content = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String address = "";
    public String acceptance = "";
    public int tenderType = 1;
    public String typeOne = "";
    public String typeTwo = "";
    public String surveyDate = "";
    public String tenderEnddate = "";
    public String evaluationEnddate = "";
    public String serviceDate = "";
    public String serviceEnddate = "";
    public BigDecimal budget = BigDecimal.ZERO;
    public BigDecimal bond = BigDecimal.ZERO;
    public String bondRatio = "";
    public String topDay = "";
    public List<Upload> files = new ArrayList<>();
    public String createTime = "";
    public int status;
    public int payStatus;
    public int projectStatus;
    public int istop;
    /** epoch seconds */
    public long topEndtime;
    /** epoch seconds of service_date */
    public long serviceTime;
    /** epoch seconds of tender_enddate */
    public long tenderEndtime;
    public BigDecimal topFee = new BigDecimal("10.00");
    /** Money held by the platform for this project (paid budget). */
    public BigDecimal escrow = BigDecimal.ZERO;
    /** Tender id of the selected engineer, "" = none. */
    public String winnerTid = "";
    public String reson = "";
    public String discheckimg = "";
    public int isApraise;
    public int isInvoice;
    /** 1 while the winner's withdrawal (tender/giveuptender) awaits the owner's answer. */
    public int isGiveup;
    public boolean deleted;
    public List<String> invited = new ArrayList<>();

    /** Public status for the hall: 1 bidding, 2 awarded, 3 done; 0 = not shown. */
    public int publicStatus() {
        if (status != 1 || payStatus != 1 || deleted) {
            return 0;
        }
        switch (projectStatus) {
            case 0:
                return 1;
            case 1: case 5: case 7: case 10: case 11:
                return 2;
            case 9:
                return 3;
            default:
                return 0;
        }
    }
}
