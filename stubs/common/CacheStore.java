// Stand-in for the payment security SDK's entry cache.
package common;

import android.content.Context;

import holder.AppServices;

import java.util.LinkedHashMap;

public class CacheStore {

    public static final AppServices cache = new AppServices();

    static {
        cache.value = new LinkedHashMap<String, String>();
    }

    public static AppServices load(Context context) {
        return cache;
    }
}
