/*
 * Wraps a settable IBinder field so that it can be returned wherever an IInterface is expected.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterface implements IInterface {

    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
