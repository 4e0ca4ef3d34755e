// Stand-in for the platform's security token type.
package oracle.security.xml;

public interface Token {
}
