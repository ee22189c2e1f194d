/*
 * Converts an Item with b_2, built from a Gson and Gson's adapter for Item, and checks two things.
 * The resulting body must be labelled as UTF-8 JSON, and its written bytes must be the UTF-8
 * encoding of the expected JSON text.
 */
package e.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import okhttp3.RequestBody;
import okio.Buffer;

public class JsonRequestBodyTest {

    static class Item {
        /**
         * ë takes two bytes in UTF-8, so the byte comparison fails if the body is written in any
         * other charset.
         */
        String name = "Zoë";
        int level = 3;
    }

    @Test
    public void valueBecomesUtf8JsonBody() throws Exception {
        Gson gson = new Gson();
        b_2<Item> converter = new b_2<Item>(gson, gson.getAdapter(Item.class));

        RequestBody body = converter.convert(new Item());

        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertArrayEquals("{\"name\":\"Zoë\",\"level\":3}".getBytes(StandardCharsets.UTF_8), sink.readByteArray());
    }
}
