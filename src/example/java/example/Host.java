// The example host: registers the platform's services, opens a JSF session and makes one call.
package example;

import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.ExternalContextWrapper;
import javax.faces.context.FacesContextWrapper;
import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.adf.view.rich.remote.RemoteApplicationRequest;
import oracle.adf.view.rich.remote.security.ADFAuthorizationProvider;
import oracle.security.idm.IdentityStore;
import oracle.security.jps.JpsContext;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.service.trust.TrustService;

/**
 * Wires in-memory identity and trust services, a session-backed FacesContext and a Subject
 * together, then runs ADFAuthorizationProvider under that Subject.
 */
public class Host {
    public static void main(String[] args) {
        // args[0] names the caller and the remaining arguments become the directory's users; with
        // no arguments copyOfRange throws, because its start index 1 exceeds the length 0.
        setUp(Arrays.copyOfRange(args, 1, args.length));
        RemoteApplicationRequest request = new RemoteApplicationRequest();
        System.out.println(call(subject(args[0]), request));
        // For arguments "jdoe JDoe", the tests expect "OIT " followed by a Base64 assertion whose
        // NameID is JDoe.
        System.out.println(request.getHeader("Authorization"));
    }

    public static Map<String, Object> setUp(String... userNames) {
        // SERVICES is a static map, so each setUp replaces the previous registrations for the
        // whole JVM.
        JpsContext.SERVICES.put(TrustService.class, new TrustService());
        JpsContext.SERVICES.put(IdentityStoreService.class,
                new IdentityStoreService(new IdentityStore(userNames)));
        Map<String, Object> session = new HashMap<>();
        // The instance initializer registers this wrapper as the current FacesContext for this
        // thread, so creating it is enough and no reference needs to be kept.
        new FacesContextWrapper(null) {
            {
                setCurrentInstance(this);
            }

            // Each call builds a new wrapper, but every wrapper returns the same session map, so
            // whatever the provider caches shows up in the map that setUp returns.
            public ExternalContext getExternalContext() {
                return new ExternalContextWrapper(null) {
                    public Map<String, Object> getSessionMap() {
                        return session;
                    }
                };
            }
        };
        return session;
    }

    public static Subject subject(String... principalNames) {
        Subject subject = new Subject();
        for (String name : principalNames) {
            subject.getPrincipals().add(new UserPrincipal(name));
        }
        return subject;
    }

    /**
     * The cast selects the PrivilegedAction overload, since a lambda with no arguments would also
     * fit PrivilegedExceptionAction and the call would be ambiguous; doAs makes the Subject
     * current while the provider runs.
     */
    public static boolean call(Subject subject, RemoteApplicationRequest request) {
        return Subject.doAs(subject, (PrivilegedAction<Boolean>)() ->
                new ADFAuthorizationProvider().addAuthorization(request));
    }
}
