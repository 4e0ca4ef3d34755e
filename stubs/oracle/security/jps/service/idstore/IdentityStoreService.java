// Stand-in for the platform security's identity store service.
package oracle.security.jps.service.idstore;

import oracle.security.idm.IdentityStore;

public class IdentityStoreService {
    private final IdentityStore _store;

    public IdentityStoreService(IdentityStore store) {
        _store = store;
    }

    public IdentityStore getIdmStore() {
        return _store;
    }
}
