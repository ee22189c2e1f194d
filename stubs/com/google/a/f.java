/*
 * Stand-in under the obfuscated name that e.a.a.b_2 uses for Gson; it hands the work on to Gson.
 */
package com.google.a;

import java.io.IOException;
import java.io.Writer;

import com.google.gson.Gson;

public final class f {
    private final Gson gson;

    public f(Gson gson) {
        this.gson = gson;
    }

    /**
     * A JSON writer for the writer, set up as this Gson writes.
     */
    public com.google.a.d.c_2 a(Writer writer) throws IOException {
        return new com.google.a.d.c_2(gson.newJsonWriter(writer));
    }
}
