package com.cyreto.compass.znzlibray.views.recyclerview;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    /** An adapter as the app writes them: an @Bind field read in convert, a child registered for clicks. */
    static class RowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextView tvMsg;

        RowAdapter(List<String> data) {
            super(R.layout.znz_alert_dialog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            tvMsg.setText(item);
            helper.addOnClickListener(R.id.znzAlertMsg);
        }
    }

    /** What ButterKnife's processor writes for RowAdapter. */
    public static class RowAdapter$$ViewBinder<T extends RowAdapter> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(ButterKnife.Finder finder, T target, Object source) {
            target.tvMsg = finder.findRequiredView(source, R.id.znzAlertMsg, "field 'tvMsg'");
        }

        @Override
        public void unbind(T target) {
            target.tvMsg = null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        idle();
        return list;
    }

    private static TextView msg(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.znzAlertMsg);
    }

    @Test
    public void clicksReportTheRowItsBeanAndTheChildView() {
        RowAdapter adapter = new RowAdapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        RecyclerView list = show(adapter);
        // each row is bound to the adapter's fields before its convert
        assertEquals("b", msg(list, 1).getText().toString());
        assertEquals("c", msg(list, 2).getText().toString());

        List<Object> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> clicks.addAll(Arrays.asList(position, adapter.bean)));
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.addAll(Arrays.asList(view.getId(), position, adapter.bean)));
        list.getChildAt(2).performClick();
        msg(list, 1).performClick();
        assertEquals(Arrays.<Object>asList(2, "c", R.id.znzAlertMsg, 1, "b"), clicks);
    }

    @Test
    public void loadMoreAsksOncePerPageAndAppends() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("row" + i);
        }
        RowAdapter adapter = new RowAdapter(data);
        List<Integer> asked = new ArrayList<>();
        adapter.setOnLoadMoreListener(() -> asked.add(data.size()));
        RecyclerView list = show(adapter);
        assertEquals(0, asked.size());

        list.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        assertEquals(Arrays.asList(10), asked);
        adapter.notifyDataSetChanged();
        idle();
        assertEquals("no second request while one is out", 1, asked.size());

        // the request fails: the row says so, and a tap asks again
        adapter.loadMoreFail();
        idle();
        View loadMore = list.getLayoutManager().findViewByPosition(10);
        assertEquals("加载失败，点击重试", ((TextView) loadMore).getText().toString());
        loadMore.performClick();
        idle();
        assertEquals(Arrays.asList(10, 10), asked);

        // the page arrives and is appended to the same list
        for (int i = 10; i < 20; i++) {
            data.add("row" + i);
        }
        adapter.loadMoreComplete();
        idle();
        assertEquals(21, adapter.getItemCount());
        assertEquals("row15", adapter.getItem(15));
        assertEquals(2, asked.size());

        // the last page: the load-more row goes
        adapter.loadMoreEnd(true);
        assertEquals(20, adapter.getItemCount());
        assertNull(adapter.getItem(20));
    }
}
