/*
 * One saved calculation: its id, a timestamp string that HistoryAdapter parses as epoch
 * milliseconds, and the expression text.
 */
package c.a.a.a.model;

public class HistoryItem {
    public String expression;
    public int id;
    public String timestamp;

    public HistoryItem(int id, String timestamp, String expression) {
        this.id = id;
        this.timestamp = timestamp;
        this.expression = expression;
    }
}
