/*
 * Tests the circle tab's feed in DynamicFragment, using rows inserted directly into the server's
 * talks table. feed() opens the tab and waits for pending replies so no later load replaces the
 * rows under a test. Tests tap a row's like and comment controls and check both the row's views
 * and the supports, comments and inbox tables. One test shrinks the list to a single row so views
 * are recycled while a like is pending; the last opens the image viewer from a post's grid.
 */
package com.dravirix.supply.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.ViewPagerActivity;
import com.dravirix.supply.fragment.DynamicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The circle tab: the feed, likes, comments and a post's images. */
public class FeedTest extends CircleBase {

    /** The circle tab once both its loads (on start and on resume) are in: a later one would replace the rows. */
    private View feed() {
        View feed = tab(R.id.bottom_shop, DynamicFragment.class);
        // Without this wait a later load's reply could rebuild the adapter after a test took a
        // row, leaving it checking a view no longer shown.
        awaitReplies();
        return feed;
    }

    @Test
    public void feedShowsPostsAndTakesLikesAndComments() {
        Map<String, Object> me = user("13800000001", "123456", 1), other = user("13900000002", "123456", 1);
        row("talks", other, "content", "第一条", "img_str", "");
        Map<String, Object> post = row("talks", other, "content", "今天拍摄", "img_str", "/Uploads/a.png,/Uploads/b.png");
        login(me);
        View feed = feed();
        // The second inserted post is expected at position 0, so the feed lists the latest post
        // first.
        View first = list(feed, R.id.recyclerView, 2).getChildAt(0);
        assertEquals("今天拍摄", text(first, R.id.tv_content));
        // The name shown is the author's phone with its middle four digits masked.
        assertEquals("139****0002", text(first, R.id.tv_name));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.gv_img)).getAdapter().getItemCount());
        assertEquals("第一条", text(list(feed, R.id.recyclerView, 2).getChildAt(1), R.id.tv_content));

        first.findViewById(R.id.ll_thumb_Lay).performClick();
        // The like label changes only after the server reply, so the test waits instead of
        // asserting right after the click.
        await(() -> "取消".equals(text(first, R.id.tv_thumb_)));
        assertEquals("138****0001", text(first, R.id.tv_thumbUser));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_thumbLay).getVisibility());
        // One supports row for this post shows the like reached the server, not just the view.
        assertEquals(1, server.store().where("supports", "talk_id", post.get("id")).size());

        first.findViewById(R.id.ll_commentLay).performClick();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.ll_inputComment).getVisibility());
        ((TextView) feed.findViewById(R.id.et_content)).setText("好看");
        feed.findViewById(R.id.bt_send).performClick();
        // The input bar hides once the comment is sent; waiting for that marks the reply as
        // handled.
        await(() -> feed.findViewById(R.id.ll_inputComment).getVisibility() == View.GONE);
        // The list is fetched again rather than reusing first, so the checks read the row as it
        // stands after the comment reply.
        ListView comments = list(feed, R.id.recyclerView, 2).getChildAt(0).findViewById(R.id.lv_comment);
        View c = comments.getAdapter().getView(0, null, comments);
        assertEquals("138****0001：好看", text(c, R.id.tv_name) + text(c, R.id.tv_comment));
        // The like state must survive the update that follows a comment.
        assertEquals("取消", text(list(feed, R.id.recyclerView, 2).getChildAt(0), R.id.tv_thumb_));
        assertEquals("138****0001", text(list(feed, R.id.recyclerView, 2).getChildAt(0), R.id.tv_thumbUser));
        assertEquals("好看", server.store().find("comments", "talk_id", post.get("id")).get("comment"));
        // the author finds the comment in the inbox
        assertEquals(1, server.store().where("inbox", "user_id", other.get("id")).size());
    }

    @Test
    public void secondLikeTakesItBackAndBlankCommentIsNotSent() {
        Map<String, Object> me = user("13800000001", "123456", 1);
        row("talks", me, "content", "我的动态", "img_str", "");
        login(me);
        View feed = feed();
        View first = list(feed, R.id.recyclerView, 1).getChildAt(0);
        first.findViewById(R.id.ll_thumb_Lay).performClick();
        await(() -> "取消".equals(text(first, R.id.tv_thumb_)));
        first.findViewById(R.id.ll_thumb_Lay).performClick();
        await(() -> "点赞".equals(text(first, R.id.tv_thumb_)));
        assertEquals(View.GONE, first.findViewById(R.id.ll_thumbLay).getVisibility());
        // A second like removes the row from supports, leaving the table empty.
        assertEquals(0, server.store().table("supports").size());

        first.findViewById(R.id.ll_commentLay).performClick();
        ((TextView) feed.findViewById(R.id.et_content)).setText("  ");
        feed.findViewById(R.id.bt_send).performClick();
        // A comment of only spaces is refused locally: the toast shows, the bar stays open and no
        // comments row is written.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.ll_inputComment).getVisibility());
        assertEquals(0, server.store().table("comments").size());
    }

    /** A like whose reply comes after its row was scrolled away and reused for another post. */
    @Test
    public void likeReplyAfterScrollingStaysOnItsPost() {
        Map<String, Object> me = user("13800000001", "123456", 1);
        for (int i = 0; i < 8; i++) row("talks", me, "content", "动态" + i, "img_str", "");
        login(me);
        RecyclerView rv = list(feed(), R.id.recyclerView, 8);
        View first = rv.getChildAt(0);
        // h, the laid-out height of one row, later sizes the list to show exactly one row.
        int h = first.getHeight();
        // one row's height, so scrolling recycles the rows
        Runnable oneRow = () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, h);
        };
        oneRow.run();
        first.findViewById(R.id.ll_thumb_Lay).performClick();
        // Scrolling four rows while the like is pending makes the RecyclerView rebind the same
        // view to another post.
        rv.scrollBy(0, 4 * h);
        // The same view object still sits at position 0 but no longer shows the newest post,
        // proving it was recycled.
        assertEquals(first, rv.getChildAt(0));
        assertNotEquals("动态7", text(first, R.id.tv_content));
        awaitReplies();
        oneRow.run();
        // With 8 posts newest first, the liked one was at position 0; after scrolling four rows
        // the visible view shows an older post, so every label must still read unliked.
        for (int i = 0; i < rv.getChildCount(); i++) assertEquals("点赞", text(rv.getChildAt(i), R.id.tv_thumb_));
        rv.scrollBy(0, -8 * h);
        // Scrolling back eight rows reaches the top again, and the newest post, the one liked,
        // must now show the liked state.
        assertEquals("动态7取消", text(rv.getChildAt(0), R.id.tv_content) + text(rv.getChildAt(0), R.id.tv_thumb_));
    }

    @Test
    public void postImageOpensViewerAtThatImage() {
        Map<String, Object> me = user("13800000001", "123456", 1);
        row("talks", me, "content", "三张图", "img_str", "/Uploads/a.png,/Uploads/b.png,/Uploads/c.png");
        login(me);
        RecyclerView grid = list(feed(), R.id.recyclerView, 1).getChildAt(0).findViewById(R.id.gv_img);
        // The second grid cell is tapped; the viewer must receive the whole image list and open at
        // index 1.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), open.getComponent().getClassName());
        // Each img_str path is prefixed with the server base URL; index 2 checks the third path.
        assertEquals("http://api.example/Uploads/c.png", open.getStringArrayListExtra("img_list").get(2));
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, open).setup().get();
        // The pager is taken as the first child of the viewer's content view.
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }
}
