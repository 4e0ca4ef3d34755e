// Stand-in for the trust service's token request and result.
package oracle.security.jps.service.trust.token;

import java.util.HashMap;
import java.util.Map;

import oracle.security.xml.Token;

public class TokenContext {
    private final Map<String, Object> _otherProperties = new HashMap<>();
    private Token _securityToken;
    private String _tokenType;

    public Token getSecurityToken() {
        return _securityToken;
    }

    public void setSecurityToken(Token token) {
        _securityToken = token;
    }

    public String getTokenType() {
        return _tokenType;
    }

    public void setTokenType(String tokenType) {
        _tokenType = tokenType;
    }

    public Map<String, Object> getOtherProperties() {
        return _otherProperties;
    }
}
