/*
 * Lists each logged-in student as a row showing name, class, section, key, id, mobile number and a
 * letter icon, and opens the student dashboard when a row is tapped. getView inflates a row only
 * once, keeps its child views in a Holder stored as the view tag, and rebinds that Holder on every
 * call, so recycled rows show the current position's student. The tap handler reads the row's
 * TextViews when it is clicked rather than the list, so it copies the student the row was last
 * bound to into SharedPref before starting the dashboard.
 */
package welvofen.com.ups.Student.StudentAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.Activity.StudentDeshboardActivity;
import welvofen.com.ups.Student.ResponceParser.AllLoginUerResponceParser;
import welvofen.com.ups.Units.SharedPref;

public class AllLoginUerAdapter extends BaseAdapter {
    Context context;
    ArrayList<AllLoginUerResponceParser> allLoginUerResponceParsers;
    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated; the key
     * and id TextViews are filled like the visible fields and are the values the tap handler
     * copies out.
     */
    private class Holder {
        TextView StudentName,StudentClass,StudentSection,StudentKey,StudentId,StudentMobile;
        LinearLayout linearLayout;
        ImageView  imageView;
    }
    /**
     * Stores the list by reference, so later changes to it reach the rows once the owner calls
     * notifyDataSetChanged.
     */
    public AllLoginUerAdapter(Context context, ArrayList<AllLoginUerResponceParser> allLoginUerResponceParsers) {
        this.context=context;
        this.allLoginUerResponceParsers=allLoginUerResponceParsers;
    }

    @Override
    public int getCount() {
        return allLoginUerResponceParsers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the student record; callers needing the
        // record must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder;
        if(view==null){
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the list; only new rows reach this branch.
            view =inflater.inflate(R.layout.activity_all_login_uer_adapter,null);
            holder =new Holder();
            holder.StudentName=(TextView)view.findViewById(R.id.txt_alluserName);
            holder.StudentClass=(TextView)view.findViewById(R.id.txt_alluserClass);
            holder.StudentSection=(TextView)view.findViewById(R.id.txt_alluserSection);
            holder.StudentKey=(TextView)view.findViewById(R.id.txt_skey);
            holder.StudentId=(TextView)view.findViewById(R.id.txt_sid);
            holder.StudentMobile=(TextView)view.findViewById(R.id.txt_alluserMobileNo);
            holder.linearLayout=(LinearLayout)view.findViewById(R.id.l1);
            // Attached once per inflated row and capturing the final holder; because it reads the
            // TextViews at click time, a recycled row hands over the student it currently shows,
            // not the one it was created for.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The student screens read these prefs, so they are written before the
                    // dashboard is started and hold the tapped student's values when it launches.
                    SharedPref pref=SharedPref.getInstance(context);
                    pref.setStringPref(SharedPref.skey,holder.StudentKey.getText().toString());
                    pref.setStringPref(SharedPref.sname,holder.StudentName.getText().toString());
                    pref.setStringPref(SharedPref.sclass,holder.StudentClass.getText().toString());
                    pref.setStringPref(SharedPref.ssection,holder.StudentSection.getText().toString());
                    pref.setStringPref(SharedPref.stid,holder.StudentId.getText().toString());
                    Intent intent = new Intent(context, StudentDeshboardActivity.class);
                    context.startActivity(intent);
                }
            });
            holder.imageView=(ImageView) view.findViewById(R.id.allstudentlogindetails);
            view.setTag(holder);
        }
        else{
            holder =(Holder)view.getTag();
        }
        AllLoginUerResponceParser student = allLoginUerResponceParsers.get(position);
        holder.StudentName.setText(student.getStudentName());
        holder.StudentClass.setText(student.getStudentClass());
        holder.StudentSection.setText(student.getStudentSection());
        holder.StudentKey.setText(student.getStudentKey());
        holder.StudentId.setText(student.getStudentId());
        holder.StudentMobile.setText(student.getStudentMobileNo());
        // Takes the name's first character for the icon, so a name starting with "R" gives "R"; an
        // empty name makes charAt(0) throw StringIndexOutOfBoundsException.
        String firstletter=String.valueOf(allLoginUerResponceParsers.get(position).getStudentName().charAt(0));
        ColorGenerator generator = ColorGenerator.DEFAULT;
        // A new random palette color is picked on every bind, so the same student's icon can
        // change color when its row scrolls back into view.
        int color = generator.getRandomColor();
        // The last argument, 10, is the corner radius of the rounded rectangle that holds the
        // letter.
        TextDrawable drawable = TextDrawable.builder().buildRoundRect(firstletter, color, 10);
        holder.imageView.setImageDrawable(drawable);
        return view;
    }
}
