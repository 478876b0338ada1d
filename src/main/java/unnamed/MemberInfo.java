package unnamed;

/** The signed-in member's profile as the app's server sends it. */
public class MemberInfo {
    public String userId;
    public String nickname;
    public String inviteCode;
    public String avatarUrl;
    public String channel;
    public int level;
    public int status;
}
