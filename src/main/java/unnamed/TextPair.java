/*
 * Mutable holder for two strings, set together by the constructor and changed separately through
 * setters.
 */
package unnamed;

//文本
public class TextPair {
    /**
     * The empty-string defaults are replaced by whatever the constructor receives, null included.
     */
    private String first = "";
    private String second = "";

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
