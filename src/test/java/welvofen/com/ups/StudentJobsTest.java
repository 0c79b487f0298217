/*
 * Drives the parent side of the app end to end under Robolectric. Each test logs in through the
 * base-class helpers, taps a child and then works dashboard tiles, drawer entries and buttons,
 * checking the text that lists, headers and alerts show. Most tests start from dashboard(), so
 * their expected values belong to the first child of the children list; a few tap the second child
 * instead. A tile click starts a separate activity, which is read through the intent it queued. A
 * drawer entry swaps content into the dashboard itself, so its list is looked up on the dashboard.
 * Expected strings and row counts are tied to the server data the tests run against and must
 * change together with it.
 */
package welvofen.com.ups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import welvofen.com.ups.Student.Activity.*;
import welvofen.com.ups.Student.SFragement.ExaminatioFragment;
import welvofen.com.ups.Student.SFragement.FeeFragment;
import welvofen.com.ups.Student.SFragement.FeeHistoryFragment;
import welvofen.com.ups.Teachers.Activity.TeacherForgetPasswordActivity;
import welvofen.com.ups.Units.OnTaskCompleted;

public class StudentJobsTest extends SchoolServerTestBase {

    /** Logs in as Aarav's and Diya's parent and taps Aarav. */
    private StudentDeshboardActivity dashboard() {
        // Index 0 is the first row of the children list, so every test built on this method
        // expects that child's data, such as class 5th and section A in the profile test.
        return tapChild(parentLogin("9876543210", "pass123"), 0);
    }

