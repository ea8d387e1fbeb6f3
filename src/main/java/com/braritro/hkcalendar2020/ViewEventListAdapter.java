/*
 * Feeds ViewEventRowData items into a list, one row per item showing its title and detail text.
 * getView reuses recycled rows and keeps each row's ViewHolder in the row's tag. The holder looks
 * up the two TextViews once per row and caches them.
 */
package com.braritro.hkcalendar2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ViewEventListAdapter extends ArrayAdapter<ViewEventRowData>
{
    private LayoutInflater mInflater;
    private int layout;

    /**
     * layout is kept so getView can inflate rows; textViewResourceId is only passed on to
     * ArrayAdapter.
     */
    public ViewEventListAdapter(Context context, int layout, int textViewResourceId, List<ViewEventRowData> objects)
    {
        super(context, layout,textViewResourceId,objects);
        this.layout = layout;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        ViewHolder holder;
        ViewEventRowData data = getItem(position);
        if(convertView==null)
        {
            // Rows are inflated with no parent. The holder goes into the tag so that a recycled
            // row skips new view lookups.
            view = mInflater.inflate(layout,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else
        {
            view = convertView;
        }
        // A recycled row must come from this adapter; otherwise its tag is not a ViewHolder and
        // the cast fails.
        holder = (ViewHolder)view.getTag();
        holder.getTitle().setText(data.mTitle);
        holder.getDetail().setText(data.mDetail);
        return view;
    }

    private class ViewHolder
    {
        private View mRow;
        private TextView title = null;
        private TextView detail = null;

        public ViewHolder(View row)
        {
            mRow = row;
        }

        /**
         * Looks up R.id.title on the first call and returns the cached view on later calls.
         */
        public TextView getTitle()
        {
            if(title == null)
            {
                title = mRow.findViewById(R.id.title);
            }
            return title;
        }

        public TextView getDetail()
        {
            if(detail == null)
            {
                detail = mRow.findViewById(R.id.detail);
            }
            return detail;
        }
    }
}
