/*
 * One timetable row: a day, start and end times, teacher, subject and tno. All are plain strings,
 * with public fields next to matching getters and setters.
 */
package welvofen.com.ups.Student.ResponceParser;

public class TimeResponcInfo {

    public String dayname, starttime, endtime, teacher, subject, tno;

    /**
     * Each field starts as "" rather than null, so a partly filled row can still be shown or
     * compared without null checks.
     */
    public TimeResponcInfo() {
        dayname   = "";
        starttime = "";
        endtime   = "";
        teacher   = "";
        subject   = "";
        tno       = "";
    }

    public String getDayname() {
        return dayname;
    }

    public void setDayname(String dayname) {
        this.dayname = dayname;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTno() {
        return tno;
    }

    public void setTno(String tno) {
        this.tno = tno;
    }
}
