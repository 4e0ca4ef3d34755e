// Stand-in for the host framework's per-request context.
package oracle.adf.share;

import oracle.adf.share.security.SecurityContext;

public class ADFContext {
    public static ADFContext getCurrent() {
        return new ADFContext();
    }

    public SecurityContext getSecurityContext() {
        return new SecurityContext();
    }
}
