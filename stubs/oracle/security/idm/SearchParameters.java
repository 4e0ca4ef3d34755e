// Stand-in for the platform's identity store search parameters.
package oracle.security.idm;

public class SearchParameters {
    private SimpleSearchFilter _filter;

    public void setFilter(SimpleSearchFilter filter) {
        _filter = filter;
    }

    public SimpleSearchFilter getFilter() {
        return _filter;
    }

    public void setTimeLimit(int millis) {
    }
}
