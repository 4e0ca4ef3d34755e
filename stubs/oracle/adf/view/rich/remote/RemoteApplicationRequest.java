// Stand-in for the host framework's outgoing remote request.
package oracle.adf.view.rich.remote;

import java.util.HashMap;
import java.util.Map;

public class RemoteApplicationRequest {
    private final Map<String, String> _headers = new HashMap<>();

    public String getHeader(String name) {
        return _headers.get(name);
    }

    public void addHeader(String name, String value) {
        _headers.put(name, value);
    }
}
