/*
 * Checks that the app starts. Each test runs against the school server that the base class starts.
 * One test opens both launcher activities and checks their login fields, and the other opens every
 * activity declared in the manifest.
 */
package welvofen.com.ups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends SchoolServerTestBase {

    /**
     * setup() takes the activity through create, start and resume, so a crash in any of those
     * steps fails the test.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(String className) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(className)).setup().get();
    }

    @Test
    public void bothLaunchersOpenOnTheirLoginForms() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly two launchers are expected. Index 0 is taken as the student login and index 1 as
        // the teacher login, as the package manager lists them.
        assertEquals(2, launchers.size());
        Activity student = open(launchers.get(0).activityInfo.name);
        Activity teacher = open(launchers.get(1).activityInfo.name);
        assertNotNull(student.findViewById(R.id.edt_studentname));
        assertNotNull(student.findViewById(R.id.edt_studentpassword));
        assertNotNull(teacher.findViewById(R.id.edt_TeacherusernameId));
        assertNotNull(teacher.findViewById(R.id.edt_teacherpassword));
    }

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // The class name is the assertion message, so a failure names the activity that did
            // not open.
            assertNotNull(info.name, open(info.name).getWindow().getDecorView());
        }
    }
}
