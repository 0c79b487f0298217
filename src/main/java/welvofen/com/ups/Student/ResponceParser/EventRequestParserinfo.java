/*
 * Holds one event record as five strings, a name and four date values, each with a getter and
 * setter. The fields are public, so callers can also read or assign them directly instead of going
 * through the accessors.
 */
package welvofen.com.ups.Student.ResponceParser;

public class EventRequestParserinfo {

    public String EventName, StartEventDate , EndEventDate , TaskEventDate ,ImagesEventDate;

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs. The setters store whatever they are given, null included.
     */
    public EventRequestParserinfo (){
        EventName        = "";
        StartEventDate   = "";
        EndEventDate     = "";
        TaskEventDate    = "";
        ImagesEventDate  = "";

    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getStartEventDate() {
        return StartEventDate;
    }

    public void setStartEventDate(String startEventDate) {
        StartEventDate = startEventDate;
    }

    public String getEndEventDate() {
        return EndEventDate;
    }

    public void setEndEventDate(String endEventDate) {
        EndEventDate = endEventDate;
    }

    public String getTaskEventDate() {
        return TaskEventDate;
    }

    public void setTaskEventDate(String taskEventDate) {
        TaskEventDate = taskEventDate;
    }

    public String getImagesEventDate() {
        return ImagesEventDate;
    }

    public void setImagesEventDate(String imagesEventDate) {
        ImagesEventDate = imagesEventDate;
    }
}
