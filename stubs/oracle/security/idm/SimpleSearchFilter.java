// Stand-in for the platform's identity store search filter.
package oracle.security.idm;

public class SimpleSearchFilter {
    private final Object _value;

    public SimpleSearchFilter(Object value) {
        _value = value;
    }

    public Object getValue() {
        return _value;
    }
}
