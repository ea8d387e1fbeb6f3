/*
 * Binds EventManagerRowData rows to list item views for EventManager, showing each row's title and
 * detail text. An image in each row acts as a delete button: tapping it posts a delete message to
 * EventManager's static handler, which does the actual removal and rebuilds the list. ViewHolder
 * caches each row's child views so recycled views skip repeated lookups.
 */
package com.braritro.hkcalendar2020;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class EventManagerListAdapter extends ArrayAdapter<EventManagerRowData> {
    private int layout;
    private List<EventManagerRowData> rows;
    private LayoutInflater mInflater;

    public EventManagerListAdapter(Context context, int resource, int textViewResourceId, List<EventManagerRowData> objects) {
        super(context, resource, textViewResourceId, objects);
        rows = objects;
        layout = resource;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventManagerRowData rowData = getItem(position);

        ViewHolder holder;
        // New rows are inflated and get a ViewHolder stored in the tag; recycled rows reuse the
        // holder already in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (ViewHolder)convertView.getTag();
        holder.getTitle().setText(rowData.mTitle);
        holder.getDetail().setText(rowData.mDetail);

        ImageView img = holder.getImage();
        // A recycled view gets the current row as its tag on every bind, so a click always reports
        // the row now shown.
        img.setTag(rowData);    // for click method to distinguish which button clicked
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventManagerRowData clickedRow = (EventManagerRowData) view.getTag();
                Message msg = new Message();
                msg.what = Global.MSG_DELETE_RECORD;
                // arg1 is the row index and arg2 the event id; the handler deletes by arg2.
                msg.arg1 = clickedRow.mId;
                msg.arg2 = clickedRow.mEventID;     // save event id in arg2
                // A null handler means the message is dropped and nothing is deleted.
                if (EventManager.myHandler != null)
                    EventManager.myHandler.sendMessage(msg);
            }
        });

        return convertView;
    }

    /**
     * Looks up each child view on first access and caches it for later binds of the same row view.
     */
    private class ViewHolder {

        private View mRow;
        private TextView title = null;
        private TextView detail = null;
        private ImageView img = null;

        public ViewHolder(View row) {
            mRow = row;
        }

        public TextView getTitle() {
            if (title == null) {
                title = mRow.findViewById(R.id.title);
            }
            return title;
        }
        public TextView getDetail() {
            if (detail == null) {
                detail = mRow.findViewById(R.id.detail);
            }
            return detail;
        }
        public ImageView getImage() {
            if (img == null) {
                img = mRow.findViewById(R.id.img);
            }
            return img;
        }
    }
}
