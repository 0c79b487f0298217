package welvofen.com.ups;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import welvofen.com.ups.Student.Activity.AllLoginUerActivity;
import welvofen.com.ups.Student.Activity.StudentLoginActivity;

public class StudentJobsTest extends SchoolServerTestBase {

    private AllLoginUerActivity logIn(String mobile, String password) {
        StudentLoginActivity login = Robolectric.buildActivity(StudentLoginActivity.class).setup().get();
        type(login, R.id.edt_studentname, mobile);
        type(login, R.id.edt_studentpassword, password);
        login.findViewById(R.id.btn_login).performClick();
        return next(login, AllLoginUerActivity.class);
    }

    @Test
    public void loginListsTheParentsChildren() {
        AllLoginUerActivity children = logIn("9876543210", "pass123");
        ListView list = filledList(children.getWindow().getDecorView(), R.id.allloginList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Aarav Sharma", rowText(list, 0, R.id.txt_alluserName));
        assertEquals("Diya Sharma", rowText(list, 1, R.id.txt_alluserName));
    }
}
