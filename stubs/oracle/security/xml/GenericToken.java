// Stand-in for the platform's token wrapper.
package oracle.security.xml;

public class GenericToken implements Token {
    private final Object _token;

    public GenericToken(Object token) {
        _token = token;
    }

    public Object getToken() {
        return _token;
    }
}
