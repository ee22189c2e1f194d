/*
 * Stand-in under the obfuscated name that e.a.a.b_2 uses for okhttp3's MediaType; it hands the
 * work on to okhttp3.
 */
package c;

import okhttp3.MediaType;

public final class u {
    final MediaType mediaType;

    private u(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Parses a media type such as "application/json; charset=UTF-8".
     */
    public static u a(String mediaType) {
        return new u(MediaType.get(mediaType));
    }
}
