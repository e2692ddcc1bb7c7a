/*
 * Holds a fixed event type and a settable page index, which stays 0 until setIndex is called.
 */
package app.drama;

/** A view-state event for the player pages: its type, and the page index it concerns. */
public class PlaybackEvent {
    private final int type;
    private int index;

    public PlaybackEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
