package e.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import c.aa;

import com.google.a.f;
import com.google.a.v;
import com.google.gson.Gson;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import okio.Buffer;

public class JsonRequestBodyTest {

    static class Item {
        String name = "Zoë";
        int level = 3;
    }

    @Test
    public void valueBecomesUtf8JsonBody() throws Exception {
        Gson gson = new Gson();
        b_2<Item> converter = new b_2<Item>(new f(gson), new v<Item>(gson.getAdapter(Item.class)));

        aa body = (aa) converter.a(new Item());

        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertArrayEquals("{\"name\":\"Zoë\",\"level\":3}".getBytes(StandardCharsets.UTF_8), sink.readByteArray());
    }
}