    /**
     * The header is read from the drawer's first header view; it is already filled when the
     * dashboard is created, so no wait is made before reading it.
     */
    private static String header(StudentDeshboardActivity dash, int id) {
        NavigationView nav = dash.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    @Test
    public void loginListsTheParentsChildrenAndIsRememberedAtNextStart() {
        AllLoginUerActivity children = parentLogin("9876543210", "pass123");
        AdapterView<?> list = rows(children, R.id.allloginList, 2);
        assertEquals("Aarav Sharma", rowText(list, 0, R.id.txt_alluserName));
        assertEquals("Diya Sharma", rowText(list, 1, R.id.txt_alluserName));
        assertEquals("6th", rowText(list, 1, R.id.txt_alluserClass));

        // A freshly built login screen must go straight to the children list without any
        // credentials being submitted, which only happens if the first login was saved.
        list = filled(next(loginScreen(), AllLoginUerActivity.class), R.id.allloginList);
        assertEquals("Aarav Sharma", rowText(list, 0, R.id.txt_alluserName));
    }

    @Test
    public void wrongPasswordAsksForDetails() {
        StudentLoginActivity login = submit(loginScreen(), "9876543210", "wrong");
        // No dialog was shown earlier in this test, so nothing is passed for alert to look past;
        // the change-password test passes its earlier dialog instead.
        assertEquals("Please Enter Details!", alert(null));
        // Both the submitted screen and a newly built one start nothing, so a refused login is
        // neither followed nor saved for the next start.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(loginScreen()).getNextStartedActivity());
    }

    @Test
    public void tappedChildGetsTheDashboardAndScreens() {
        AllLoginUerActivity children = parentLogin("9876543210", "pass123");
        // Both taps use the same children list, so each tap must carry its own row's child into
        // the dashboard, as the differing names and class show.
        assertEquals("Aarav Sharma", header(tapChild(children, 0), R.id.txt_name));
        StudentDeshboardActivity dash = tapChild(children, 1);
        assertEquals("Diya Sharma", header(dash, R.id.txt_name));
        assertEquals("6th", header(dash, R.id.txt_class));
        assertEquals("A", header(dash, R.id.txt_section));
        // These exam rows belong to the second child's class 6th: two rows, unlike the three the
        // drawer shows for the first child.
        ExaminatioActivity exams = open(dash, R.id.img_sexamination, ExaminatioActivity.class);
        AdapterView<?> list = rows(exams, R.id.examlistac, 2);
        assertEquals("Half Year", rowText(list, 0, R.id.txt_ExamName));
        assertEquals("English", rowText(list, 1, R.id.txt_ExamSubject));
        assertEquals("16-10-2018 10:00 AM", rowText(list, 1, R.id.txt_examDate));
    }

    @Test
    public void homeHasATilePerStudentScreen() {
        StudentDeshboardActivity dash = dashboard();
        // tiles and screens are parallel arrays of eleven entries each; index i of one must name
        // the screen that index i of the other opens.
        int[] tiles = {R.id.img_sattendance, R.id.img_sevents, R.id.img_sexamination, R.id.img_sfee,
                R.id.img_sholidays, R.id.img_shomework, R.id.img_snoticboard, R.id.img_sptm, R.id.img_sresult,
                R.id.img_stimetable, R.id.img_stracking};
        Class<?>[] screens = {AttendanceActivity.class, EventsActivity.class, ExaminatioActivity.class,
                FeeStracherActivity.class, Holidays.class, HomeWorkActivity.class, NoticBoardActivity.class,
                PTMActivity.class, ResultActivity.class, TimeTableActivity.class, TrackingActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the intent
        // queued by its own tile click.
        for (int i = 0; i < tiles.length; i++) {
            dash.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void attendanceListsTheChildsMarksNewestFirst() {
        AttendanceActivity att = open(dashboard(), R.id.img_sattendance, AttendanceActivity.class);
        AdapterView<?> grid = rows(att, R.id.gridview, 3);
        // Row 0 holds the newest mark, so adding a later mark moves these expected rows down by
        // one.
        assertEquals("12-09-2018", rowText(grid, 0, R.id.txt_Date));
        assertEquals("Wednesday", rowText(grid, 0, R.id.txt_DayName));
        assertEquals("A", rowText(grid, 1, R.id.txt_Attendance));
    }

    @Test
    public void eventsListWithPhotos() {
        EventsActivity events = open(dashboard(), R.id.img_sevents, EventsActivity.class);
        AdapterView<?> list = rows(events, R.id.eventList, 2);
        assertEquals("Annual Sports Day", rowText(list, 0, R.id.txt_EventsName));
        assertEquals("21-11-2018", rowText(list, 0, R.id.txt_EventEndDate));
        assertEquals("Students show their science projects in the main hall.", rowText(list, 1, R.id.txt_EventTitle));
        android.widget.ImageView photo = row(list, 1).findViewById(R.id.img_EventsImages);
        // The event photo loads asynchronously, so the test waits until the view holds the
        // loader's drawable before reading its width.
        waitFor(() -> photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals(16, photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void drawerExaminationListsTheClassExams() {
        StudentDeshboardActivity dash = dashboard();
        drawer(dash, R.id.nav_Exam);
        // The drawer entry puts the exam list into the dashboard and also sets the title, so both
        // are read from dash.
        AdapterView<?> list = rows(dash, R.id.examlist, 3);
        assertEquals("Examination", dash.getTitle().toString());
        assertEquals("Monthly Exam", rowText(list, 0, R.id.txt_ExamName));
        assertEquals("2018-2019", rowText(list, 0, R.id.txt_ExamSession));
        assertEquals("Half Year", rowText(list, 2, R.id.txt_ExamName));
    }

    @Test
    public void feeStructureFromTileAndDrawer() {
        StudentDeshboardActivity dash = dashboard();
        // The tile's activity and the drawer's fragment show the same three fee rows: the third
        // row carries 5000 here, and the second row's 800 is checked in the drawer.
        AdapterView<?> list = rows(open(dash, R.id.img_sfee, FeeStracherActivity.class), R.id.feeStracherlist, 3);
        assertEquals("Tuition Fee (Monthly)", rowText(list, 0, R.id.txt_feetype));
        assertEquals("5000", rowText(list, 2, R.id.txt_feepaid));
        drawer(dash, R.id.nav_Feestucture);
        list = rows(dash, R.id.listviewfee, 3);
        assertEquals("Transport Fee (Monthly)", rowText(list, 1, R.id.txt_feetype));
        assertEquals("800", rowText(list, 1, R.id.txt_feepaid));
    }

    @Test
    public void feeHistoryListsPayments() {
        StudentDeshboardActivity dash = dashboard();
        drawer(dash, R.id.nav_Feehistory);
        AdapterView<?> list = rows(dash, R.id.listviewfeehistory, 2);
        assertEquals("May Tuition Fee", rowText(list, 1, R.id.txt_feecaption));
        assertEquals("07-05-2018", rowText(list, 1, R.id.txt_feedate));
        assertEquals("1000", rowText(list, 1, R.id.txt_paidAmount));
        // For the second payment the amount paid is 1000 and the amount still due is 500.
        assertEquals("500", rowText(list, 1, R.id.txt_dueAmount));
    }

    @Test
    public void homeworkListsTheClassWorkAndOpensTheAttachment() {
        HomeWorkActivity hw = open(dashboard(), R.id.img_shomework, HomeWorkActivity.class);
        AdapterView<?> list = rows(hw, R.id.homeworklist, 2);
        android.view.View row = row(list, 0);
        assertEquals("English", ((TextView) row.findViewById(R.id.txt_homesubjectName)).getText().toString());
        assertEquals("5th", ((TextView) row.findViewById(R.id.txt_Sclass)).getText().toString());
        // Tapping the attachment text starts an ACTION_VIEW intent whose data is the homework
        // file's address.
        row.findViewById(R.id.txt_attchmt).performClick();
        Intent view = shadowOf(hw).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://school.example/app.gcs/files/homework/english-5A.pdf", view.getDataString());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, so the second tap checks that the screen catches it and
        // shows a toast instead.
        shadowOf(hw.getApplication()).checkActivities(true);
        row.findViewById(R.id.txt_attchmt).performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeBoardListsNotices() {
        NoticBoardActivity notices = open(dashboard(), R.id.img_snoticboard, NoticBoardActivity.class);
        AdapterView<?> list = rows(notices, R.id.noticlist, 3);
        assertEquals("Parent-Teacher Meeting", rowText(list, 0, R.id.txt_notivheadline));
        assertEquals("05-09-2018 09:00 AM", rowText(list, 1, R.id.txt_notic_date));
    }

    @Test
    public void ptmListsTheClassMeetings() {
        PTMActivity ptm = open(dashboard(), R.id.img_sptm, PTMActivity.class);
        AdapterView<?> list = rows(ptm, R.id.ptmlist, 2);
        assertEquals("Room 12", rowText(list, 0, R.id.txt_RoomNo));
        assertEquals("Neha Kapoor", rowText(list, 0, R.id.txt_TeacherName));
        assertEquals("30-09-2018 09:00 AM", rowText(list, 1, R.id.txt_PTMDate));
    }

    /**
     * The exam spinner is filled from the server, so it is awaited before item 0 is chosen.
     * Session index 0 has results and index 1 has none, as the two result tests rely on.
     */
    private static ResultActivity pickResult(ResultActivity result, int session) {
        Spinner exam = result.findViewById(R.id.spiExamaName);
        waitFor(() -> exam.getAdapter() != null && exam.getAdapter().getCount() > 0);
        assertEquals("Monthly Exam", exam.getAdapter().getItem(0));
        exam.setSelection(0);
        ((Spinner) result.findViewById(R.id.spi_Session)).setSelection(session);
        // Waiting for the exam name to show makes sure the selection listener has run before the
        // button reads the chosen exam.
        waitFor(() -> text(result, R.id.txt_exam_name).equals("Monthly Exam"));
        result.findViewById(R.id.btn_ViewResult).performClick();
        return result;
    }

    @Test
    public void resultShowsSubjectsAndTotals() {
        ResultActivity result = pickResult(open(dashboard(), R.id.img_sresult, ResultActivity.class), 0);
        AdapterView<?> list = rows(result, R.id.resultlistview, 3);
        assertEquals("Mathematics", rowText(list, 0, R.id.txt_resultSubject));
        assertEquals("85", rowText(list, 0, R.id.txt_ObtainMarkes));
        assertEquals("100", rowText(list, 2, R.id.txt_TotalMaresk));
        // The totals sum the three subject rows: 3 × 100 gives 300 maximum, and the obtained
        // marks, with 85 for the first subject, sum to 253.
        assertEquals("300", text(result, R.id.txt_totalmax));
        assertEquals("253", text(result, R.id.txt_obtainmarks));
    }

    @Test
    public void resultOfASessionWithoutResultsShowsTheServersMessage() {
        ResultActivity result = pickResult(open(dashboard(), R.id.img_sresult, ResultActivity.class), 1);
        // For a session without results, the server's message appears both as an alert and as a
        // toast, and the result list is never given an adapter.
        assertEquals("No result found.", alert(null));
        assertEquals("No result found.", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) result.findViewById(R.id.resultlistview)).getAdapter());
    }

    // An empty list or a failed request closes each screen's loading dialog
    @Test
    public void everyListScreenClosesItsLoadingDialogOnAnEmptyListOrAFailedRequest() throws Exception {
        // The children list is checked as well, since it loads a list from the server just like
        // the tiles do.
        AllLoginUerActivity children = parentLogin("9876543210", "pass123");
        closesLoading(children);
        StudentDeshboardActivity dash = tapChild(children, 0);
        // These eight tiles and screens arrays are parallel, index by index; holidays, tracking
        // and result are not in them.
        int[] tiles = {R.id.img_sattendance, R.id.img_sevents, R.id.img_sexamination, R.id.img_sfee,
                R.id.img_shomework, R.id.img_snoticboard, R.id.img_sptm, R.id.img_stimetable};
        Class<? extends Activity>[] screens = new Class[] {AttendanceActivity.class, EventsActivity.class, ExaminatioActivity.class,
                FeeStracherActivity.class, HomeWorkActivity.class, NoticBoardActivity.class, PTMActivity.class,
                TimeTableActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // screens[i] is typed only as an Activity class, so the opened screen is cast to
            // OnTaskCompleted; each listed screen must implement it or the cast throws
            // ClassCastException.
            closesLoading((OnTaskCompleted) open(dash, tiles[i], screens[i]));
        }
        ResultActivity result = pickResult(open(dash, R.id.img_sresult, ResultActivity.class), 0);
        closesLoading(result);
        // The latest dialog is shown again and a responseCode "0" reply is fed straight into
        // processFinish; that reply alone must close the dialog and toast the server's message.
        Dialog loading = ShadowDialog.getLatestDialog();
        loading.show();
        result.processFinish("{\"responseCode\":\"0\",\"responseMessage\":\"No result found.\"}");
        assertFalse(loading.isShowing());
        assertEquals("No result found.", ShadowToast.getTextOfLatestToast());

        // Drawer screens are fragments inside the dashboard, so each is found with fragment(...)
        // after its entry is chosen.
        drawer(dash, R.id.nav_Exam);
        closesLoading(fragment(dash, ExaminatioFragment.class));
        drawer(dash, R.id.nav_Feestucture);
        closesLoading(fragment(dash, FeeFragment.class));
        drawer(dash, R.id.nav_Feehistory);
        closesLoading(fragment(dash, FeeHistoryFragment.class));
    }

    @Test
    public void timeTableListsTheClassLessons() {
        TimeTableActivity tt = open(dashboard(), R.id.img_stimetable, TimeTableActivity.class);
        // The timetable has four lessons, Monday's English first, and the fourth ends at 10:30 AM.
        AdapterView<?> list = rows(tt, R.id.listview, 4);
        assertEquals("Monday", rowText(list, 0, R.id.txt_dayname));
        assertEquals("English", rowText(list, 0, R.id.txt_subject));
        assertEquals("Neha Kapoor", rowText(list, 0, R.id.txt_teachername));
        assertEquals("10:30 AM", rowText(list, 3, R.id.txt_endtime));
    }

    @Test
    public void holidaysAndTrackingOpenWithTheirToolbar() {
        StudentDeshboardActivity dash = dashboard();
        AppCompatActivity holidays = open(dash, R.id.img_sholidays, Holidays.class);
        AppCompatActivity tracking = open(dash, R.id.img_stracking, TrackingActivity.class);
        // Both screens use a toolbar with the same id, so each one's own title proves which screen
        // opened.
        assertEquals("Holidays", ((Toolbar) holidays.findViewById(R.id.toolbarhealth)).getTitle().toString());
        assertEquals("Tracking", ((Toolbar) tracking.findViewById(R.id.toolbarhealth)).getTitle().toString());
    }

    /**
     * The three fields exist only once the password screen is shown, so callers wait for
     * edt_oldpassword before calling this.
     */
    private static void changePassword(Activity dash, String current, String next, String confirm) {
        type(dash, R.id.edt_oldpassword, current);
        type(dash, R.id.edt_newpassword, next);
        type(dash, R.id.edt_confirmpassword, confirm);
        dash.findViewById(R.id.btn_Passwordsave).performClick();
    }

    @Test
    public void changedPasswordReturnsToDashboardAndWorksAtNextLogin() {
        StudentDeshboardActivity dash = dashboard();
        drawer(dash, R.id.nav_passwood);
        waitFor(() -> dash.findViewById(R.id.edt_oldpassword) != null);
        // The new password contains &, a space, + and #; the later login succeeds only if these
        // reach the server unchanged.
        changePassword(dash, "pass123", "fr&sh 7+9#", "fr&sh 7+9#");
        StudentDeshboardActivity back = next(dash, StudentDeshboardActivity.class);
        // After logout, signing in with the new password must reach the children list, whose
        // second row confirms the right account.
        drawer(back, R.id.nov_logout);
        StudentLoginActivity login = submit(next(back, StudentLoginActivity.class), "9876543210", "fr&sh 7+9#");
        ListView list = filled(next(login, AllLoginUerActivity.class), R.id.allloginList);
        assertEquals("Diya Sharma", rowText(list, 1, R.id.txt_alluserName));
    }

    @Test
    public void changePasswordWithWrongCurrentOrMismatchAlerts() {
        StudentDeshboardActivity dash = dashboard();
        drawer(dash, R.id.nav_passwood);
        waitFor(() -> dash.findViewById(R.id.edt_oldpassword) != null);
        // A wrong current password and a mismatched confirmation are both refused with the same
        // alert.
        changePassword(dash, "wrong", "fresh789", "fresh789");
        assertEquals("Please Enter Details!", alert(null));
        Dialog first = ShadowDialog.getLatestDialog();
        changePassword(dash, "pass123", "fresh789", "other");
        // The first dialog is passed so that the check reads the alert raised by the mismatch, not
        // the one left over from the wrong password.
        assertEquals("Please Enter Details!", alert(first));
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    @Test
    public void profileShowsTheChildAndTheMobileNumber() {
        StudentDeshboardActivity dash = dashboard();
        drawer(dash, R.id.nav_profile);
        waitFor(() -> dash.findViewById(R.id.txt_sprofilename) != null);
        assertEquals("Aarav Sharma", text(dash, R.id.txt_sprofilename));
        assertEquals("5th", text(dash, R.id.txt_sprofileclass));
        assertEquals("A", text(dash, R.id.txt_sprofilesection));
        // The profile's mobile field shows the number the parent logged in with.
        assertEquals("9876543210", text(dash, R.id.txt_sprofilemobile));
    }

    @Test
    public void forgetPasswordLinkOpensTheForgetPasswordScreen() {
        StudentLoginActivity login = loginScreen();
        login.findViewById(R.id.txt_forgetPassword).performClick();
        // next(...) is itself the check that the link started the forget-password screen.
        next(login, TeacherForgetPasswordActivity.class);
    }

    @Test
    public void logoutClearsTheSavedLoginAndShowsTheLoginScreen() {
        StudentDeshboardActivity dash = dashboard();
        drawer(dash, R.id.nov_logout);
        // Logout finishes the dashboard and removes saveLogin from loginPrefs. After the main
        // looper idles, the login screen starts nothing, so it does not log the user back in.
        assertTrue(dash.isFinishing());
        StudentLoginActivity login = next(dash, StudentLoginActivity.class);
        assertFalse(login.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).contains("saveLogin"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
