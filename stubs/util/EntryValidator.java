// Stand-in for the payment security SDK's entry check.
package util;

import android.content.Context;
import android.text.TextUtils;

public class EntryValidator {

    /**
     * An entry is valid when it has text.
     */
    public static boolean isValid(Context context, String entry) {
        return !TextUtils.isEmpty(entry);
    }
}
