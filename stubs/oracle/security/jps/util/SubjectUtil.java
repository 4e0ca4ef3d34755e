// Stand-in for the platform security's subject helpers.
package oracle.security.jps.util;

import java.security.AccessController;
import java.security.Principal;

import javax.security.auth.Subject;

public class SubjectUtil {
    public static Subject getCurrentSubject() {
        return Subject.getSubject(AccessController.getContext());
    }

    public static Principal getAnonymousUser(Subject subject) {
        return _find(subject, true);
    }

    public static Principal getUserPrincipal(Subject subject) {
        return _find(subject, false);
    }

    private static Principal _find(Subject subject, boolean anonymous) {
        return subject.getPrincipals().stream()
                .filter(p -> p.getName().equals("anonymous") == anonymous).findFirst().orElse(null);
    }
}
