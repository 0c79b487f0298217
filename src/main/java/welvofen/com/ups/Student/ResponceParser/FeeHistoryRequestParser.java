/*
 * Holds one fee-payment row as four strings. FeeHistoryFragment copies fee_caption, date, paid_amt
 * and due_amt from each JSON element into one instance and passes the list to FeeHistoryAdapter.
 */
package welvofen.com.ups.Student.ResponceParser;

public class FeeHistoryRequestParser {

    /**
     * The amounts and the date stay strings exactly as received; nothing here parses or validates
     * them.
     */
    public String fee_caption , paid_amt , due_amt, date;

    public FeeHistoryRequestParser(){
        fee_caption = "";
        paid_amt    = "";
        due_amt     = "";
        date        = "";
    }

    public String getFee_caption() {
        return fee_caption;
    }

    public void setFee_caption(String fee_caption) {
        this.fee_caption = fee_caption;
    }

    public String getPaid_amt() {
        return paid_amt;
    }

    public void setPaid_amt(String paid_amt) {
        this.paid_amt = paid_amt;
    }

    public String getDue_amt() {
        return due_amt;
    }

    public void setDue_amt(String due_amt) {
        this.due_amt = due_amt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
