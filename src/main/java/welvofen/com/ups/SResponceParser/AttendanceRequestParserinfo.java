/*
 * Holds one day's attendance record as three text values: attendance, day name and date. Each
 * field starts as an empty string and is set through its setter.
 */
package welvofen.com.ups.SResponceParser;

public class AttendanceRequestParserinfo
{
    public String Attendance="";

    public String getAttendance()
    {
        return Attendance;
    }

    public void setAttendance(String attendance)
    {
        Attendance = attendance;
    }

    public String DayName="";

    public String getDayName()
    {
        return DayName;
    }

    public void setDayName(String dayName)
    {
        DayName = dayName;
    }

    public String Date="";

    public String getDate()
    {
        return Date;
    }

    public void setDate(String date)
    {
        Date = date;
    }
}
