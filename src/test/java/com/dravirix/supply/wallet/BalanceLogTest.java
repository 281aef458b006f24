/*
 * Checks that the balance log shows the ledger newest first. A credit of 300 followed by the
 * deposit endpoint gives two rows: the deposit of -200.00 on top and the +300.00 recharge under
 * it. `rows` waits for the adapter, and `row` binds one position and reads a text view from it.
 */
package com.dravirix.supply.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.Activity2.BalanceDetailActivity2;
import com.dravirix.supply.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The balance log lists the ledger newest first. */
public class BalanceLogTest extends MoneyTestBase {

    private static ListAdapter rows(BalanceDetailActivity2 a) {
        ListView list = a.findViewById(R.id.db_ll_type);
        // The adapter is set once the log reply arrives, so waiting for it is what makes the count
        // readable.
        await(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    private static String row(BalanceDetailActivity2 a, int i, int textId) {
        ListView list = a.findViewById(R.id.db_ll_type);
        // Passing a null convertView makes the adapter inflate a fresh row for position i, so any
        // position can be read without scrolling.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString();
    }

    @Test
    public void logListsCreditsAndPaymentsNewestFirst() {
        int u = id(loggedIn("13800000001", 1, 300));
        post("Notice/yaJin", u);
        BalanceDetailActivity2 a = Robolectric.buildActivity(BalanceDetailActivity2.class).setup().get();
        assertEquals(2, rows(a).getCount());
        assertEquals("缴纳押金", row(a, 0, R.id.db_text1));
        assertEquals("-200.00", row(a, 0, R.id.db_text2));
        assertEquals("充值", row(a, 1, R.id.db_text1));
        assertEquals("+300.00", row(a, 1, R.id.db_text2));
    }
}
