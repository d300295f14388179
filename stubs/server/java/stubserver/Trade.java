// Stand-in for the app's backend (stub server): one wallet movement (bean Trade).
package stubserver;

/** A money movement of a user, as my/details and my/check serve it (money signed, "-11.00" for debits). */
public final class Trade {
    public String id;
    public String uid;
    public String money;
    public String create_time;
    public String type;
    /** Balance after the movement. */
    public String amount_money;
    public String intro;
}
