/*
 * A section entry. Add_homwork sets only SectionId and SectionName, so RollNo, RollKey and
 * ExamName stay null for the rows it builds.
 */
package welvofen.com.ups.TResponceParser;

public class SectionItem {

    /**
     * There is no constructor, so every field is null until its setter runs.
     */
    public String RollNo;
    public String RollKey;
    public String SectionId;
    public String SectionName;
    public String ExamName;

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public String getRollNo() {
        return RollNo;
    }

    public void setRollNo(String rollNo) {
        RollNo = rollNo;
    }

    public String getRollKey() {
        return RollKey;
    }

    public void setRollKey(String rollKey) {
        RollKey = rollKey;
    }

    public String getSectionId() {
        return SectionId;
    }

    public void setSectionId(String sectionId) {
        SectionId = sectionId;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }
}
