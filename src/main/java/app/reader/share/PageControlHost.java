/*
 * Contract for showing and hiding controls, querying animation and playback state, and releasing.
 */
package app.reader.share;

public interface PageControlHost {

    void showControls();

    void hideControls();

    boolean isAnimating();

    boolean isPlaying();

    void release();
}
