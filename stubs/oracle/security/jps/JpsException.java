// Stand-in for the platform security's checked failure.
package oracle.security.jps;

public class JpsException extends Exception {
    public JpsException(String message) {
        super(message);
    }
}
