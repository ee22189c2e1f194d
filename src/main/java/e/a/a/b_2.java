/*
 * Converts a value to a JSON request body for Retrofit. The Gson-built TypeAdapter writes the
 * value through a JsonWriter over a UTF-8 writer into an in-memory okio Buffer, and the buffer's
 * bytes become the body, tagged with the JSON media type.
 */
package e.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

final class b_2<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    b_2(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    // Serializes the value as JSON into a request body
    @Override
    public RequestBody convert(T t) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, t);
        // Closing the JsonWriter flushes the wrapped stream writer, so all encoded characters
        // reach the Buffer before its bytes are read on the next line.
        jsonWriter.close();
        return RequestBody.create(buffer.readByteArray(), MEDIA_TYPE);
    }
}
