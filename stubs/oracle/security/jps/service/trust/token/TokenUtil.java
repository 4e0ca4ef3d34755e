// Stand-in for the trust service's token encoding.
package oracle.security.jps.service.trust.token;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import oracle.security.xml.GenericToken;
import oracle.security.xml.Token;

public class TokenUtil {
    public static String encodeToken(Token token) {
        byte[] xml = ((GenericToken)token).getToken().toString().getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(xml);
    }
}
