/*
 * Tags a content source as text or binary by the constructor used, and only the text form keeps
 * its string in path.
 */
package app.webview;

import java.util.Objects;

public final class ContentSource {
    // 0 for text content, 1 for binary content
    public final int kind;
    public final String path;

    public ContentSource(String data) {
        this.path = data;
        this.kind = 0;
    }

    public ContentSource(byte[] buffer) {
        // A null buffer throws NullPointerException, and for binary sources path stays null.
        Objects.requireNonNull(buffer);
        this.path = null;
        this.kind = 1;
    }
}
