// Stand-in for the platform security's context over registered services.
package oracle.security.jps;

import java.util.HashMap;
import java.util.Map;

/**
 * Services come from this static map, unlike the real JpsContext, which reads configuration.
 */
public class JpsContext {
    public static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public Object getServiceInstance(Class<?> type) throws JpsException {
        Object service = SERVICES.get(type);
        if (service == null) {
            throw new JpsException("No service for " + type.getName());
        }
        return service;
    }
}
