// Stand-in for the payment SDK's trace id source.
package session;

import java.util.UUID;

public class TraceIds {

    public static String next() {
        return UUID.randomUUID().toString();
    }
}
