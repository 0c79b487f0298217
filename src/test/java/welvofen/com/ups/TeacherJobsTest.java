/*
 * Drives the teacher side under Robolectric. The logIn helpers type the teacher's number and a
 * password and return the dashboard that the click started. Tests then work through cascading
 * spinners, forms, drawer entries and lists, checking headers, rows and success toasts. pick waits
 * for each spinner to fill, because choosing a class loads its sections and a section loads its
 * roll numbers. Several tests then log in as a parent and tap the first child to check that
 * attendance, a result or homework saved by the teacher shows on the student side. The teacher's
 * save must toast success before that parent view is loaded.
 */
package welvofen.com.ups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import welvofen.com.ups.Student.Activity.AttendanceActivity;
import welvofen.com.ups.Student.Activity.HomeWorkActivity;
import welvofen.com.ups.Teachers.Activity.AddAttendanceActivity;
import welvofen.com.ups.Teachers.Activity.Add_homwork;
import welvofen.com.ups.Teachers.Activity.ResultActivity;
import welvofen.com.ups.Teachers.Activity.SelectViewAttendanceclasssectionActivity;
import welvofen.com.ups.Teachers.Activity.StudentDetailsActivity;
import welvofen.com.ups.Teachers.Activity.TeacherDeshboardActivity;
import welvofen.com.ups.Teachers.Activity.TeacherForgetPasswordActivity;
import welvofen.com.ups.Teachers.Activity.TeacherLoginActivity;
import welvofen.com.ups.Teachers.Activity.TestActivity;
import welvofen.com.ups.Teachers.Activity.TimeTableActivity;
import welvofen.com.ups.Teachers.Activity.ViewAttendanceListActivity;
import welvofen.com.ups.Teachers.Activity.ViewResultActivity;
import welvofen.com.ups.Teachers.Activity.ViewStudentListActivity;
import welvofen.com.ups.Teachers.TFragement.AllStudentsFragment;
import welvofen.com.ups.Teachers.TFragement.HomeFragment;
import welvofen.com.ups.Teachers.TFragement.NoticFragment;
import welvofen.com.ups.Teachers.TFragement.ProfileFragment;
import welvofen.com.ups.Teachers.TFragement.TeacherPTMFragment;

/** The teacher side's screens, from TeacherLoginActivity, against the school server stand-in. */
public class TeacherJobsTest extends SchoolServerTestBase {

    /**
     * A fresh login screen is built for each call; once a login is saved, such a screen goes
     * straight to the dashboard, as the first test shows.
     */
    private static TeacherDeshboardActivity logIn(String password) {
        TeacherLoginActivity login = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        return logIn(login, password);
    }

    /**
     * The username is fixed, and only the password varies between the first login and the one
     * after a password change.
     */
    private static TeacherDeshboardActivity logIn(TeacherLoginActivity login, String password) {
        type(login, R.id.edt_TeacherusernameId, "9123456780");
        type(login, R.id.edt_teacherpassword, password);
        login.findViewById(R.id.btn_Teacherlogin).performClick();
        return next(login, TeacherDeshboardActivity.class);
    }

