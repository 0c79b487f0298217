/*
 * Plain holder for one PTM entry as the teacher side uses it, with the teacher, date, class,
 * section and room kept as strings behind getters and setters.
 */
package welvofen.com.ups.TResponceParser;

public class TeacherPTMRequestparser {
/**
 * Every field starts as an empty string rather than null, so a getter called before its setter
 * returns "" instead of null.
 */
public String ptmTeacher="";

    public String ptmdate ="";
    public String ptmclass="";
    public String ptmsection="";
    public String ptmroom="";

    public String getPtmTeacher() {
        return ptmTeacher;
    }

    public void setPtmTeacher(String ptmTeacher) {
        this.ptmTeacher = ptmTeacher;
    }

    public String getPtmdate() {
        return ptmdate;
    }

    public void setPtmdate(String ptmdate) {
        this.ptmdate = ptmdate;
    }

    public String getPtmclass() {
        return ptmclass;
    }

    public void setPtmclass(String ptmclass) {
        this.ptmclass = ptmclass;
    }

    public String getPtmsection() {
        return ptmsection;
    }

    public void setPtmsection(String ptmsection) {
        this.ptmsection = ptmsection;
    }

    public String getPtmroom() {
        return ptmroom;
    }

    public void setPtmroom(String ptmroom) {
        this.ptmroom = ptmroom;
    }
}
