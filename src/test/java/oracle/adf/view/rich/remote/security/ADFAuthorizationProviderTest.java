/*
 * Checks ADFAuthorizationProvider through the helpers in Host. Each test first calls setUp, which
 * registers a directory in the static service map and a fresh session map. It then runs
 * addAuthorization under a built Subject and decodes the Authorization header to read the asserted
 * NameID. The session entry under _KEY holds the provider's cached canonical user name.
 */
package oracle.adf.view.rich.remote.security;

import static example.Host.*;
import static org.junit.Assert.*;

import java.util.Base64;
import java.util.Map;

import oracle.adf.view.rich.remote.RemoteApplicationRequest;
import oracle.security.jps.JpsContext;
import oracle.security.jps.service.trust.TrustService;
import org.junit.Test;

public class ADFAuthorizationProviderTest {
    /**
     * For example, "oracle.adf.view.rich.remote.security.ADFAuthorizationProviderUSER_NAME".
     */
    private static final String _KEY = ADFAuthorizationProvider.class.getName() + "USER_NAME";

    /**
     * Throws NullPointerException when no header was added, because startsWith is then called on
     * null.
     */
    private static String _nameIn(RemoteApplicationRequest request) {
        String header = request.getHeader("Authorization");
        assertTrue(header.startsWith("OIT "));
        String xml = new String(Base64.getDecoder().decode(header.substring(4)));
        assertTrue(xml.contains("Method=\"urn:oasis:names:tc:SAML:2.0:cm:bearer\""));
        // The pattern spans the whole single-line XML, so only the captured NameID text is left;
        // without a NameID the XML comes back unchanged.
        return xml.replaceAll(".*<saml:NameID>(.*)</saml:NameID>.*", "$1");
    }

    @Test
    public void addsTheAssertionForTheCanonicalNameAndCachesIt() {
        Map<String, Object> session = setUp("JDoe", "ASmith");
        RemoteApplicationRequest request = new RemoteApplicationRequest();
        // The lookup ignores case, so "jdoe" finds JDoe, and the directory's spelling is used both
        // in the assertion and in the cache.
        assertTrue(call(subject("jdoe"), request));
        assertEquals("JDoe", _nameIn(request));
        assertEquals("JDoe", session.get(_KEY));
    }

    @Test
    public void leavesAnExistingHeader() {
        setUp("JDoe");
        RemoteApplicationRequest request = new RemoteApplicationRequest();
        request.addHeader("Authorization", "Basic a");
        // When a header is already present, the call returns false and leaves the value as it was.
        assertFalse(call(subject("jdoe"), request));
        assertEquals("Basic a", request.getHeader("Authorization"));
    }

    @Test
    public void usesTheCachedNameAndLooksUpABlankOne() {
        Map<String, Object> session = setUp("JDoe");
        // A cached name wins over the lookup even though no user named Cached exists.
        session.put(_KEY, "Cached");
        RemoteApplicationRequest request = new RemoteApplicationRequest();
        call(subject("jdoe"), request);
        assertEquals("Cached", _nameIn(request));
        // A blank cached name counts as absent and triggers a fresh lookup.
        session.put(_KEY, " ");
        request = new RemoteApplicationRequest();
        call(subject("jdoe"), request);
        assertEquals("JDoe", _nameIn(request));
    }

    @Test
    public void namesTheAnonymousUserWithoutCaching() {
        Map<String, Object> session = setUp();
        RemoteApplicationRequest request = new RemoteApplicationRequest();
        // This runs outside doAs, so there is no current Subject, yet the anonymous name is still
        // asserted.
        assertTrue(new ADFAuthorizationProvider().addAuthorization(request));
        assertEquals("anonymous", _nameIn(request));
        request = new RemoteApplicationRequest();
        assertTrue(call(subject("anonymous"), request));
        assertEquals("anonymous", _nameIn(request));
        // Neither anonymous call stores anything in the session.
        assertTrue(session.isEmpty());
    }

    @Test
    public void failsForASubjectWithoutAUserPrincipal() {
        setUp();
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> call(subject(), new RemoteApplicationRequest()));
        assertEquals("User Principal is null", e.getMessage());
    }

    @Test
    public void addsNothingWhenTheLookupOrIssueFails() {
        // The only user is blank. "jdoe" finds nothing, " " matches but issuing rejects a blank
        // NameID, and without TrustService the lookup fails; each returns false and no header is
        // set.
        setUp(" ");
        RemoteApplicationRequest request = new RemoteApplicationRequest();
        assertFalse(call(subject("jdoe"), request));
        assertFalse(call(subject(" "), request));
        JpsContext.SERVICES.remove(TrustService.class);
        assertFalse(new ADFAuthorizationProvider().addAuthorization(request));
        assertNull(request.getHeader("Authorization"));
    }
}
