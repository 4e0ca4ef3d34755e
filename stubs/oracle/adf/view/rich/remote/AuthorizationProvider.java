// Stand-in for the host framework's hook that signs each remote call.
package oracle.adf.view.rich.remote;

public interface AuthorizationProvider {
    boolean addAuthorization(RemoteApplicationRequest request);
}
