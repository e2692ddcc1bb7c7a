/*
 * Holds an index fixed at construction and a silent flag that stays false until it is set.
 */
package playback;

/** The page the player list settled on; silent when it is no switch to another episode. */
public class PageChange {
    private final int index;
    /**
     * Mutable, so whoever handles the change can mark it silent afterwards.
     */
    private boolean silent;

    public PageChange(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
