// Stand-in for the app's backend (stub server): one account held in memory.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An account. Money is BigDecimal (format with Json.money). Fields are public for the route areas and tests. */
public final class User {
    public String id;
    public String phone;
    /** user_login: the phone for users/engineers, the company login name for companies. */
    public String login;
    public String email = "";
    public String password;
    /** null = no pay password set. */
    public String payPassword;
    /** 2 = user (client), 3 = engineer, 4 = company. */
    public int userType = 2;
    /** Session secret returned by dologin; stable for the account. */
    public String hash;
    /** Available wallet money. */
    public BigDecimal balance = BigDecimal.ZERO;
    /** Frozen wallet money (bonds, pending withdrawals). */
    public BigDecimal frozen = BigDecimal.ZERO;
    /** Real-name state as my/is_idcard answers it: "1" approved, "2" pending, "3" not submitted, "4" failed. */
    public String realName = "3";
    /** Certificate state c: "" none, "33" pending, "11" approved, "22" rejected. */
    public String certStatus = "";
    public String certName = "";
    public List<String> certImages = new ArrayList<>();
    public String idcardImage = "";
    public String idcard = "";
    public String nicename = "";
    public String truename = "";
    /** "1" male, "2" female. */
    public String sex = "1";
    /** Avatar URL, "" = default picture. */
    public String avatar = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String address = "";
    public String serviceOne = "";
    public String serviceTwo = "";
    public String serviceProvince = "";
    public String serviceCity = "";
    public String serviceDistrict = "";
    public String speciality = "";
    public String company = "";
    public String contact = "";
    public String job = "";
    public String invitationCode = "";
    /** Id of the user whose invitation code was given at registration ("" = none). */
    public String inviterId = "";
    public int score;
    /** yyyy-MM-dd of the last my/sign. */
    public String lastSignDay = "";
    public int member;
    public int bandMobile = 1;
    public int isService;
    public String createTime = "";
    /** Free-form extra profile values for other route areas (e.g. invoice profile, RCC binding). */
    public final Map<String, Object> extra = new LinkedHashMap<>();

    /** Display name: nicename, else truename, else login/phone. */
    public String displayName() {
        if (nicename != null && !nicename.isEmpty()) {
            return nicename;
        }
        if (truename != null && !truename.isEmpty()) {
            return truename;
        }
        return login != null && !login.isEmpty() ? login : phone;
    }
}