    /**
     * Picks item i once the spinner shows its list (showing it selects item 0, as on a device, and
     * that choice starts the next load of a cascade), and lets what the choice loads start.
     */
    private static void pick(Activity a, int id, int i) {
        Spinner s = a.findViewById(id);
        // The wait also requires a selected view, meaning the spinner has laid out its list and
        // made its first automatic choice.
        waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > i && s.getSelectedView() != null);
        // Item 0 is normally already selected once the list shows, so only a different index is
        // set; setting the same position again would not fire a new selection.
        if (s.getSelectedItemPosition() != i) {
            s.setSelection(i);
        }
        // Idling the main looper runs the queued selection callback, so the load it triggers
        // starts before the next spinner is picked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickForToast(View button, String expected) {
        // Clearing earlier toasts keeps a toast with the same text from an earlier step from
        // satisfying the wait.
        ShadowToast.reset();
        button.performClick();
        try {
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // If waitFor times out, its AssertionError is replaced by this assertEquals, so the
            // failure message shows the expected and the actual toast text.
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void loginShowsTheTeacherInTheDrawer_andASavedLoginOpensTheDashboardDirectly() {
        TeacherDeshboardActivity dash = logIn("teach123");
        View header = ((NavigationView) dash.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Neha Kapoor", ((TextView) header.findViewById(R.id.txt_teacherheadername)).getText().toString());
        assertEquals("Class Teacher", ((TextView) header.findViewById(R.id.txt_teacherheaderdesignation)).getText().toString());
        ((DrawerLayout) dash.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // With the drawer open, back closes the drawer instead of finishing the dashboard.
        dash.onBackPressed();
        assertFalse(dash.isFinishing());

        // A newly built login screen must start the dashboard on its own, because the login above
        // was saved.
        next(Robolectric.buildActivity(TeacherLoginActivity.class).setup().get(), TeacherDeshboardActivity.class);
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() {
        TeacherLoginActivity login = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        type(login, R.id.edt_TeacherusernameId, "9123456780");
        type(login, R.id.edt_teacherpassword, "teach999");
        clickForToast(login.findViewById(R.id.btn_Teacherlogin), "Invalid username or password.");
        assertNull(shadowOf(login).getNextStartedActivity());
        // Neither the refused screen nor a fresh one starts anything, so the failed login was not
        // saved.
        assertNull(shadowOf(Robolectric.buildActivity(TeacherLoginActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void homeShowsNameDesignationAndPhoto() {
        TeacherDeshboardActivity dash = logIn("teach123");
        // The home fragment fills its fields after a server reply, so the name is awaited before
        // the texts are compared.
        waitFor(() -> text(dash, R.id.txt_teacherhomename).length() > 0);
        assertEquals("Neha Kapoor", text(dash, R.id.txt_teacherhomename));
        assertEquals("Class Teacher", text(dash, R.id.txt_teacherhomedesignation));
        ImageView photo = dash.findViewById(R.id.instructor_image);
        // The photo counts as loaded once the view holds a BitmapDrawable.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void attendanceMarksShowInTheTeachersViewAndTheStudentsAttendance() {
        // New marks carry the current date, so the expected date and English day name are computed
        // from the clock in the same dd-MM-yyyy form the lists show.
        LocalDate today = LocalDate.now();
        String date = today.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        String day = today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        SelectViewAttendanceclasssectionActivity choose =
                open(logIn("teach123"), R.id.img_attendance, SelectViewAttendanceclasssectionActivity.class);
        // Class 0 and section 0 are 5th A, whose three students the attendance list shows.
        pick(choose, R.id.spi_Class, 0);
        pick(choose, R.id.spi_Section, 0);
        AddAttendanceActivity students = open(choose, R.id.btn_submit, AddAttendanceActivity.class);
        AdapterView<?> list = rows(students, R.id.attListview, 3);
        assertEquals("Aarav Sharma", rowText(list, 0, R.id.txt_Name));
        assertEquals("Rohan Verma", rowText(list, 1, R.id.txt_Name));
        // The second student is marked present and the first absent, each save awaiting its
        // success toast before the next click.
        clickForToast(row(list, 1).findViewById(R.id.btn_Present), "Attendance Saved Successfully.");
        View aarav = row(list, 0);
        clickForToast(aarav.findViewById(R.id.btn_Absent), "Attendance Saved Successfully.");

        aarav.findViewById(R.id.btn_view).performClick();
        // The first student now has four marks instead of the three the parent view showed before,
        // with today's absence as the newest row.
        AdapterView<?> marks = rows(next(students, ViewAttendanceListActivity.class), R.id.gridviewattenlist, 4);
        assertEquals(date + " " + day + " A", rowText(marks, 0, R.id.txt_Date) + " "
                + rowText(marks, 0, R.id.txt_DayName) + " " + rowText(marks, 0, R.id.txt_Attendance));
        row(list, 1).findViewById(R.id.btn_view).performClick();
        marks = filled(next(students, ViewAttendanceListActivity.class), R.id.gridviewattenlist);
        assertEquals(date + " P", rowText(marks, 0, R.id.txt_Date) + " " + rowText(marks, 0, R.id.txt_Attendance));

        // Logged in as the parent, the first child's own attendance also lists four marks, with
        // today's absence on top.
        AdapterView<?> own = rows(open(tapChild(parentLogin("9876543210", "pass123"), 0), R.id.img_sattendance, AttendanceActivity.class),
                R.id.gridview, 4);
        assertEquals(date + " A", rowText(own, 0, R.id.txt_Date) + " " + rowText(own, 0, R.id.txt_Attendance));
    }

    @Test
    public void attendanceOfANewlyPickedClassKeepsNoEarlierSection() {
        SelectViewAttendanceclasssectionActivity choose =
                open(logIn("teach123"), R.id.img_attendance, SelectViewAttendanceclasssectionActivity.class);
        pick(choose, R.id.spi_Class, 0);
        pick(choose, R.id.spi_Section, 0);
        // Section id "1" shows that the first section was recorded before the class changes.
        waitFor(() -> text(choose, R.id.txt_SectionID).equals("1"));
        Spinner classes = choose.findViewById(R.id.spi_Class);
        // The listener is called directly with class position 1 and no setSelection, so the submit
        // runs before any section of the new class is chosen. It must then carry class id 2 and an
        // empty section id.
        classes.getOnItemSelectedListener().onItemSelected(classes, null, 1, 1);
        choose.findViewById(R.id.btn_submit).performClick();
        assertEquals("2/", helper.ClassID + "/" + helper.SectionID);
    }

    @Test
    public void resultSavedFromViewResultShowsInTheStudentsResultWithTotals() {
        ResultActivity result = open(logIn("teach123"), R.id.img_result, ResultActivity.class);
        pick(result, R.id.spi_Class, 0);
        pick(result, R.id.spi_Section, 0);
        pick(result, R.id.spi_RollNo, 0);
        pick(result, R.id.spi_Exam, 2);
        // edt_getMarkes holds the maximum and edt_ResultGrade the obtained marks, as the summary's
        // 70/100 shows.
        type(result, R.id.edt_SubjectResult, "Hindi");
        type(result, R.id.edt_getMarkes, "100");
        type(result, R.id.edt_ResultGrade, "70");
        ViewResultActivity view = open(result, R.id.btn_AddResult, ViewResultActivity.class);
        // The summary joins class, section, roll number, session, subject and marks obtained over
        // the maximum.
        assertEquals("5th A 101 2018-2019 Hindi 70/100", text(view, R.id.txt_reusltclass) + " "
                + text(view, R.id.txt_reusltsection) + " " + text(view, R.id.txt_reusltRollno) + " "
                + text(view, R.id.txt_Secssion) + " " + text(view, R.id.txt_resultSubject) + " "
                + text(view, R.id.txt_ResultMarkes) + "/" + text(view, R.id.txt_ResultTotalMarkes));
        clickForToast(view.findViewById(R.id.btn_Done), "Result Saved Successfully.");
        // After the save toast, the screen returns to the dashboard.
        next(view, TeacherDeshboardActivity.class);

        welvofen.com.ups.Student.Activity.ResultActivity own = open(tapChild(parentLogin("9876543210", "pass123"), 0),
                R.id.img_sresult, welvofen.com.ups.Student.Activity.ResultActivity.class);
        pick(own, R.id.spiExamaName, 0);
        own.findViewById(R.id.btn_ViewResult).performClick();
        // The new subject is added as a fourth row, so the totals grow from 300 to 400 maximum and
        // from 253 to 323 obtained.
        AdapterView<?> rows = rows(own, R.id.resultlistview, 4);
        assertEquals("Hindi 100 70", rowText(rows, 3, R.id.txt_resultSubject) + " "
                + rowText(rows, 3, R.id.txt_TotalMaresk) + " " + rowText(rows, 3, R.id.txt_ObtainMarkes));
        assertEquals("400", text(own, R.id.txt_totalmax));
        assertEquals("323", text(own, R.id.txt_obtainmarks));
    }

    @Test
    public void resultForASectionWithoutStudentsKeepsNoEarlierRollNumber() {
        ResultActivity result = open(logIn("teach123"), R.id.img_result, ResultActivity.class);
        pick(result, R.id.spi_Class, 1);
        // Roll number 201 belongs to the first section of the 6th class; section B, picked next,
        // has no students.
        waitFor(() -> text(result, R.id.txt_rollno).equals("201"));
        pick(result, R.id.spi_Section, 1);
        pick(result, R.id.spi_Exam, 2);
        ViewResultActivity view = open(result, R.id.btn_AddResult, ViewResultActivity.class);
        // The roll number must come out empty rather than keeping 201, which leaves the trailing
        // space in "6th B ".
        assertEquals("6th B ", text(view, R.id.txt_reusltclass) + " " + text(view, R.id.txt_reusltsection) + " "
                + text(view, R.id.txt_reusltRollno));
    }

    @Test
    public void homeworkAddedShowsInTheClassStudentsHomework() {
        Add_homwork add = open(logIn("teach123"), R.id.img_home_work, Add_homwork.class);
        pick(add, R.id.spi_Class, 0);
        pick(add, R.id.spi_Section, 0);
        type(add, R.id.edt_hwsubject, "Hindi");
        type(add, R.id.edt_hwcontents, "Learn the poem on page 12.");
        type(add, R.id.edt_hwattachment, "http://school.example/app.gcs/files/homework/hindi-5A.pdf");
        clickForToast(add.findViewById(R.id.btn_submit), "Homework Added Successfully.");
        assertTrue(add.isFinishing());

        // The child's homework list grows from two rows to three, with the new entry first.
        AdapterView<?> list = rows(open(tapChild(parentLogin("9876543210", "pass123"), 0), R.id.img_shomework, HomeWorkActivity.class),
                R.id.homeworklist, 3);
        assertEquals("Hindi", rowText(list, 0, R.id.txt_homesubjectName));
        assertEquals("Learn the poem on page 12.", rowText(list, 0, R.id.txt_contents));
        assertEquals("http://school.example/app.gcs/files/homework/hindi-5A.pdf", rowText(list, 0, R.id.txt_attchmt));
    }

    @Test
    public void timeTableRowsShowClassAndSection() {
        AdapterView<?> list = rows(open(logIn("teach123"), R.id.img_timetable, TimeTableActivity.class), R.id.listviewteacher, 4);
        assertEquals("Monday English 5th A", rowText(list, 0, R.id.txt_dayname) + " " + rowText(list, 0, R.id.txt_subject)
                + " " + rowText(list, 0, R.id.txt_className) + " " + rowText(list, 0, R.id.txt_sectionName));
        // The third lesson belongs to 6th A, so rows show each lesson's own class and section.
        assertEquals("6th A", rowText(list, 2, R.id.txt_className) + " " + rowText(list, 2, R.id.txt_sectionName));
    }

    @Test
    public void profileEditIsSavedAndShownOnReload() {
        TeacherDeshboardActivity dash = logIn("teach123");
        drawer(dash, R.id.nav_MyProfile);
        TextView city = dash.findViewById(R.id.txt_tcity);
        waitFor(() -> city.length() > 0);
        assertEquals("Neha Kapoor Lucknow", text(dash, R.id.txt_name) + " " + city.getText());
        // The city is set straight on its TextView, while the experience is typed; both must be
        // saved by the submit.
        city.setText("New Delhi & NCR #2");
        type(dash, R.id.txt_texpirence, "9 Years");
        clickForToast(dash.findViewById(R.id.btn_Submit), "Profile Updated Successfully.");

        drawer(dash, R.id.nav_MyProfile);
        TextView reloaded = dash.findViewById(R.id.txt_tcity);
        // Reopening the profile builds new views, so the values checked afterward come from a
        // fresh load, not from the edited views.
        assertNotSame(city, reloaded);
        waitFor(() -> reloaded.length() > 0);
        assertEquals("New Delhi & NCR #2 9 Years Neha Kapoor", reloaded.getText() + " " + text(dash, R.id.txt_texpirence)
                + " " + text(dash, R.id.txt_name));
    }

    @Test
    public void classStudentListsThePickedClassAndSection() {
        TeacherDeshboardActivity dash = logIn("teach123");
        drawer(dash, R.id.nav_ClassStudent);
        ViewStudentListActivity choose = next(dash, ViewStudentListActivity.class);
        pick(choose, R.id.spi_Class, 0);
        pick(choose, R.id.spi_Section, 1);
        // Section index 1 is B of the 5th class, which has one student.
        AdapterView<?> list = rows(open(choose, R.id.btn_submit, AllStudentsFragment.class), R.id.allstudentListview, 1);
        assertEquals("Kabir Khan 5th B 111 Imran Khan", rowText(list, 0, R.id.txt_attendancename) + " "
                + rowText(list, 0, R.id.txt_attendanceclass) + " " + rowText(list, 0, R.id.txt_attendancesection) + " "
                + rowText(list, 0, R.id.txt_attendancerollno) + " " + rowText(list, 0, R.id.txt_fathername));
    }

    @Test
    public void ptmListsTheTeachersMeetings() {
        TeacherDeshboardActivity dash = logIn("teach123");
        drawer(dash, R.id.nav_PTM);
        AdapterView<?> list = rows(dash, R.id.ptmteacherlist, 2);
        assertEquals("Room 12 5th A", rowText(list, 0, R.id.txt_ptmroom) + " " + rowText(list, 0, R.id.txt_ptmclass)
                + " " + rowText(list, 0, R.id.txt_ptmsection));
        // The second meeting is held in the main hall for all classes, so it has no single class.
        assertEquals("Main Hall All", rowText(list, 1, R.id.txt_ptmroom) + " " + rowText(list, 1, R.id.txt_ptmclass));
    }

    @Test
    public void noticeListsTheNotices() {
        TeacherDeshboardActivity dash = logIn("teach123");
        drawer(dash, R.id.nav_Notic);
        AdapterView<?> list = rows(dash, R.id.teacherlistview, 3);
        assertEquals("Parent-Teacher Meeting", rowText(list, 0, R.id.txt_notivheadline));
        assertEquals("01-09-2018 09:00 AM", rowText(list, 2, R.id.txt_notic_date));
    }

    /** Opens change password from the drawer and saves "new&teach 1+#" as the new password. */
    private static void changePassword(TeacherDeshboardActivity dash, String current) {
        // The three fields belong to the password screen that the drawer entry shows.
        drawer(dash, R.id.nav_tChangePassword);
        type(dash, R.id.edt_toldpassword, current);
        type(dash, R.id.edt_tnewpassword, "new&teach 1+#");
        type(dash, R.id.edt_tconfirmpassword, "new&teach 1+#");
        dash.findViewById(R.id.btn_tPasswordsave).performClick();
    }

    @Test
    public void everyListScreenClosesItsLoadingDialogOnAnEmptyListOrAFailedRequest() throws Exception {
        TeacherDeshboardActivity dash = logIn("teach123");
        closesLoading(fragment(dash, HomeFragment.class));
        closesLoading(open(dash, R.id.img_timetable, TimeTableActivity.class));
        SelectViewAttendanceclasssectionActivity choose =
                open(dash, R.id.img_attendance, SelectViewAttendanceclasssectionActivity.class);
        pick(choose, R.id.spi_Class, 0);
        pick(choose, R.id.spi_Section, 0);
        AddAttendanceActivity students = open(choose, R.id.btn_submit, AddAttendanceActivity.class);
        // The first row is taken before closesLoading runs on the activity, and its view button is
        // used afterward.
        View first = row(rows(students, R.id.attListview, 3), 0);
        closesLoading(students);
        first.findViewById(R.id.btn_view).performClick();
        closesLoading(next(students, ViewAttendanceListActivity.class));

        drawer(dash, R.id.nav_ClassStudent);
        ViewStudentListActivity pickClass = next(dash, ViewStudentListActivity.class);
        pick(pickClass, R.id.spi_Class, 0);
        pick(pickClass, R.id.spi_Section, 0);
        // Each drawer screen is checked right after its entry is chosen, while it is still the
        // dashboard's shown fragment.
        closesLoading(open(pickClass, R.id.btn_submit, AllStudentsFragment.class));
        drawer(dash, R.id.nav_Notic);
        closesLoading(fragment(dash, NoticFragment.class));
        drawer(dash, R.id.nav_PTM);
        closesLoading(fragment(dash, TeacherPTMFragment.class));
        drawer(dash, R.id.nav_MyProfile);
        closesLoading(fragment(dash, ProfileFragment.class));
    }

    @Test
    public void changedPasswordWorksAtTheNextLogin() {
        TeacherDeshboardActivity dash = logIn("teach123");
        changePassword(dash, "teach123");
        // After the change the dashboard is started again; logout from it must lead to a login
        // screen that accepts the new password.
        TeacherDeshboardActivity back = next(dash, TeacherDeshboardActivity.class);
        drawer(back, R.id.nav_logout);
        logIn(next(back, TeacherLoginActivity.class), "new&teach 1+#");
    }

    @Test
    public void wrongCurrentPasswordIsRefused() {
        TeacherDeshboardActivity dash = logIn("teach123");
        changePassword(dash, "teach999");
        // A wrong current password brings the alert, and the dashboard starts nothing.
        assertEquals("Please Enter Details!", alert(null));
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    @Test
    public void logoutForgetsTheSavedLogin() {
        TeacherDeshboardActivity dash = logIn("teach123");
        drawer(dash, R.id.nav_logout);
        // Logout finishes the dashboard, and after the looper idles the login screen starts
        // nothing, so the saved login is gone.
        assertTrue(dash.isFinishing());
        TeacherLoginActivity login = next(dash, TeacherLoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgetPasswordLinkOpensItsScreen() {
        TeacherLoginActivity login = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        assertEquals("Forget Password",
                open(login, R.id.txt_teacherforgetPassword, TeacherForgetPasswordActivity.class).getTitle().toString());
    }

    @Test
    public void testScreenCascadesToRollNumbers_andStudentDetailsOpens() {
        logIn("teach123");
        // The screen is built directly after a login, since it relies on the teacher session that
        // logIn saved.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        pick(test, R.id.spi_Class, 0);
        pick(test, R.id.spi_Section, 0);
        // The roll spinner holds three numbers; the third is 103, and its key S1004 is shown next
        // to it.
        pick(test, R.id.spi_Rollno, 2);
        assertEquals(3, ((Spinner) test.findViewById(R.id.spi_Rollno)).getAdapter().getCount());
        assertEquals("103 S1004", text(test, R.id.txt_rollno) + " " + text(test, R.id.txt_rollkey));
        // The details screen is built on its own and only its title is checked.
        assertEquals("Student Details",
                Robolectric.buildActivity(StudentDetailsActivity.class).setup().get().getTitle().toString());
    }
}
