/*
 * Stand-in under the obfuscated name that e.a.a.b_2 uses for okio's Buffer; it hands the work on
 * to okio.
 */
package d;

import java.io.OutputStream;

import okio.Buffer;

public final class c_2 {
    private final Buffer buffer = new Buffer();

    /**
     * A stream that writes into this buffer.
     */
    public OutputStream d() {
        return buffer.outputStream();
    }

    /**
     * Reads all of this buffer's bytes out.
     */
    public byte[] o() {
        return buffer.readByteArray();
    }
}
