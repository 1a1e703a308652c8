// Stand-in for core's font callback.
package font;

import android.graphics.Typeface;

public interface TypefaceCallback {

    void onTypeface(Typeface typeface);
}
