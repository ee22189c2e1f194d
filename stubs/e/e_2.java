/*
 * Stand-in under the obfuscated name that e.a.a.b_2 uses for the converter it implements: it turns
 * a value into another, such as a request body.
 */
package e;

import java.io.IOException;

public interface e_2 {
    Object a(Object value) throws IOException;
}
