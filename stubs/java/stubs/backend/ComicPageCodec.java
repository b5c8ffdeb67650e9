/*
 * Part of the backend stand-in (see BackendServer): writes a comic page url or a novel chapter's text
 * the way the app reads it back (app/data/crypto/Base64Codec.decodeShuffled, then Base64): the value's
 * Base64 text, each letter swapped for the one at its place in the book's and chapter's reordered table.
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class ComicPageCodec {

    private static final String TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

    private ComicPageCodec() {
    }

    /** The table cut every ((bookId + chapterId) % 65 + 1) letters, its pieces laid last to first. */
    static String reorderedTable(int bookId, int chapterId) {
        int interval = (bookId + chapterId) % 65 + 1;
        StringBuilder table = new StringBuilder();
        int end = TABLE.length();
        for (int start = TABLE.length() / interval * interval; start >= 0; start -= interval) {
            table.append(TABLE, start, end);
            end = start;
        }
        return table.toString();
    }

    static String encode(int bookId, int chapterId, String url) {
        String base64 = Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
        String table = reorderedTable(bookId, chapterId);
        StringBuilder out = new StringBuilder();
        for (char c : base64.toCharArray()) {
            out.append(table.charAt(TABLE.indexOf(c)));
        }
        return out.toString();
    }
}
