// Stand-in for the trust service's token issuer.
package oracle.security.jps.service.trust.token;

import java.time.Instant;
import java.util.UUID;

import oracle.security.xml.GenericToken;
import oracle.security.xmlsec.wss.username.UsernameToken;

public class TokenManager {
    public TokenContext createTokenContext(String name) {
        return new TokenContext();
    }

    /**
     * Builds an unsigned assertion string, whereas the real trust service signs issued tokens.
     */
    public void issueToken(TokenContext ctx) {
        GenericToken token = (GenericToken)ctx.getSecurityToken();
        String name = ((UsernameToken)token.getToken()).getUserName();
        if (name.trim().isEmpty()) {
            throw new IllegalArgumentException("A SAML NameID must not be blank");
        }
        ctx.setSecurityToken(new GenericToken("<saml:Assertion xmlns:saml=\"" + ctx.getTokenType()
                + "\" ID=\"_" + UUID.randomUUID() + "\" Version=\"2.0\" IssueInstant=\""
                + Instant.now() + "\"><saml:Subject><saml:NameID>" + name
                + "</saml:NameID><saml:SubjectConfirmation Method=\""
                + ctx.getOtherProperties().get("trust.confirmationMethod")
                + "\"/></saml:Subject></saml:Assertion>"));
    }
}
