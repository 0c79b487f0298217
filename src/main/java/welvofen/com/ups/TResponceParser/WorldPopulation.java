package welvofen.com.ups.TResponceParser;

public class WorldPopulation {
    public String Examname;
   public String Studentclass;
    public String Classid;

    public String getExamname() {
        return Examname;
    }

    public void setExamname(String examname) {
        Examname = examname;
    }

    public String getClasss() {
        return Studentclass;
    }

    public void setClasss(String classs) {
        Studentclass = classs;
    }

    public String getIdd() {
        return Classid;
    }

    public void setIdd(String idd) {
        Classid = idd;
    }
}
