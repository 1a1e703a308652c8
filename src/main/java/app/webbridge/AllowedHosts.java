/*
 * Holds two fixed sets of host names, one for main hosts and one for pay hosts. Both are built
 * once as raw HashSets when the class loads, and each set mixes staging and non-staging hosts.
 */
package app.webbridge;

import java.util.Arrays;
import java.util.HashSet;

public abstract class AllowedHosts {
    public static final HashSet mainHosts = new HashSet(Arrays.asList(
            new String[]{
                    "staging.alpha.example",
                    "games.alpha.example",
                    "portal.example",
                    "www.alpha.example"
            }
    ));
    public static final HashSet payHosts = new HashSet(Arrays.asList(
            new String[]{
                    "pay.beta.example",
                    "stagingpay.beta.example",
                    "stagingpay.alpha.example",
                    "pay.alpha.example"
            }
    ));
}
