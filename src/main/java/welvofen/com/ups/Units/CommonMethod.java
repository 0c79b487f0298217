/*
 * Shared dialog helpers used after a request. showAlert displays a message with an OK button, and
 * showFailure closes a loading dialog and reports a generic failure.
 */
package welvofen.com.ups.Units;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class CommonMethod {

    /**
     * show() does not wait for the tap, so the caller carries on at once. OK only closes the
     * dialog.
     */
    public static void showAlert(String message, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /** Closes the loading dialog of a request whose reply could not be read, and says so. */
    public static void showFailure(ProgressDialog pd, Context context) {
        pd.dismiss();
        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
