/*
 * Feeds a list view with news or blog entries, one row per entry showing its title and the first
 * ten characters of its issue date, and lets typed text narrow the list. getView reuses recycled
 * rows through a holder stored in each row's tag. Filtering runs through ArrayFilter:
 * performFiltering works from a copy of the list taken on the first filter call and builds the
 * matching subset, then publishResults swaps that subset in as datalist. After that, getCount,
 * getItem and getView see only the matches. The page counter starts at 1 and is only stored here
 * for callers.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.model.bean.newsblog.NewsBlog;

import java.util.ArrayList;

public class NewsBlogAdapter extends BaseAdapter implements Filterable {
    LayoutInflater inflater;
    /**
     * Rows currently shown; replaced as a whole by setDatalist and by publishResults after each
     * filter pass.
     */
    ArrayList<NewsBlog> datalist;
    /**
     * Page number kept for callers that load more entries; this class only stores it.
     */
    int page;

    public ArrayList<NewsBlog> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<NewsBlog> datalist) {
        this.datalist = datalist;
    }

    public NewsBlogAdapter(Context context, ArrayList<NewsBlog> datalist) {
        super();
        this.datalist = datalist;
        this.inflater = LayoutInflater.from(context);
        this.page = 1;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsBlogViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // text views are cached in a holder on the tag. Otherwise the holder from the recycled row
        // is reused, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new NewsBlogViewHolder();
            convertView = inflater.inflate(R.layout.item_newsblog, null);
            holder.blogText = (TextView) convertView.findViewById(R.id.newsblog_text);
            holder.blogDate = (TextView) convertView.findViewById(R.id.newsblog_date);
            convertView.setTag(holder);
        } else {
            holder = (NewsBlogViewHolder) convertView.getTag();
        }
        holder.blogText.setText(datalist.get(position).getTitle());
        // A missing issue date clears the text so a recycled row does not keep the previous
        // entry's date. Otherwise only the first ten characters are shown, which needs the string
        // to be at least ten characters long; a twenty-character value shows just its first ten.
        if (datalist.get(position).getIssueDate() != null) {
            holder.blogDate.setText(datalist.get(position).getIssueDate().substring(0, 10));
        } else {
            holder.blogDate.setText("");
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once, on first request, and the same instance is returned for
        // every later request.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    private class NewsBlogViewHolder {
        TextView blogText;
        TextView blogDate;
    }

    /**
     * Guards the copies made of mOriginalValues, since performFiltering runs on a worker thread
     * while the adapter is used on the UI thread.
     */
    private final Object mLock = new Object();
    private ArrayFilter mFilter;
    /**
     * Snapshot of datalist taken on the first filter pass. Later passes filter this snapshot, so a
     * list already narrowed by one query is never the source for the next.
     */
    private ArrayList<NewsBlog> mOriginalValues;

    private class ArrayFilter extends Filter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<NewsBlog>(datalist);
                }
            }

            // An empty or null query returns a copy of the full snapshot, which restores every
            // entry.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<NewsBlog> list;
                synchronized (mLock) {
                    list = new ArrayList<NewsBlog>(mOriginalValues);

                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching ignores case: both the query and each title are lowercased before
                // comparing.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<NewsBlog> values;
                synchronized (mLock) {
                    values = new ArrayList<NewsBlog>(mOriginalValues);
                }

                final int count = values.size();
                final ArrayList<NewsBlog> newValues = new ArrayList<NewsBlog>();

                for (int i = 0; i < count; i++) {
                    final NewsBlog value = values.get(i);
                    // A title matches when its lowercased text contains the query anywhere. For
                    // example, the query "Safe" keeps "Road safety notice" because "safe" occurs
                    // inside "road safety notice".
                    final String valueText = value.getTitle().toString().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            //noinspection unchecked
            NewsBlogAdapter.this.datalist = (ArrayList<NewsBlog>) results.values;
            // The filtered list replaces datalist before notifying. A non-empty result refreshes
            // the view, while an empty result marks the data invalid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
