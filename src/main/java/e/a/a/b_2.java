package e.a.a;

import c.aa;
import c.u;

import com.google.a.f;
import com.google.a.v;

import e.e_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Writes a value as JSON with the given adapter and wraps the bytes with a JSON media type.
 */
final class b_2<T> implements e_2 {
    /**
     * The charset in this media type must match the writer charset below.
     */
    private static final u MEDIA_TYPE = u.a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final f gson;
    private final v<T> adapter;

    b_2(f gson, v<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        return b((T) value);
    }

    // Serializes the value as JSON into a request body
    public aa b(T t) throws IOException {
        d.c_2 buffer = new d.c_2();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.d(), UTF_8);
        com.google.a.d.c_2 jsonWriter = this.gson.a(outputStreamWriter);
        this.adapter.a(jsonWriter, t);
        // Close before reading the buffer so text still held by the writers reaches it.
        jsonWriter.close();
        return aa.a(MEDIA_TYPE, buffer.o());
    }
}
