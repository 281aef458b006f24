/*
 * Tests the talent list, the talent search and the search history store. The talent helper
 * registers a role-1 user with a nickname. assertOpensDetail holds the rule that opening a talent
 * starts the web screen with intent_type 3 and that user's id. The list test logs in as an
 * employer, so the only role-1 users are the talents it creates. The history test works on the
 * application-wide HistorySearchDao, clearing it first.
 */
package com.dravirix.supply.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dravirix.supply.Activity2.SearchLayActivity;
import com.dravirix.supply.Bean.SearchHistoryBean;
import com.dravirix.supply.R;
import com.dravirix.supply.ServerTestBase;
import com.dravirix.supply.activity.CommonWebActivity;
import com.dravirix.supply.activity.ModelListActivity;
import com.dravirix.supply.db2.HistorySearchDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The talent list, the talent search and its history. */
public class TalentTest extends ServerTestBase {

    private Map<String, Object> talent(String mobile, String name) {
        Map<String, Object> u = user(mobile, "123456", 1);
        u.put("nickname", name);
        return u;
    }

    private static void assertOpensDetail(Intent i, Object id) {
        assertEquals(CommonWebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("intent_type", 0));
        assertEquals(id, i.getIntExtra("intent_id", 0));
    }

    @Test
    public void listShowsRegisteredTalentsAndOpensOne() {
        // The login is role 2, so the list holds exactly the two talents.
        login(user("13800000002", "123456", 2));
        talent("13800000003", "小美");
        Map<String, Object> newest = talent("13800000004", "小丽");
        ModelListActivity a = Robolectric.buildActivity(ModelListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() == 2);
        NoticeTest.lay(rv);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // The later-registered talent is listed first.
        assertEquals("小丽", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.performClick();
        assertOpensDetail(awaitStarted(a), newest.get("id"));
        a.findViewById(R.id.ll_searchLay).performClick();
        assertEquals(SearchLayActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }

    @Test
    public void searchFindsTalentsByNameOrNone() {
        Map<String, Object> mei = talent("13800000003", "小美");
        talent("13800000004", "小丽");
        SearchLayActivity a = Robolectric.buildActivity(SearchLayActivity.class).setup().get();
        EditText box = a.findViewById(R.id.search_content);
        GridView grid = a.findViewById(R.id.myGridView);
        // An empty search is refused with a toast and no request, so the grid gets no adapter.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空！", toastText());
        assertNull(grid.getAdapter());

        // The padded " 美 " still yields one result, because "美" appears only in "小美".
        box.setText(" 美 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("小美", ((TextView) row.findViewById(R.id.search_list_name)).getText().toString());
        row.findViewById(R.id.ll_search_list).performClick();
        assertOpensDetail(awaitStarted(a), mei.get("id"));

        box.setText("小王");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match leaves an adapter with zero rows, not a null adapter.
        await(() -> grid.getAdapter().getCount() == 0);
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirst() {
        // The DAO is shared across the application, so earlier entries are cleared; an empty
        // history comes back as null, not as an empty list.
        HistorySearchDao dao = HistorySearchDao.getInstance(RuntimeEnvironment.getApplication());
        dao.clearHistory();
        assertNull(dao.getHistory());
        dao.addHistory("小美");
        // The second argument is stored as the entry's cat id.
        dao.addHistory("小丽", "3");
        // Adding a word again moves it to the front without a duplicate, giving 小美 then 小丽.
        dao.addHistory("小美");
        List<SearchHistoryBean> h = dao.getHistory();
        assertEquals(2, h.size());
        assertEquals("小美", h.get(0).getSearchText());
        assertEquals("小丽", h.get(1).getSearchText());
        assertEquals("3", h.get(1).getCatId());
    }
}
