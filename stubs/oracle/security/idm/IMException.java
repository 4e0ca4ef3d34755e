// Stand-in for the platform's identity store failure.
package oracle.security.idm;

public class IMException extends Exception {
    public IMException(String message, Throwable cause) {
        super(message, cause);
    }
}
