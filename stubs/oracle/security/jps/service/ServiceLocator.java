// Stand-in for the platform security's service locator.
package oracle.security.jps.service;

import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsException;

public class ServiceLocator {
    public Object lookup(Class<?> type) throws JpsException {
        return new JpsContext().getServiceInstance(type);
    }
}
