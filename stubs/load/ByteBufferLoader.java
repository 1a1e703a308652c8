// Stand-in for Glide's ByteBuffer rewinder.
package load;

import com.bumptech.glide.load.data.g_2;

import java.nio.ByteBuffer;

public class ByteBufferLoader implements g_2 {

    public final ByteBuffer buffer;
    public final int kind;

    public ByteBufferLoader(ByteBuffer buffer, int kind) {
        this.buffer = buffer;
        this.kind = kind;
    }

    @Override
    public Object rewindAndGet() {
        buffer.position(0);
        return buffer;
    }
}
