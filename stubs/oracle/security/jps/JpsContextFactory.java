// Stand-in for the platform security's context factory.
package oracle.security.jps;

public class JpsContextFactory {
    public static JpsContextFactory getContextFactory() throws JpsException {
        return new JpsContextFactory();
    }

    public JpsContext getContext() throws JpsException {
        return new JpsContext();
    }
}
