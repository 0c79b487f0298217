/*
 * Holds five strings for a result record: TotalMarkes, ObtinMarkes, Total, Subject and ObtinMarke.
 * Each has a public field and an accessor pair, and the marks are stored as text, so a caller must
 * parse them before doing any arithmetic or comparison.
 */
package welvofen.com.ups.Student.ResponceParser;

public class ResultRequestParserInfo {

    public String TotalMarkes ,ObtinMarkes, Total, Subject, ObtinMarke;

    /**
     * With "" as the default, Integer.parseInt on an unset mark throws NumberFormatException, so
     * callers need to check for empty text before converting.
     */
    public ResultRequestParserInfo(){
        TotalMarkes   = "";
        ObtinMarkes   = "";
        Total         = "";
        Subject       = "";
        ObtinMarke    = "";
    }


    public String getTotalMarkes() {
        return TotalMarkes;
    }

    public void setTotalMarkes(String totalMarkes) {
        TotalMarkes = totalMarkes;
    }

    public String getObtinMarkes() {
        return ObtinMarkes;
    }

    public void setObtinMarkes(String obtinMarkes) {
        ObtinMarkes = obtinMarkes;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getObtinMarke() {
        return ObtinMarke;
    }

    public void setObtinMarke(String obtinMarke) {
        ObtinMarke = obtinMarke;
    }
}
