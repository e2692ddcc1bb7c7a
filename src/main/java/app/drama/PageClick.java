/*
 * A mutable message with a numeric type and optional fields: only type is set at construction, and
 * senders fill the rest through setters before routing it.
 */
package app.drama;

/**
 * One click or notice from a player page, routed by its numeric type. Index, progress, duration
 * and completion describe the page that sent it; text, extra, number, value and amount carry what
 * a type needs.
 */
public class PageClick {
    private int type;
    private int index;
    private long progress;
    /**
     * Stays -1 until a sender sets it, so a reader can tell an unknown duration from a zero one.
     */
    private int duration = -1;
    /**
     * Starts true, so a click that never sets it reads as completed.
     */
    private boolean completed = true;
    /**
     * Starts empty rather than null, though setText does no check and can still store null.
     */
    private String text = "";
    private boolean extra;
    private int number;
    private long value;
    private int amount;

    /**
     * Every other field keeps its default, zero for numbers and false for extra, apart from the
     * three set above.
     */
    public PageClick(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getExtra() {
        return extra;
    }

    public void setExtra(boolean extra) {
        this.extra = extra;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
