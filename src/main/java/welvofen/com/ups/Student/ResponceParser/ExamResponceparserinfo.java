/*
 * Holds one exam row as four strings. ExaminatioFragment fills one instance per element of the
 * exam array, copying exam_name, exam_session, subject and datetime, and hands the list to
 * ExamAdapter.
 */
package welvofen.com.ups.Student.ResponceParser;

public class ExamResponceparserinfo {


    public String ExamName , ExamSession , ExamSubject , ExamDateTime;

    /**
     * With these empty-string defaults, a field the parser never sets reads as "" rather than
     * null.
     */
    public ExamResponceparserinfo (){

            ExamName     = "";
            ExamSession  = "";
            ExamSubject  = "";
            ExamDateTime = "";
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public String getExamSession() {
        return ExamSession;
    }

    public void setExamSession(String examSession) {
        ExamSession = examSession;
    }

    public String getExamSubject() {
        return ExamSubject;
    }

    public void setExamSubject(String examSubject) {
        ExamSubject = examSubject;
    }

    public String getExamDateTime() {
        return ExamDateTime;
    }

    public void setExamDateTime(String examDateTime) {
        ExamDateTime = examDateTime;
    }
}
