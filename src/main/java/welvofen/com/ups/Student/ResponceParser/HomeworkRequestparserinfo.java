/*
 * Holds one homework entry as four strings (HomeworkDate, HomeworkSubject, Homeworcontents and
 * Homeworkattechmt), each with a getter and setter. The fields are public, so they can also be
 * read or assigned directly.
 */
package welvofen.com.ups.Student.ResponceParser;

public class HomeworkRequestparserinfo {

    public String HomeworkDate , HomeworkSubject , Homeworcontents, Homeworkattechmt;

    /**
     * Every field starts as "", so the getters return null only if a setter was passed null.
     * Nothing here checks the format of any value.
     */
    public HomeworkRequestparserinfo(){
        HomeworkDate      = "";
        HomeworkSubject   = "";
        Homeworcontents   = "";
        Homeworkattechmt  = "";
    }
    public String getHomeworkDate() {
        return HomeworkDate;
    }

    public void setHomeworkDate(String homeworkDate) {
        HomeworkDate = homeworkDate;
    }

    public String getHomeworkSubject() {
        return HomeworkSubject;
    }

    public void setHomeworkSubject(String homeworkSubject) {
        HomeworkSubject = homeworkSubject;
    }

    public String getHomeworcontents() {
        return Homeworcontents;
    }

    public void setHomeworcontents(String homeworcontents) {
        Homeworcontents = homeworcontents;
    }

    public String getHomeworkattechmt() {
        return Homeworkattechmt;
    }

    public void setHomeworkattechmt(String homeworkattechmt) {
        Homeworkattechmt = homeworkattechmt;
    }
}
