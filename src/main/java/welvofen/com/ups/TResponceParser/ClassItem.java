/*
 * One class entry. getClassName and setClassName use the Studentclass field, and getClassId uses
 * Classid. There is no constructor, so every field starts null.
 */
package welvofen.com.ups.TResponceParser;

public class ClassItem {
    public String Examname;
   public String Studentclass;
    public String Classid;

    public String getExamname() {
        return Examname;
    }

    public void setExamname(String examname) {
        Examname = examname;
    }

    public String getClassName() {
        return Studentclass;
    }

    public void setClassName(String className) {
        Studentclass = className;
    }

    public String getClassId() {
        return Classid;
    }

    public void setClassId(String classId) {
        Classid = classId;
    }
}
