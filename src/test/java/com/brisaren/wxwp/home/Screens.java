package com.brisaren.wxwp.home;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaren.wxwp.AppTest;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of this part share: a tab of MainActivity, and the rows of its lists. */
public abstract class Screens extends AppTest {

    /** Selects tab index of MainActivity and returns the view of the fragment it shows. */
    protected static View tab(Activity main, int index, Class<? extends Fragment> cls) {
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(index);
        return fragment(main, cls).getView();
    }

    protected static Fragment fragment(Activity a, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The list's own adapter (a ListView wraps it with its header and footer). */
    protected static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    protected static String rowText(ListView list, int row, int id) {
        return ((TextView) rows(list).getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Taps data row of the list, as the list reports it (after its header rows). */
    protected static void tapRow(ListView list, int row) {
        int p = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(p, null, list), p, 0);
    }

    /** Lays the list out and returns the view of data row (after an LRecyclerView's refresh header). */
    protected static View row(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(list instanceof LRecyclerView ? row + 1 : row).itemView;
    }

    /** Scrolls the laid-out list down to its end, as a user does for the next page, and lets the list's delay pass. */
    protected static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lays the list out at its last row and lets it come to rest there, as a user's scroll to the end does. */
    protected static void scrollToEnd(AutoListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        while (list.canScrollList(1)) {
            list.scrollListBy(1500);
        }
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
