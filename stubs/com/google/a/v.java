/*
 * Stand-in under the obfuscated name that e.a.a.b_2 uses for Gson's TypeAdapter; it hands the work
 * on to Gson.
 */
package com.google.a;

import java.io.IOException;

import com.google.gson.TypeAdapter;

public final class v<T> {
    private final TypeAdapter<T> adapter;

    public v(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Writes the value as JSON.
     */
    public void a(com.google.a.d.c_2 out, T value) throws IOException {
        adapter.write(out.writer, value);
    }
}
