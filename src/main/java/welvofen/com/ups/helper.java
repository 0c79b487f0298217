/*
 * Holds process-wide static strings that any class can read or overwrite, covering student,
 * teacher, class, exam, subject and login values. Each field starts as null until some code
 * assigns it, and nothing here synchronizes access.
 */
package welvofen.com.ups;

public class helper
{
    public static String devkey,RollNo,Sclass,Ssection,skeya,skeyp;
    public static  String HomeworkDoc ,Secssion;
    public static  String ClassID ,SectionID;
    public  static String StudentA,StudentP;
    public  static  String StudentClass,StudentName;
    public  static  String TeacherDesignation,TeacherName;
    public static String AllStudentMobile,AllStudentpassword;
    public static String exampnametest,rollnotest, classtest,sectiontest,classtestname,rollnotestkey;
    public static String SubjectName,SubjectMarkes,SubjectObtenMarkes;
    public static String clasforstudentlist,sectionforstudentlist,sSectionName;
    public static String AllStudentLoginName,AllStudentLoginClass,AllStudentLoginSection,AllStudentLoginSid,AllStudentLoginkey;
}
