package unnamed;

/** The signed-in account as the server sends it (parsed and stored with fastjson). */
public class LoginResult {

    public String id;

    public String nickName;

    public String token;

    public String accessToken;

    public String getToken() {
        return token;
    }
}
