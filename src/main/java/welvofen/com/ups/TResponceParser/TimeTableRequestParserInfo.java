/*
 * Plain holder for one timetable period with day name, tno, start and end time, subject, class and
 * section, all as strings exposed through getters and setters.
 */
package welvofen.com.ups.TResponceParser;

public class TimeTableRequestParserInfo {
    /**
     * Fields start as empty strings, so any value never set reads back as "" rather than null.
     */
    public String tdayname = "";
    public String tno= "";
    public String tstarttime = "";
    public String tendtime= "";
    public String tsubject= "";
    public String tclass= "";
    public String Section= "";

    public String getTdayname() {
        return tdayname;
    }

    public void setTdayname(String tdayname) {
        this.tdayname = tdayname;
    }

    public String getTno() {
        return tno;
    }

    public void setTno(String tno) {
        this.tno = tno;
    }

    public String getTstarttime() {
        return tstarttime;
    }

    public void setTstarttime(String tstarttime) {
        this.tstarttime = tstarttime;
    }

    public String getTendtime() {
        return tendtime;
    }

    public void setTendtime(String tendtime) {
        this.tendtime = tendtime;
    }

    public String getTsubject() {
        return tsubject;
    }

    public void setTsubject(String tsubject) {
        this.tsubject = tsubject;
    }

    public String getTclass() {
        return tclass;
    }

    public void setTclass(String tclass) {
        this.tclass = tclass;
    }

    public String getSection() {
        return Section;
    }

    /**
     * Writes the capitalised field Section, which getSection returns; the parameter differs from
     * the field only in case.
     */
    public void setSection(String section) {
        Section = section;
    }
}
