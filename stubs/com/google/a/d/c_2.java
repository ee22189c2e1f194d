/*
 * Stand-in under the obfuscated name that e.a.a.b_2 uses for Gson's JsonWriter; it hands the work
 * on to Gson.
 */
package com.google.a.d;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;

public final class c_2 {
    public final JsonWriter writer;

    public c_2(JsonWriter writer) {
        this.writer = writer;
    }

    public void close() throws IOException {
        writer.close();
    }
}
