/*
 * Holds three strings, PTMDate, TeacherName and RoomNo, with a getter and setter over each public
 * field.
 */
package welvofen.com.ups.Student.ResponceParser;

public class PTMRequestParserinfo {

    public String PTMDate , TeacherName , RoomNo;

    /**
     * Each field defaults to "" until set, and RoomNo is kept as text exactly as given.
     */
    public PTMRequestParserinfo(){
        PTMDate     = "";
        TeacherName = "";
        RoomNo      = "";
    }

    public String getPTMDate() {
        return PTMDate;
    }

    public void setPTMDate(String PTMDate) {
        this.PTMDate = PTMDate;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }
}
