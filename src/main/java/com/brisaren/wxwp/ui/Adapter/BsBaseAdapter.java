/*
 * Adds text filtering and a selected index to HolderAdapter. getFilter returns one ArrayFilter.
 * Its performFiltering copies the source list under the lock and keeps the items whose filterDatas
 * strings match the typed prefix without regard to case. publishResults then replaces the shown
 * list, resets the selection to 0 and notifies the view.
 */
package com.brisaren.wxwp.ui.Adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * HolderAdapter with a text filter. filteredList is the source data, list is what is shown, and
 * matchedList holds a copy of the last match set.
 */
public abstract class BsBaseAdapter<T, H> extends HolderAdapter<T, H> implements Filterable {
    private static final String TAG = "yzs_" + BsBaseAdapter.class.getSimpleName();

    /**
     * Created lazily by getFilter and reused after that, so every filter call shares this one
     * instance.
     */
    private BsBaseAdapter<T, H>.ArrayFilter filter;
    private int selectItemIndex;
    /**
     * Guards each copy taken of filteredList and its lazy creation from the shown list.
     */
    private final Object lock;
    /**
     * Subclasses return the strings of an item that the filter searches; null or empty entries are
     * skipped.
     */
    public abstract String[] filterDatas(final T item);
    private List<T> filteredList;
    private List<T> matchedList = new ArrayList<>();


    public BsBaseAdapter(final Context context,
                           final List<T> items) {
        super(context, items);
        this.lock = new Object();
        // The source starts as the same list object passed to the constructor, so filtering never
        // changes which items are searchable.
        this.filteredList = items;
    }

    public void setSelectItemIndex(int selectItemIndex) {
        this.selectItemIndex = selectItemIndex;
    }

    public int getSelectItemIndex() {
        return selectItemIndex;
    }

    public List<T> getFilteredList() {
        return filteredList;
    }

    public List<T> getMatchedList() {
        return matchedList;
    }

    public void setFilteredList(List<T> filteredList) {
        this.filteredList = filteredList;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ArrayFilter();
        }
        return filter;
    }
    class ArrayFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence prefix) {
            Filter.FilterResults results = new Filter.FilterResults();
            // performFiltering runs on the filter's worker thread, and matchedList is cleared
            // and refilled there without the lock.
            matchedList.clear();
            // Checked a second time inside the lock so that only one thread creates the source
            // copy from the shown list.
            if (filteredList == null) {
                synchronized (lock) {
                    if (filteredList == null) {
                        filteredList = new ArrayList<>(list);
                    }
                }
            }
            // An empty or null prefix shows a copy of the whole source list, so clearing the
            // search restores every item.
            if (prefix == null || prefix.length() == 0 || prefix.equals("")) {
                List<T> list;
                synchronized (lock) {
                    list = new ArrayList<>(filteredList);
                }

                matchedList.addAll(filteredList);
                results.values = list;
                results.count = list.size();
            } else {

                // Lower-casing both the prefix and each candidate text makes matching ignore case.
                String prefixString = prefix.toString().toLowerCase();
                List<T> values;
                synchronized (lock) {
                    values = new ArrayList<>(filteredList);
                }
                final int count = values.size();
                final List<T> newValues = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    final T value = values.get(i);
                    String[] valueTexts = filterDatas(value);
                    // The loop stops once the item has been added, so an item with several
                    // matching strings appears only once. For example, the prefix "ab" against
                    // "Big Abc" becomes "big abc", which contains "ab", so the item is added.
                    for (int k = 0; k < valueTexts.length && !newValues.contains(value); k++) {
                        String valueText = valueTexts[k];
                        if (valueText == null || valueText.length() == 0) {
                            continue;
                        }
                        // First match against the whole, non-splitted value
                        valueText = valueText.toLowerCase();
                        // The text is lower-cased, and the contains test uses the lower-cased prefix.
                        // That test therefore matches regardless of the case typed.
                        if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1) {
                            newValues.add(value);
                        } else {
                            // Falls back to testing each space-separated word for the prefix.
                            final String[] words = valueText.split(" ");
                            for (String word : words) {
                                if (word.startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }
                }

                matchedList.addAll(newValues);
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // publishResults runs on the UI thread after filtering, so the shown list is swapped
            // there and not on the worker thread.
            list = (List<T>) results.values;
            // The old selection may point past the new results, so the selection resets to the
            // first row.
            setSelectItemIndex(0);
            // An empty result invalidates the data set rather than reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
