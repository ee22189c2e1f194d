/*
 * Stand-in under the obfuscated name that e.a.a.b_2 uses for okhttp3's RequestBody; it is one, so
 * it can go into an okhttp3 request, and hands the work on to okhttp3.
 */
package c;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class aa extends RequestBody {
    private final RequestBody body;

    private aa(RequestBody body) {
        this.body = body;
    }

    /**
     * Makes a body of the given media type that holds the content.
     */
    public static aa a(u contentType, byte[] content) {
        return new aa(RequestBody.create(content, contentType.mediaType));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
