// Stand-in for the platform's WS-Security username token.
package oracle.security.xmlsec.wss.username;

public class UsernameToken {
    private final String _userName;

    public UsernameToken(String userName) {
        _userName = userName;
    }

    public String getUserName() {
        return _userName;
    }
}
