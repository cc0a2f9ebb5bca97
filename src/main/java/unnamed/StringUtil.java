/*
 * Holds one check that counts null and the zero-length string alike as empty.
 */
package unnamed;

public class StringUtil {

    /**
     * null或空串都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
