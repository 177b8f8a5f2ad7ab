/*
 * Declares two format overloads from String to String; the second also takes a string for
 * appending.
 */
package unnamed;

public interface TextFormatter {
    public String format(String item);
    public String format(String item, String appendToItem);
}
