// Stand-in for the platform's identity store user, which is its own profile.
package oracle.security.idm;

public class User {
    private final String _userName;

    public User(String userName) {
        _userName = userName;
    }

    public User getUserProfile() {
        return this;
    }

    public String getUserName() {
        return _userName;
    }
}
