// Stand-in for the platform's identity store search results.
package oracle.security.idm;

import java.util.Iterator;

public class SearchResponse {
    private final Iterator<User> _users;

    public SearchResponse(Iterator<User> users) {
        _users = users;
    }

    public boolean hasNext() {
        return _users.hasNext();
    }

    public User next() {
        return _users.next();
    }

    public void close() {
    }
}
