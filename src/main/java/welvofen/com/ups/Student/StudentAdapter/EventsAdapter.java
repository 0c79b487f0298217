/*
 * Shows event rows with name, start date, end date, title and an image fetched from the record's
 * URL. Each getView call decodes the bundled no_image_available bitmap and passes it through
 * ImageConverte.getRoundedCornerBitmap, but only rows being inflated use the result. Views are
 * cached in a Holder on the view tag, and every bind rewrites the texts and asks Picasso to load
 * the image into the row's ImageView, showing the no_image drawable while loading and when the
 * load fails.
 */
package welvofen.com.ups.Student.StudentAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.EventRequestParserinfo;

public class EventsAdapter extends BaseAdapter {
    Context context;
    ArrayList<EventRequestParserinfo> requestParserinfoArrayList;


    public EventsAdapter(Context context, ArrayList<EventRequestParserinfo> requestParserinfoArrayList) {
        this.context=context;
        this.requestParserinfoArrayList=requestParserinfoArrayList;
    }

    /**
     * Leaves context and the list null; getCount and getView dereference both, so this instance
     * throws NullPointerException once a list view queries it.
     */
    public EventsAdapter() {

    }

    @Override
    public int getCount() {
        return requestParserinfoArrayList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder;
        // The decode runs on every call, including for recycled rows, where the bitmap is simply
        // discarded.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_image_available );
        Bitmap roundedCorner = ImageConverte.getRoundedCornerBitmap(icon, 100);
        if(view==null){
            view =inflater.inflate(R.layout.activity_events_adapter,null);
            holder =new Holder();
            holder.EventName=(TextView)view.findViewById(R.id.txt_EventsName);
            holder.StartEvents=(TextView)view.findViewById(R.id.txt_EventStartDate);
            holder.EndEvents=(TextView)view.findViewById(R.id.txt_EventEndDate);
            holder.TaskEvents=(TextView)view.findViewById(R.id.txt_EventTitle);
            holder.EventsImages=(ImageView)view.findViewById(R.id.img_EventsImages);
            // A fresh row starts with this bitmap, but Picasso's into() call later in getView
            // replaces it with the no_image placeholder straight away.
            holder.EventsImages.setImageBitmap(roundedCorner);


            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        EventRequestParserinfo event = requestParserinfoArrayList.get(position);
        holder.EventName.setText(event.getEventName());
        holder.StartEvents.setText(event.getStartEventDate());
        holder.EndEvents.setText(event.getEndEventDate());
        holder.TaskEvents.setText(event.getTaskEventDate());
        String img=requestParserinfoArrayList.get(position).getImagesEventDate();
        // Picasso ties each request to its ImageView, so rebinding a recycled row replaces the
        // pending load for its previous position instead of letting that image land in the wrong
        // row.
        Picasso.with(context).load(img).placeholder(context.getResources().getDrawable(R.drawable.no_image)).error(context.getResources().getDrawable(R.drawable.no_image)).into(holder.EventsImages);

        return view;
    }


    private class Holder{
        TextView EventName,StartEvents, EndEvents,TaskEvents;
        ImageView EventsImages;

    }
}
