// Stand-in for the payment SDK's global configuration.
package core;

public class GlobalConfig {

    private static final GlobalConfig CURRENT = new GlobalConfig();

    public boolean q;

    public static GlobalConfig current() {
        return CURRENT;
    }
}
