/*
 * Holds one child's details for the list of logged-in accounts. The fields are public, so callers
 * can skip the getters and setters.
 */
package welvofen.com.ups.Student.ResponceParser;

public class AllLoginUerResponceParser {

    /**
     * These are strings even where the value is numeric, so they hold whatever text they were
     * given.
     */
    public String StudentName, StudentClass, StudentSection, StudentKey, StudentMobileNo, StudentId;

    /**
     * Every field starts as "" so a getter returns null only after its setter is passed null; a
     * row can be shown before all of its details are filled in.
     */
    public AllLoginUerResponceParser() {
        StudentName     = "";
        StudentClass    = "";
        StudentSection  = "";
        StudentKey      = "";
        StudentMobileNo = "";
        StudentId       = "";
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getStudentClass() {
        return StudentClass;
    }

    public void setStudentClass(String studentClass) {
        StudentClass = studentClass;
    }

    public String getStudentSection() {
        return StudentSection;
    }

    public void setStudentSection(String studentSection) {
        StudentSection = studentSection;
    }

    public String getStudentKey() {
        return StudentKey;
    }

    public void setStudentKey(String studentKey) {
        StudentKey = studentKey;
    }

    public String getStudentMobileNo() {
        return StudentMobileNo;
    }

    public void setStudentMobileNo(String studentMobileNo) {
        StudentMobileNo = studentMobileNo;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }
}
