/*
 * These Robolectric tests drive the app from MainActivity by clicking tabs, rows and dialog
 * buttons. They then check the fragment shown, the rows' text, the activities started, the dialogs
 * and the toasts. Fragment commits and delayed work run only when idle advances the main looper,
 * so every action is followed by idle before it is checked. Pictures load on a real thread, so
 * waiting for them mixes sleeping with idling.
 */
package com.drasario.wyjh

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasario.wyjh.Bean.NewsData
import com.drasario.wyjh.Fragment.Fragment1
import com.drasario.wyjh.Fragment.Fragment2
import com.drasario.wyjh.Fragment.Fragment3
import com.drasario.wyjh.Tools.App
import com.drasario.wyjh.Tools.loadImg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity. setup takes it
     * to resumed, and idle lets the first fragment commit.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    private val main get() = controller.get()

    /**
     * Advances the main looper's clock by millis and runs every task due by then; with 0 it runs
     * only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.content)

    private fun click(id: Int) = main.findViewById<View>(id)!!.performClick().also { idle() }

    private fun Dialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun row(position: Int): View {
        val gv = main.findViewById<RecyclerView>(R.id.gv)!!
        // Rows outside the laid-out area have no view holder, so the list scrolls and idles before
        // findViewHolderForAdapterPosition is called.
        gv.scrollToPosition(position)
        idle()
        return gv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Checks that [activity] was started, then starts it with that intent: its content view. */
    private fun opened(activity: Class<out Activity>, edit: Intent.() -> Unit = {}): View {
        // nextStartedActivity returns and removes the oldest recorded start, so each call checks
        // exactly one tap.
        val intent = shadowOf(main).nextStartedActivity.apply(edit)
        assertEquals(activity.name, intent.component!!.className)
        // The detail is built from that same intent, with edit applied, so it shows what the row
        // put there.
        return Robolectric.buildActivity(activity, intent).setup().get().findViewById(android.R.id.content)!!
    }

    private fun pngUrl(): String {
        val file = File.createTempFile("picture", ".png").apply { deleteOnExit() }
        // The picture is 4 by 3, so a decoded width of 4 shows the bitmap came from this file.
        ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file)
        return file.toURI().toString()
    }

    private fun awaitPicture(image: ImageView): BitmapDrawable {
        // Up to 200 rounds of idle and a 10 ms sleep, about 2 seconds, for the loader thread to
        // post its bitmap.
        repeat(200) {
            idle()
            (image.drawable as? BitmapDrawable)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no picture loaded")
    }

    @Test
    fun startsOnFragment1AndEachTabShowsItsFragment() {
        assertTrue(shown() is Fragment1 && row(0).text(R.id.title).contains("用‘三分法’拍日常瞬间（附对比图）"))
        click(R.id.tab2)
        assertTrue(shown() is Fragment2 && row(0).text(R.id.title).contains("手机摄影构图技巧"))
        click(R.id.tab3)
        assertTrue(shown() is Fragment3)
        // a recreated activity keeps the tab it showed
        controller.recreate().also { idle() }
        assertTrue(shown() is Fragment3)
    }

    @Test
    fun fragment1ShowsItsSixArticles() {
        assertEquals(6, main.findViewById<RecyclerView>(R.id.gv)!!.adapter!!.itemCount)
        assertTrue(row(0).text(R.id.body).endsWith("实践提示：每天练习一个构图法，一周后拍照水平显著提升"))
        assertTrue(row(0).findViewById<TextView>(R.id.body)!!.lineCount >= 7)
        assertTrue(row(5).text(R.id.title).contains("老照片修复术"))
        assertEquals("集盒收藏夹 2025-8-15 12:50", row(5).text(R.id.name) + " " + row(5).text(R.id.time))
    }

    @Test
    fun tappingAFragment1RowOpensItsDetail() {
        row(1).performClick()
        val detail = opened(XqActivity::class.java)
        assertTrue(detail.text(R.id.title).contains("15秒‘卡点转场’速成教程"))
        assertTrue(detail.text(R.id.body).startsWith("不会剪辑？只需3步"))
    }

    @Test
    fun fragment2ShowsItsFiveArticlesWithPictures() {
        click(R.id.tab2)
        assertEquals(5, main.findViewById<RecyclerView>(R.id.gv)!!.adapter!!.itemCount)
        val last = row(4)
        assertTrue(last.text(R.id.body).endsWith("推荐理由：拓宽审美视野，激发创作灵感。"))
        assertEquals("微影集盒 2025-8-15 16:00", last.text(R.id.name) + " " + last.text(R.id.time))
        val image = last.findViewById<ImageView>(R.id.image)!!
        // loadImg is called directly with a local file url, so no network is needed.
        val picture = awaitPicture(image.apply { loadImg(pngUrl()) })
        assertEquals(4, picture.bitmap.width)
        // a picture that can't be read leaves the one shown
        image.loadImg(File("missing.png").toURI().toString())
        // A failed load posts nothing, so there is nothing to poll for. The 300 ms gives the
        // loader thread time to fail before idle runs anything it might have posted.
        Thread.sleep(300)
        idle()
        assertSame(picture, image.drawable)
    }

    @Test
    fun tappingAFragment2RowOpensItsDetail() {
        click(R.id.tab2)
        row(1).performClick()
        // the picture is read from the row's url: a local one here
        val detail = opened(Xq2Activity::class.java) { putExtra("data", (getSerializableExtra("data") as NewsData).copy(url = pngUrl())) }
        assertTrue(detail.text(R.id.title).contains("15秒短视频剪辑教程"))
        assertTrue(detail.text(R.id.body).startsWith("零基础也能学会的视频剪辑技巧"))
        awaitPicture(detail.findViewById(R.id.image)!!)
    }

    @Test
    fun feedbackNeedsTextThenSucceedsAfterLoading() {
        click(R.id.tab3)
        click(R.id.button1)
        val dialog = getLatestDialog()
        // The first send has an empty body, so it only shows the toast and leaves the dialog open.
        dialog.click(R.id.button)
        assertTrue(getTextOfLatestToast() == "反馈内容不能为空" && dialog.isShowing)
        dialog.findViewById<EditText>(R.id.body)!!.setText("很好用")
        dialog.click(R.id.button)
        val loading = getLatestDialog()
        assertTrue(loading is ProgressDialog && loading.isShowing)
        // The success toast and both dismissals come from delayed work, and 1500 ms of looper time
        // is enough for all of it here.
        idle(1500)
        assertTrue(getTextOfLatestToast() == "反馈成功" && !loading.isShowing && !dialog.isShowing)
    }

    @Test
    fun clearingTheCacheAsksFirstThenResetsTheFigure() {
        click(R.id.tab3)
        val hc = main.findViewById<TextView>(R.id.hc)!!
        val figure = hc.text.toString()
        // The figure is a whole number of KB from 10 to 47 inclusive.
        assertTrue(figure.endsWith("KB") && figure.removeSuffix("KB").toInt() in 10..47)
        click(R.id.button2)
        val cancelled = getLatestDialog()
        assertEquals("确定要清理缓存吗?", cancelled.findViewById<TextView>(R.id.body_tv)!!.text)
        // On cancel, a second of looper time later the dialog is gone and the figure is unchanged.
        cancelled.click(R.id.false_tv)
        idle(1000)
        assertTrue(!cancelled.isShowing && hc.text.toString() == figure)
        click(R.id.button2)
        val confirm = getLatestDialog()
        confirm.click(R.id.true_tv)
        val loading = getLatestDialog() as ProgressDialog
        assertTrue(!confirm.isShowing && shadowOf(loading).message == "清理中...")
        idle(1000)
        assertTrue(hc.text.toString() == "0KB" && getTextOfLatestToast() == "清理完成" && !loading.isShowing)
    }

    @Test
    fun privacyButtonOpensTheShippedPage() {
        click(R.id.tab3)
        click(R.id.button3)
        val web = (opened(WebViewActivity::class.java) as ViewGroup).getChildAt(0) as WebView
        // The title and the last loaded url are compared as one pair.
        assertEquals("隐私政策" to App.URL, (web.context as WebViewActivity).title to shadowOf(web).lastLoadedUrl)
        // Stripping the asset prefix opens the same file through AssetManager, which shows that
        // the page is shipped with the app.
        assertTrue(web.context.assets.open(App.URL.removePrefix("file:///android_asset/")).reader().readText().contains("隐私政策"))
    }
}
