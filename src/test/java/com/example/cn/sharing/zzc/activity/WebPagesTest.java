/*
 * Checks screens that show web content: three legal pages opened from the last guide page, a
 * banner link loaded into CommonWebviewActivity, HTML given to RichTextActivity, and the feedback
 * form of ExamineActivity. Assertions read what each WebView was asked to load through its
 * Robolectric shadow, and the legal-page test also downloads that URL to check the page text, so
 * it relies on TestSupport.backend() having run in setUp.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.WelcomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2: the legal pages; B2: the banner targets. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.comm_title)).getText().toString();
    }

    private static String loaded(Activity page) {
        // Returns the last URL passed to loadUrl as the shadow recorded it, not any rendered
        // content.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void legalPagesOpenFromTheGuideShowTheServedPageAndGoBack() throws Exception {
        WelcomActivity guide = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.in_viewpager)).setCurrentItem(3, false);
        // Each pair is a view id name on the guide and the title the opened page must show; the
        // same title must also appear in the served HTML.
        String[][] pages = {{"tv_yinsi", "隐私政策"}, {"tv_user", "用户协议"}, {"tv_no_problem", "免责声明"}};
        for (String[] p : pages) {
            // Resolves the id from its resource name because the ids are kept as strings; the
            // views sit on guide page 3, selected just above.
            guide.findViewById(guide.getResources().getIdentifier(p[0], "id", guide.getPackageName())).performClick();
            Intent open = shadowOf(guide).getNextStartedActivity();
            // Builds whichever activity the click asked for, with that same intent, so the
            // expected target class is not fixed in the test.
            Activity page = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
            assertEquals(p[1], title(page));
            // The \A delimiter makes Scanner return the whole stream as one token, so html is the
            // full page body.
            String html = new Scanner(new URL(loaded(page)).openStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains(p[1]));
            page.findViewById(R.id.user_info_back).performClick();
            // The back button finishes the page; the loop then clicks the next link on the same
            // guide.
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void bannerTargetsShowTheirPageTextAndSendTheFeedback() {
        Intent url = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class)
                .putExtra("CommonWebview.link.url", CommonUrl.BASE + "/h5/activity.html").putExtra("commonwebview.webview.type", 1002);
        // The link extra must reach the WebView unchanged; type 1002 is passed but only the URL is
        // checked.
        assertEquals(CommonUrl.BASE + "/h5/activity.html", loaded(Robolectric.buildActivity(CommonWebviewActivity.class, url).setup().get()));
        Intent html = new Intent(RuntimeEnvironment.getApplication(), RichTextActivity.class).putExtra("html", "<h3>车位共享指南</h3>");
        RichTextActivity rich = Robolectric.buildActivity(RichTextActivity.class, html).setup().get();
        // The html extra is checked as the data given to loadDataWithBaseURL.
        assertEquals("<h3>车位共享指南</h3>", shadowOf((WebView) rich.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        TestSupport.login("13800000003");
        Intent question = new Intent(RuntimeEnvironment.getApplication(), ExamineActivity.class).putExtra("id", "4");
        final ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class, question).setup().get();
        examine.findViewById(R.id.btn_submit).performClick();
        // An empty submission stops at this toast, and the activity stays open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) examine.findViewById(R.id.et_content)).setText("收费合理");
        examine.findViewById(R.id.btn_submit).performClick();
        // Once the content is filled in, a submit finishes the activity after the server replies.
        TestSupport.idleUntil(() -> examine.isFinishing());
        assertEquals("提交成功,感谢您的参与", ShadowToast.getTextOfLatestToast());
    }
}
