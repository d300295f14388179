// Stand-in for the app's backend (stub server): one bid (tender) held in memory.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A bid by an engineer on a project. status is the engineer-side project_status that the app reads
 * (0 bidding, 1 won, 2 lost, 3/4 gave up, 6 won (refused abandon), 7 user abandoned, 8 won (refused
 * rejection), 9 rejected, 10 done, 11 rejection pending, 12 abandon pending, 20/5 user abandoned).
 */
public final class Tender {
    public String id;
    public String pid;
    public String uid;
    public String offer = "";
    public String username = "";
    public String phone = "";
    public String email = "";
    public String service = "";
    public String scheme = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String serviceProvince = "";
    public String serviceCity = "";
    public String serviceDistrict = "";
    public String speciality = "";
    public String certificatename = "";
    public BigDecimal bond = BigDecimal.ZERO;
    public boolean bondPaid;
    public List<Upload> files = new ArrayList<>();
    public int status;
    public int giveup;
    public int isApraise;
    public boolean deleted;
    public String reson = "";
    public String discheckimg = "";
    public String createTime = "";
}
