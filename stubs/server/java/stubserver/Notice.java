// Stand-in for the app's backend (stub server): one notice of a user (bean Notice).
package stubserver;

/** A notice shown in 我的消息 (content is HTML). */
public final class Notice {
    public String id;
    public transient String uid;
    public String title;
    public String create_time;
    public String content;
    public int is_read;
}
