/*
 * Lists notice-board entries with headline, date, notice text and a rounded icon built from the
 * headline's first letter. getView inflates the row only when no view is recycled, caches its
 * views in a Holder on the view tag, and rebinds every view from the entry at index i. The icon is
 * rebuilt on each bind with a random palette color, so it is never reused between rows.
 */
package welvofen.com.ups.Student.StudentAdapter;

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
import welvofen.com.ups.Student.ResponceParser.NotivBoardResponseInfo;

public class NotivBoardAdapter extends BaseAdapter {
    Context context;
    /**
     * Stored by reference; size and entries are read from it live on each call.
     */
    ArrayList<NotivBoardResponseInfo> notivBoardResponseInfos;

    public NotivBoardAdapter(Context context, ArrayList<NotivBoardResponseInfo> notivBoardResponseInfos) {
        this.context=context;
        this.notivBoardResponseInfos=notivBoardResponseInfos;
    }

    @Override
    public int getCount() {
        return notivBoardResponseInfos.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself, not the notice entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder;
        if(view==null) {
            view = inflater.inflate(R.layout.activity_notiv_board_adapter, null);
            holder = new Holder();
            holder.NoticHeadlin = (TextView) view.findViewById(R.id.txt_notivheadline);
            holder.NoticDate  = (TextView) view.findViewById(R.id.txt_notic_date);
            holder.NotivView  = (TextView) view.findViewById(R.id.txt_Notic_view);
            holder.placeIcon=(ImageView) view.findViewById(R.id.noticboardicon);
            view.setTag(holder);
        }
        else{
            holder =(Holder)view.getTag();
        }

        NotivBoardResponseInfo notice = notivBoardResponseInfos.get(i);
        holder.NoticHeadlin .setText(notice.getHeadline());
        holder.NoticDate.setText(notice.getNoticDate());
        holder.NotivView.setText(notice.getNoticBoart());
        // A headline such as "Holiday" gives "H"; an empty headline makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        String firstletter=String.valueOf(notivBoardResponseInfos.get(i).getHeadline().charAt(0));
        ColorGenerator generator = ColorGenerator.DEFAULT;
        int color = generator.getRandomColor();
        // Radius 10 rounds the rectangle's corners; the random color means the same notice can
        // show a different color whenever its row is rebound.
        TextDrawable drawable = TextDrawable.builder().buildRoundRect(firstletter, color, 10);
        holder.placeIcon.setImageDrawable(drawable);
        return view;
    }
    private class Holder{
        TextView NoticHeadlin,NoticDate,NotivView;
        ImageView placeIcon;
    }
}
