/*
 * Holds one notice-board record as three strings, Headline, NoticDate and NoticBoart, each with a
 * public field plus a getter and setter.
 */
package welvofen.com.ups.Student.ResponceParser;

public class NotivBoardResponseInfo {

    public String Headline , NoticDate, NoticBoart;

    /**
     * The fields default to "", so unset values read as empty text rather than null.
     */
    public NotivBoardResponseInfo(){

        Headline  = "";
        NoticDate = "";
        NoticBoart= "";
    }

    public String getHeadline() {
        return Headline;
    }

    public void setHeadline(String headline) {
        Headline = headline;
    }

    public String getNoticDate() {
        return NoticDate;
    }

    public void setNoticDate(String noticDate) {
        NoticDate = noticDate;
    }

    public String getNoticBoart() {
        return NoticBoart;
    }

    public void setNoticBoart(String noticBoart) {
        NoticBoart = noticBoart;
    }
}
