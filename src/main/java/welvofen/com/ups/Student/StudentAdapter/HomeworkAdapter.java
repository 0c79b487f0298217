/*
 * Shows homework rows with date, subject, contents, an attachment link, a subject-letter icon and
 * the current student's class and section. Class and section come from SharedPref rather than the
 * list, so every row shows the same pair. Views are cached in a Holder on the view tag; each bind
 * refills them, replaces the attachment click listener and redraws the icon. Tapping the
 * attachment text hands it as a URL to whatever app handles ACTION_VIEW.
 */
package welvofen.com.ups.Student.StudentAdapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.HomeworkRequestparserinfo;
import welvofen.com.ups.Units.SharedPref;

public class HomeworkAdapter extends BaseAdapter{
    Context context;
    ArrayList<HomeworkRequestparserinfo> homeworkRequestparserinfos;
    /**
     * Scratch fields overwritten at the start of every getView; they carry nothing between calls.
     */
    String sClass, sSection;
    public HomeworkAdapter(Context context, ArrayList<HomeworkRequestparserinfo> homeworkRequestparserinfos) {
    this.context=context;
    this.homeworkRequestparserinfos=homeworkRequestparserinfos;
}
    /**
     * Leaves context and the list null; getCount and getView dereference both, so this instance
     * throws NullPointerException once a list view queries it.
     */
    public HomeworkAdapter() {

    }
    @Override
    public int getCount() {
        return homeworkRequestparserinfos.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Read from SharedPref on every bind and written into the row, recycled or new.
        sClass = SharedPref.getInstance(context).getStringPref(SharedPref.sclass);
        sSection = SharedPref.getInstance(context).getStringPref(SharedPref.ssection);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder;
        if(view==null){
            view =inflater.inflate(R.layout.activity_homework_adapter,null);
            holder =new Holder();
            holder.HomeworkDate =(TextView)view.findViewById(R.id.txt_homeworkdate);
            holder.HomeworkSubject=(TextView)view.findViewById(R.id.txt_homesubjectName);
            holder.Homeworkcontents=(TextView)view.findViewById(R.id.txt_contents);
            holder.Homeworkattchmt =(TextView)view.findViewById(R.id.txt_attchmt);
            holder.subjecticon=(ImageView)view.findViewById(R.id.pplaceIconh);
            holder.sClass = (TextView) view.findViewById(R.id.txt_Sclass);
            holder.Ssection = (TextView) view.findViewById(R.id.txt_Ssection);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Set before the homework fields on every bind, so new and recycled rows alike show the
        // pair read above.
        holder.sClass.setText(sClass);
        holder.Ssection.setText(sSection);
        HomeworkRequestparserinfo homework = homeworkRequestparserinfos.get(i);

        holder.HomeworkDate.setText(homework.getHomeworkDate());
        holder.HomeworkSubject.setText(homework.getHomeworkSubject());
        holder.Homeworkcontents.setText(homework.getHomeworcontents());
        holder.Homeworkattchmt.setText(homework.getHomeworkattechmt());
        // A new listener is set on every bind, replacing the one from the row's previous position;
        // it reads the TextView at click time, so it opens whatever link text the row shows then.
        holder.Homeworkattchmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String  url = holder.Homeworkattchmt.getText().toString();
                // No installed app may view the URL (or it is empty): say so instead of crashing.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Uses the subject's first character, so "Science" gives "S"; an empty subject makes
        // charAt(0) throw StringIndexOutOfBoundsException.
        String firstletter=String.valueOf(homeworkRequestparserinfos.get(i).getHomeworkSubject().charAt(0));
        ColorGenerator generator = ColorGenerator.DEFAULT;
// generate random color
        int color = generator.getRandomColor();
        // The color is redrawn randomly on each bind, so a subject's icon color can change while
        // scrolling; 10 is the corner radius.
        TextDrawable drawable = TextDrawable.builder().buildRoundRect(firstletter, color, 10);
        holder.subjecticon.setImageDrawable(drawable);
        return view;
    }

    private class Holder{
        TextView HomeworkDate, HomeworkSubject,Homeworkcontents,Homeworkattchmt,sClass,Ssection;
        ImageView subjecticon;
    }
}
