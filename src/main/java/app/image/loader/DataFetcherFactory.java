/*
 * Chooses, by the integer type fixed at construction, how this f implementation wraps an input
 * object. Type 0 treats the input as a ByteBuffer, type 1 passes it to h_2 unchanged, and any
 * other value expects a ParcelFileDescriptor.
 */
package app.image.loader;

import load.ByteBufferLoader;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class DataFetcherFactory implements f {

    public final int type;

    public DataFetcherFactory(int type) {
        this.type = type;
    }

    @Override
    public g_2 a(Object obj) {
        switch (type) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) obj;
                return new ByteBufferLoader(buffer, 4);
            }
            case 1:
                return new h_2(obj);
            default:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) obj;
                return new h_2(descriptor);
        }
    }

    @Override
    public Class b() {
        switch (type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
