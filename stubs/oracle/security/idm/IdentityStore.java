// Stand-in for the platform's identity store: an in-memory user directory.
package oracle.security.idm;

import java.util.Arrays;
import java.util.Set;

public class IdentityStore {
    private final String[] _userNames;

    public IdentityStore(String... userNames) {
        _userNames = userNames;
    }

    /**
     * Ignores attribute and type; the platform's store filters on that attribute.
     */
    public SimpleSearchFilter getSimpleSearchFilter(String attribute, int type, Object value) {
        return new SimpleSearchFilter(value);
    }

    public SearchResponse searchUsers(SearchParameters params, Set<String> attributes) {
        String value = params.getFilter().getValue().toString();
        return new SearchResponse(Arrays.stream(_userNames).filter(value::equalsIgnoreCase)
                .map(User::new).iterator());
    }
}
