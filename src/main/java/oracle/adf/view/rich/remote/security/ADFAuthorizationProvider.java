/*
 * Adds an Authorization header to an outgoing remote request, carrying a SAML 2.0 bearer assertion
 * that the JPS trust service issues for the current user. addAuthorization first resolves a user
 * name through _getCanonicalUserName, which reads a per-session cached value from the JSF session
 * map or else derives one from the current Subject, the ADF security context and an identity store
 * lookup, caching what it finds. That name is wrapped in a username token, exchanged for the
 * assertion, encoded and sent after the "OIT" scheme word. Token issue failures and JpsExceptions
 * yield false, while a missing user principal or identity store error escapes as a
 * RuntimeException.
 */
package oracle.adf.view.rich.remote.security;

import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.security.auth.Subject;

import oracle.adf.share.ADFContext;
import oracle.adf.share.security.SecurityContext;
import oracle.adf.view.rich.remote.AuthorizationProvider;
import oracle.adf.view.rich.remote.RemoteApplicationRequest;
import oracle.security.idm.IMException;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.SearchParameters;
import oracle.security.idm.SearchResponse;
import oracle.security.idm.SimpleSearchFilter;
import oracle.security.idm.User;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.JpsServiceLocator;
import oracle.security.jps.service.ServiceLocator;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.service.trust.TrustService;
import oracle.security.jps.service.trust.token.TokenContext;
import oracle.security.jps.service.trust.token.TokenManager;
import oracle.security.jps.service.trust.token.TokenUtil;
import oracle.security.jps.util.SubjectUtil;
import oracle.security.xml.GenericToken;
import oracle.security.xml.Token;
import oracle.security.xmlsec.wss.username.UsernameToken;
import oracle.security.xmlsec.wss.util.WSSTokenUtils;

/**
 * Retrieves an authentication token from ADF that can be used to secure all
 * remote calls.
 * 
 */
