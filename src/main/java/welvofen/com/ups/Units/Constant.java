/*
 * Collects the app's shared string and number constants in one static holder: the server base URL,
 * relative endpoint paths, HTTP header names and values, activity request codes, preference keys
 * and user-facing messages. ServiceCall reads the header and charset constants from here when it
 * builds and decodes requests.
 */
package welvofen.com.ups.Units;

public class Constant {

    public static class Config {
        /**
         * A compile-time false constant, so code guarded by it is dropped when compiled.
         */
        public static final boolean DEVELOPER_MODE = false;
    }


    /**
     * Ends with a slash, and the endpoint paths below do not start with one.
     */
    public static final String Baseurl = "http://www.legalportal.example/index.php/api/LawyerDashboard/";



    public final static String TXT_BLANK = "";
    /**
     * The three request codes are distinct (1, 2, 3), so each activity result can be matched to
     * the action that started it.
     */
    public final static int REQUEST_CODE_TAKE_PICTURE = 2;
    public final static int REQUEST_CODE_GALLERY = 1;
    public final static int REQUEST_CODE_CROP_IMAGE = 3;

    /**
     * These keys are public, static and not final, so any code can reassign them at runtime.
     */
    public static String USER_PHOTO_TYPE = "photoType";
    public static String USER_PHOTO_ID = "photoID";

    public static String MY_USER_ID = "myUserID";

    public static String TECHNICAL_PROBLEM_ALERT = "Sorry, We are currently experiencing some technical difficulties. Please email at support@helpdesk.example";
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    public static String UTF_8 = "UTF-8";
    public static final String FALSE = "false";
    /**
     * Kept as the string "200", so it matches a textual code and not the int status that
     * ServiceCall records.
     */
    public static String SERVER_RESPONSE_SUCCESS_CODE = "200";
    /**
     * Used by ServiceCall as the name of the content-type header, with APPLICATION_JSON as its
     * value.
     */
    public static String CONTENT_TYPE = "Content-type";
    public static String APPLICATION_JSON = "application/json";
    public static String ACCESS = "Access";


    public static class Extra {
        /**
         * Fully qualified names, used as Intent extra keys, avoid clashes with other extras.
         */
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }




    /**
     * Paths are relative to Baseurl; some end in a slash and others name a .php script, and each
     * must keep its own form.
     */
    public static final String LOGIN = "LawyerLogin/lawyer_login/";
    public static final String FORGETPASSWORD = "forgot_pswd.php";
    public static final String Reg = "LawyerRegistration/lawyer_registration/";
    public static final String MOBILEFVERIFICATION = "LawyerRegistration/mobileVerification/";
    public static final String home = "dashboard_details/";
    public static final String salarylistt= "salary_listing.php";
    public static final String conydetail= "conveynce_list.php";
    public static final String askno= "ask_number";
    public static final String BookAppo = "book_appointment_listing/";
    public static final String Track = "ride.php";
    public static final String TrackRide = "ride_details.php";
    public static final String attendancecheck = "inoutbtn_enbdisb.php";
    public static final String leavecaap = "leave.php";
    public static final String leavecurrent = "leave_category.php";

    /**
     * JSON field names read from server replies.
     */
    public static final String RESPONCE_CODE = "responseCode";
    public static final String RESPONCE_MESSAGE = "responseMessage";



}
