// Stand-in for the platform security's service locator factory.
package oracle.security.jps.service;

public class JpsServiceLocator {
    public static ServiceLocator getServiceLocator() {
        return new ServiceLocator();
    }
}
