/*
 * Holds one student row for attendance. Only name, rollno and devkey have getters; the other
 * fields are write-only through setters and read straight from the public fields.
 */
package welvofen.com.ups.TResponceParser;

public class AttendanceRequestParserinfo {

    /**
     * _class is named so because "class" is a Java keyword.
     */
    public String name, _class, section, rollno, gender, father, mobile, devkey;

    /**
     * Every field starts as "" rather than null, so a row that is missing some details is still
     * usable without null checks.
     */
    public AttendanceRequestParserinfo() {
        name    = "";
        _class  = "";
        section = "";
        rollno  = "";
        gender  = "";
        father  = "";
        mobile  = "";
        devkey  = "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDevkey() {
        return devkey;
    }

    public void setDevkey(String devkey) {
        this.devkey = devkey;
    }
}
