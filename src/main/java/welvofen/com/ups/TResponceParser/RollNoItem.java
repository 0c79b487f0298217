/*
 * Holds a roll number and its rolldevkey. Both fields start null until they are set.
 */
package welvofen.com.ups.TResponceParser;

public class RollNoItem {
    public String rolldevkey;
    public String rollnumbers;

    public String getRolldevkey() {
        return rolldevkey;
    }

    public void setRolldevkey(String rolldevkey) {
        this.rolldevkey = rolldevkey;
    }

    public String getRollnumbers() {
        return rollnumbers;
    }

    public void setRollnumbers(String rollnumbers) {
        this.rollnumbers = rollnumbers;
    }
}
