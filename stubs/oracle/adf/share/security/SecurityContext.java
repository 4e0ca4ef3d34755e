// Stand-in for the host framework's view of the current user.
package oracle.adf.share.security;

import javax.security.auth.Subject;

import oracle.security.jps.util.SubjectUtil;

public class SecurityContext {
    public String getUserName() {
        Subject subject = SubjectUtil.getCurrentSubject();
        if (subject == null || subject.getPrincipals().isEmpty()) {
            return "anonymous";
        }
        return subject.getPrincipals().iterator().next().getName();
    }
}
