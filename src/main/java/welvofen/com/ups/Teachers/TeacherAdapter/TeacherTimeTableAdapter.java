/*
 * Feeds a list widget one row per timetable period, showing day, number, start and end times,
 * subject, class and section, plus a round icon. getView follows the holder pattern: it inflates
 * and looks up the views only for a new row, stores them in a Holder tag, and rebinds all fields
 * on each call. The icon is rebuilt on every bind from the first character of the period's day
 * name, using a freshly picked random colour. The adapter reads its count and rows from the
 * caller's list directly.
 */
package welvofen.com.ups.Teachers.TeacherAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.TimeTableRequestParserInfo;

public class TeacherTimeTableAdapter extends BaseAdapter {

	ArrayList<TimeTableRequestParserInfo> timeTableRequestParserInfos;

	Context context;

	public TeacherTimeTableAdapter (Context context, ArrayList<TimeTableRequestParserInfo> arrayList) {
		this.context = context;
		this.timeTableRequestParserInfos = arrayList;
	}

	@Override
	public int getCount() {
		return timeTableRequestParserInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the record, so callers of getItem receive an
		// Integer equal to the row index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final Holder holder;

		// A non-null convertView comes from an earlier call here and so already carries a Holder
		// tag.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.activity_teacher_time_table3,
					null);
			holder = new Holder();

			holder.dayname = (TextView) convertView.findViewById(R.id.txt_dayname);
			holder.tno = (TextView) convertView.findViewById(R.id.txt_tno);
			holder.starttime = (TextView) convertView.findViewById(R.id.txt_starttime);
			holder.endtime = (TextView) convertView.findViewById(R.id.txt_endtime);
			holder.subject = (TextView) convertView.findViewById(R.id.txt_subject);
			holder.Class = (TextView) convertView.findViewById(R.id.txt_className);
			holder.Section = (TextView) convertView.findViewById(R.id.txt_sectionName);
			holder.placeIcon = (ImageView) convertView.findViewById(R.id.teachimahespic);

			convertView.setTag(holder);

		} else {

			holder = (Holder) convertView.getTag();

		}
		// The record is fetched again by position on each bind, so reused rows always show the
		// current data.
		TimeTableRequestParserInfo period = timeTableRequestParserInfos
				.get(position);
		holder.dayname.setText(period.getTdayname());
		holder.tno.setText(period.getTno());
		holder.starttime.setText(period.getTstarttime());
		holder.endtime.setText(period.getTendtime());
		holder.subject.setText(period.getTsubject());
		holder.Class.setText(period.getTclass());
		holder.Section.setText(period.getSection());

		// Round icon showing the first letter of the day name
		String firstletter = String.valueOf(timeTableRequestParserInfos.get(position).getTdayname().charAt(0));
		// charAt(0) above throws StringIndexOutOfBoundsException when the day name is empty, and a
		// null day name fails there too.
		ColorGenerator generator = ColorGenerator.DEFAULT;
		// A new random colour is drawn on each bind, so the same row can change colour when it
		// scrolls away and back.
		int color = generator.getRandomColor();
		// Builds a rounded-rectangle drawable with corner radius 10 showing the letter, e.g. a day
		// name "Monday" gives "M".
		TextDrawable t = TextDrawable.builder().buildRoundRect(firstletter,color,10);
		holder.placeIcon.setImageDrawable(t);

		return convertView;
	}

	private class Holder {
		TextView dayname, tno, starttime, endtime, subject, Class, Section;
		ImageView placeIcon;
	}
}
