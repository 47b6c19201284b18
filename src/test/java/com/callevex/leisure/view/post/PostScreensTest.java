/*
 * Exercises the forum screens under Robolectric against a backend server started before each test.
 * Data a screen needs is made first through the post presenters, with a ViewRecorder view whose
 * recorded callbacks are awaited. The screen is then built and driven by clicks. Activities a
 * screen starts are read back as intents from its shadow, dialogs come from the latest-dialog
 * shadows, and anything loaded from the server is awaited with MainLooper.until. One test logs in
 * two users in turn, so the second user acts on the first user's post.
 */
package com.callevex.leisure.view.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.adapter.psot.PostImageAdapter;
import com.callevex.leisure.adapter.psot.PostMyAdapter;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.ShareEvent;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.post.fragment.PostCommentFragment;
import com.callevex.leisure.view.post.fragment.PostFlowerFragment;
import com.callevex.leisure.view.post.fragment.PostZanFragment;
import com.callevex.leisure.view.home.fragment.PostFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.MainLooper;
import app.ViewRecorder;
import app.post.MyPostPresenter;
import app.post.MyPostView;
import app.post.PostEditPresenter;
import app.post.PostEditView;
import app.TestAccounts;
import app.dialog2.PhotoPickerDialog;
import backend.BackendServer;

