// Stand-in for appcompat's internal alert controller and its buttons.
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class d_2 {

    public View h;
    public View l;
    public View p;
    public Message j;
    public Message n;
    public Message r;
    public Handler H;
    public Object b;
}