public class ADFAuthorizationProvider implements AuthorizationProvider {
    /**
     * Returns true only when it added the header, and false when one already exists, no user name
     * resolves, token issue fails or a JpsException is caught; a successful header value reads
     * "OIT " followed by the encoded token.
     */
    public boolean addAuthorization(RemoteApplicationRequest request) {

        // A header already on the request is kept, so a caller-supplied credential is never
        // overwritten or duplicated.
        if (request.getHeader(_HEADER_NAME) != null) {
            return false;
        }

        try {
            String user = _getCanonicalUserName();
            // Null comes from an identity store search that found no user; the anonymous name is
            // non-null and still gets a token.
            if (user == null) {
                return false;
            }
            JpsContextFactory ctxFactory = JpsContextFactory.getContextFactory();
            JpsContext jpsCtx = ctxFactory.getContext();
            TrustService trustService =
                (TrustService)jpsCtx.getServiceInstance(TrustService.class);
            final TokenManager tokenMgr = trustService.getTokenManager();
            final TokenContext ctx =
                    tokenMgr.createTokenContext("urn:oracle:security:jps:trustservice:embedded");
            // The username token carries only the resolved name, which becomes the identity the
            // assertion is issued for.
            UsernameToken ut = WSSTokenUtils.createUsernameToken("wsuid", user);
            GenericToken gtok = new GenericToken(ut);
            ctx.setSecurityToken(gtok);
            // The token type and the bearer confirmation method tell issueToken what kind of
            // assertion to produce from the username token.
            ctx.setTokenType("urn:oasis:names:tc:SAML:2.0:assertion");
            Map<String, Object> ctxProperties = ctx.getOtherProperties ();
            ctxProperties.put ("trust.confirmationMethod",
                                            "urn:oasis:names:tc:SAML:2.0:cm:bearer");

            // An exception from issueToken is printed, and then no header is added.
            if (AccessController.doPrivileged(new PrivilegedAction<String> () {
                public String run() {
                    try {
                        // Runs inside doPrivileged so permission checks use this class's
                        // protection domain; the returned string serves only as a failure flag,
                        // and its text is not used.
                        tokenMgr.issueToken (ctx);
                    } catch (Exception e) {
                         e.printStackTrace();
                         return e.toString();
                    }
                    return null;
                } } ) != null) {
                return false;
            }

            // The issued token is read back from the same context that issueToken worked on.
            Token token = ctx.getSecurityToken ();            
            String b64Tok = TokenUtil.encodeToken (token);
            request.addHeader(_HEADER_NAME, _AUTH_TYPE_NAME + " " + b64Tok);
                return true;
        } catch (JpsException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Order of resolution: a non-blank cached name; otherwise, if both Subject and security
     * context exist, the anonymous principal's name when it matches, else the identity store name,
     * which is cached; otherwise the literal "anonymous". A cached value of "  " counts as
     * missing.
     */
    private String _getCanonicalUserName() {
        Map<String, Object> sessionMap =
            FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        String userCanonicalName = (String)sessionMap.get(_USER_CANONICAL_NAME);
        if ((userCanonicalName == null) || userCanonicalName.trim().equals("")) {
            Subject subject = SubjectUtil.getCurrentSubject();
            SecurityContext secCtx = ADFContext.getCurrent().getSecurityContext();
            if (subject != null && secCtx != null) {
                String uName = secCtx.getUserName();
                
                // The anonymous user's name is returned directly.
                Principal anonPrincipal = SubjectUtil.getAnonymousUser(subject);
                // The anonymous name is returned without caching, so it is worked out again on
                // every call.
                if (anonPrincipal != null && uName.equals(anonPrincipal.getName())) {
                    return anonPrincipal.getName();
                }
                
                Principal userPrincipal = SubjectUtil.getUserPrincipal(subject);
                if (null == userPrincipal) {
                    throw new RuntimeException("User Principal is null");
                }
                userCanonicalName = _getCanonicalUserName(userPrincipal);
                // A null result is cached too, but it counts as missing on the next call, so the
                // lookup repeats.
                sessionMap.put(_USER_CANONICAL_NAME, userCanonicalName);
            } else {
                return "anonymous";
            }
        }
        return userCanonicalName;
    }

    /**
     * Maps a principal to the user name in its identity store profile, or null when no user
     * matches; IMException is rethrown unchecked.
     */
    private String _getCanonicalUserName(Principal principal) {
        try {
            User user = _findUserFromUserName(principal.getName());
            return (user == null) ? null : user.getUserProfile().getUserName();
        } catch (IMException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The identity store is fetched with privileges; a missing service locator throws
     * JpsException, which arrives as PrivilegedActionException and is rewrapped as IMException.
     */
    private User _findUserFromUserName(String userName) throws IMException {
        User user = null;
        try {
            IdentityStore idStore =
                    AccessController.doPrivileged(new PrivilegedExceptionAction<IdentityStore>() {

                        public IdentityStore run() throws JpsException {
                            ServiceLocator locator = JpsServiceLocator.getServiceLocator();
                            if (null == locator) {
                                throw new JpsException("Cannot get service locator");
                            }
                            return ((IdentityStoreService)locator.lookup(IdentityStoreService.class)).getIdmStore();
                        }
                    });
            SimpleSearchFilter filter =
                idStore.getSimpleSearchFilter("USER_NAME",
                                              1, userName);
            SearchParameters searchParams = new SearchParameters();
            searchParams.setFilter(filter);
            // Search for 5 seconds, by which time the search will abort
            // 1000 = 1 second.
            searchParams.setTimeLimit(5000);
            SearchResponse searchResp =
                idStore.searchUsers(searchParams, userProfileAttrs);

            // Only the first match is used; the response is closed whether or not a user was
            // found.
            if (searchResp != null && searchResp.hasNext()) {
                user = searchResp.next();
            }
            if (searchResp != null) {
                searchResp.close();
            }

            return user;
        } catch (PrivilegedActionException e) {
            throw new IMException("Could not execute privileged action.", e);
        }
    }

    /**
     * Limits the attributes the user search returns to USER_NAME.
     */
    private static final Set<String> userProfileAttrs;
    static {
        userProfileAttrs = new HashSet<String>(36){
            {
                add("USER_NAME");
            }
        };
    }
    
    /**
     * Session key built from the class name and "USER_NAME" with no separator.
     */
    private static final String _USER_CANONICAL_NAME = 
            ADFAuthorizationProvider.class.getName() + "USER_NAME";
    private static final String _HEADER_NAME = "Authorization";
    /**
     * Scheme word written before the encoded token in the header value.
     */
    private static final String _AUTH_TYPE_NAME="OIT";
}
