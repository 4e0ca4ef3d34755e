// Stand-in for the platform security's trust service.
package oracle.security.jps.service.trust;

import oracle.security.jps.service.trust.token.TokenManager;

public class TrustService {
    public TokenManager getTokenManager() {
        return new TokenManager();
    }
}