/** The forum against the backend stand-in, each screen opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A post with a picture from the gallery is sent, then shows among the user's posts, ten a page, a
     * refused page coming on the next try; a tapped picture opens at itself.
     */
    @Test
    public void aPostSentWithAnImageIsAmongTheUsersPosts() throws Exception {
        TestAccounts.logIn(server, app, "13900009101");
        ViewRecorder calls = new ViewRecorder();
        PostEditPresenter edit = new PostEditPresenter(app, calls.of(PostEditView.class));
        // Ten older posts are made first, so the new post plus nine of them fill the first page of
        // ten. Only the tenth carries pictures, two image URLs.
        for (int i = 1; i <= 10; i++) {
            edit.savePost(false, "", "1", "旧帖" + i, "内容", "", i == 10 ? "http://img.example/a.png,http://img.example/b.png" : "");
            calls.await("onPostSaved");
        }
        SendPostActivity send = Robolectric.buildActivity(SendPostActivity.class).setup().get();
        // The forum picker needs the classify list, so it is only opened once that has loaded.
        MainLooper.until("forums", () -> send.classifyList != null);
        send.forumSelectView.performClick();
        // Accepting the picker without choosing keeps its first entry, whose name is checked next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("好物分享", send.forumNameText.getText().toString());
        send.titleEdit.setText("晒单");
        send.contentEdit.setText("新买的保温杯");

        // Clicking slot 0 of the image adapter opens the photo picker dialog, and its gallery
        // button starts the picking activity.
        send.imageAdapter.listener.onImageClick(0, true);
        ((PhotoPickerDialog) ShadowDialog.getLatestDialog()).galleryButton.performClick();
        // A real 8×8 PNG is written to the cache, so the upload has an actual file. Its URI is
        // handed back as the gallery's result.
        File picture = new File(app.getCacheDir(), "cup.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // imagePaths gains the picture only after the upload has answered.
        MainLooper.until("uploaded", () -> send.imagePaths.size() == 1);
        send.getRightView().performClick();
        // The screen finishes itself once the server has taken the post.
        MainLooper.until("sent", send::isFinishing);

        // Passing the logged-in user's own id is what makes the screen titled as the user's own
        // posts.
        Intent mine = new Intent(app, PostMyActivity.class).putExtra("userId", MySelfInfo.getInstance().getUserId());
        PostMyActivity posts = Robolectric.buildActivity(PostMyActivity.class, mine).setup().get();
        MainLooper.until("my posts", () -> posts.posts != null);
        assertEquals("我的帖子", posts.titleView.getText().toString());
        assertEquals("晒单", posts.posts.get(0).getPostTitle());
        // The uploaded picture comes back as a URL under the server's files path.
        assertTrue(posts.posts.get(0).getWxPostImagesList().get(0).startsWith(server.url + "files/"));
        // The next request to the my-posts path is refused once. The first loadNextPage fails and
        // leaves the list at ten, and the retry loads page two.
        server.busyOnce("/api/v1/post/myPost");
        posts.loadNextPage();
        MainLooper.until("a refused page", () -> !posts.loading);
        posts.loadNextPage();
        // Page two holds the oldest post alone. That gives 11 posts, with the first old post at
        // index 10.
        MainLooper.until("the second page", () -> posts.posts.size() == 11);
        assertEquals("旧帖1", posts.posts.get(10).getPostTitle());

        // Row 1 is the tenth old post, the one with two pictures. MainLooper.row makes its view
        // holder and its inner picture row exist, and tapping picture 1 starts the big image at
        // index 1.
        MainLooper.row(posts.recyclerView, 1);
        RecyclerView pictures = ((PostMyAdapter.ViewHolder) posts.recyclerView.findViewHolderForAdapterPosition(1)).imageList;
        MainLooper.row(pictures, 1);
        ((PostImageAdapter.ViewHolder) pictures.findViewHolderForAdapterPosition(1)).image.performClick();
        assertEquals(1, shadowOf(posts).getNextStartedActivity().getIntExtra("BANNER_INDEX", -1));
    }

    /** Another user's post opened, liked, commented on, given a flower and shared. */
    @Test
    public void aPostIsLikedCommentedOnAndGivenAFlower() throws Exception {
        TestAccounts.logIn(server, app, "13900009201");
        ViewRecorder calls = new ViewRecorder();
        // The first user posts and then lists their own posts to learn the new post's id.
        new PostEditPresenter(app, calls.of(PostEditView.class)).savePost(false, "", "1", "求推荐", "有什么好用的靠枕", "", "");
        calls.await("onPostSaved");
        new MyPostPresenter(app, calls.of(MyPostView.class)).loadPosts(1, MySelfInfo.getInstance().getUserId());
        String id = ((PostBean) ((List<?>) calls.await("showPosts")).get(0)).getId();

        // The second user logs in, so the like, comment and flower come from another user than the
        // author.
        TestAccounts.logIn(server, app, "13900009202");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, new Intent(app, PostDetailActivity.class).putExtra("id", id)).setup().get();
        MainLooper.until("the post", () -> detail.post != null);
        assertEquals("求推荐", detail.titleText.getText().toString());

        detail.likeLayout.performClick();
        MainLooper.until("liked", () -> "1".equals(detail.likeCountText.getText().toString()) && detail.post.isZan());
        detail.sendButton.performClick();
        // An empty reply is refused with a toast, and the comment count stays unchanged.
        assertEquals("回复数据为空", ShadowToast.getTextOfLatestToast());
        detail.replyInput.setText("同问");
        detail.sendButton.performClick();
        MainLooper.until("commented", () -> "1".equals(detail.commentCountText.getText().toString()));
        // The detail's fragments are, in order, comments, likes and flowers.
        PostCommentFragment comments = (PostCommentFragment) detail.fragments.get(0);
        MainLooper.until("the comment", () -> comments.adapter.getComments().size() == 1);
        assertEquals("同问", comments.adapter.getComments().get(0).getComment());
        detail.favoriteLayout.performClick();
        MainLooper.until("a flower", () -> "1".equals(detail.flowerCountText.getText().toString()));

        detail.likeTab.performClick();
        PostZanFragment likes = (PostZanFragment) detail.fragments.get(1);
        // The likes and flowers adapters may still be null until their tab has been shown, so the
        // waits allow for that.
        MainLooper.until("who liked", () -> likes.adapter != null && likes.adapter.getBeans().size() == 1);
        detail.flowerTab.performClick();
        PostFlowerFragment flowers = (PostFlowerFragment) detail.fragments.get(2);
        MainLooper.until("who gave flowers", () -> flowers.adapter != null && flowers.adapter.getFlowers().size() == 1);

        RxBus2.getInstance().post(new ShareEvent()); // as ShareUtil posts it once WeChat has taken the share
        // The share event closes the share dialog.
        MainLooper.until("shared", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The post is reloaded so the share count comes from the server.
        detail.presenter.loadPost(id);
        MainLooper.until("the share counted", () -> "1".equals(detail.post.getPostShare()));
    }

    /** The forum list searched, filtered by day and to top posts, narrowed to a classify, and a post reported. */
    @Test
    public void theForumListIsSearchedNarrowedAndAPostReported() throws Exception {
        TestAccounts.logIn(server, app, "13900009301");
        ViewRecorder calls = new ViewRecorder();
        PostEditPresenter edit = new PostEditPresenter(app, calls.of(PostEditView.class));
        // Both titles contain the search word, so the search finds both. The second post, saved
        // with true, is the one the top-posts filter keeps.
        edit.savePost(false, "", "1", "C7闲聊帖", "今天天气不错", "", "");
        calls.await("onPostSaved");
        edit.savePost(true, "", "2", "C7好物帖", "推荐一个靠枕", "", "");
        calls.await("onPostSaved");

        PostFragment forum = new PostFragment();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment is hosted in a plain activity, and commitNow attaches it at once, so its
        // loading starts before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forum).commitNow();
        MainLooper.until("posts and classifies", () -> forum.mList != null && forum.mClassifys != null && !forum.loading);
        forum.et_input.setText("C7");
        forum.et_input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MainLooper.until("found", () -> !forum.loading && forum.mList.size() == 2);

        forum.iv_classification.performClick();
        forum.mFilterPopupWindow.timeText.performClick();
        AlertDialog dates = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dates).getView()).updateDate(2021, 0, 1);
        dates.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        forum.mFilterPopupWindow.confirmButton.performClick();
        MainLooper.until("none of that day", () -> !forum.loading && forum.mList.isEmpty());
        // Reset clears the date filter and brings both posts back.
        forum.mFilterPopupWindow.resetButton.performClick();
        MainLooper.until("all days", () -> !forum.loading && forum.mList.size() == 2);
        forum.iv_classification.performClick();
        // The first type option keeps only top posts.
        forum.mFilterPopupWindow.typeText1.performClick();
        forum.mFilterPopupWindow.confirmButton.performClick();
        MainLooper.until("the top post only", () -> !forum.loading && forum.mList.size() == 1);
        assertEquals("C7好物帖", forum.mList.get(0).getPostTitle());
        forum.mFilterPopupWindow.resetButton.performClick();
        MainLooper.until("all posts", () -> !forum.loading && forum.mList.size() == 2);

        // Picking the classify at position 1 keeps only the second post.
        forum.mClassifyAdapter.listener.onItemClick(1);
        MainLooper.until("narrowed", () -> !forum.loading && forum.mList.size() == 1);
        assertEquals("C7好物帖", forum.mList.get(0).getPostTitle());
        // The more action on row 0 reports that post, which the server confirms with a toast.
        forum.mAdapter.listener.onMoreAction(0);
        MainLooper.until("reported", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
