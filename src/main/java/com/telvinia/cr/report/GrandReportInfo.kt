/*
 * Shows one complaint in a modal, reloads it from the reports server, and lets the target player
 * answer with text and uploaded images. The constructor attaches the layout. `init` then binds
 * views, fills the header and draws the passed-in data through `update`. After that it queues a
 * GET whose array response rebuilds `reportData` and calls `update` again. Picking images
 * registers a callback on the hosting activity, and each upload adds its URL to `links` through
 * `LinksCollector`. Sending posts the text and `links`, then amends `reportData` locally and
 * redraws.
 */
package com.telvinia.cr.report

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.launcher.tasks.PrefsStore
import app.launcher.tasks.UiUtils
import app.grand.ui.ScreenController
import app.ui.util2.HudUtils
import app.client.core.network.ArrayCallback
import app.client.core.network.NetworkClient
import net.telvinia.network.callback.ArrayResponseHandler
import net.telvinia.network.callback.ObjectResponseHandler
import app.imgur.ImgurUploader
import app.reports.model.ReportData
import app.reports.model.ReportStatus
import app.reports.scroll.UriListCallback
import view.binding.ViewBinder
import view.binding.annotation.resource.AnimationRes
import view.binding.annotation.resource.BindView
import view.binding.annotation.listener.OnClick
import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority
import com.androidnetworking.common.ResponseType
import com.androidnetworking.internal.ANRequestQueue
import com.telvinia.cr.R
import com.telvinia.cr.report.adapters.ScreenshotsAdapter
import com.telvinia.launcher.activities.CharacterSelectorMenuActivity
import com.telvinia.launcher.utils.CharacterManager
import com.nvidia.devtech.NvEventQueueActivity
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor's `reportData` is replaced by the fetched copy and later amended after a comment
 * is sent. `activity` decides both where the view is attached and which activity receives picked
 * images.
 */
class GrandReportInfo(private var reportData: ReportData, private val activity: Activity) :
    ScreenController {
    @BindView(R.id.report_modal_title)
    var titleView: AppCompatTextView? = null

    @BindView(R.id.report_model_id)
    var idView: AppCompatTextView? = null

    @BindView(R.id.report_model_date)
    var timeView: AppCompatTextView? = null

    @BindView(R.id.report_model_status)
    var statusView: AppCompatTextView? = null

    @BindView(R.id.report_model_text)
    var reportView: AppCompatTextView? = null

    @BindView(R.id.report_modal_adm_comment_title)
    var admCommentTitleView: AppCompatTextView? = null

    @BindView(R.id.report_modal_adm_comment_text)
    var admCommentTextView: AppCompatTextView? = null

    @BindView(R.id.report_modal_screenshots_text)
    var screenshotsTextView: AppCompatTextView? = null

    @BindView(R.id.report_modal_comments_msg)
    var commentMsgView: AppCompatTextView? = null

    @BindView(R.id.report_modal_comments_nick)
    var commentNickView: AppCompatTextView? = null

    @BindView(R.id.report_modal_comments_time)
    var commentTimeView: AppCompatTextView? = null

    @BindView(R.id.report_modal_comments_title)
    var commentScreenshotsTitleView: AppCompatTextView? = null

    @BindView(R.id.report_modal_screenshots)
    var screenshotsView: RecyclerView? = null

    @BindView(R.id.report_modal_comment)
    var commentETView: AppCompatEditText? = null

    @BindView(R.id.report_modal_pick_screenshots)
    var commentPickView: LinearLayout? = null

    @BindView(R.id.report_modal_create_container)
    var commentCreateView: LinearLayout? = null

    @BindView(R.id.report_modal_comments_screenshots)
    var commentScreenshotsView: RecyclerView? = null

    @BindView(R.id.report_modal_adm_comment)
    var admCommentView: LinearLayout? = null

    @BindView(R.id.report_modal_not_adm_comment)
    var admNotCommentView: LinearLayout? = null

    @BindView(R.id.report_modal_comments_container)
    var commentContainerView: LinearLayout? = null

    @BindView(R.id.report_modal_not_user_comment)
    var userNotCommentView: LinearLayout? = null

    @AnimationRes(R.anim.btn_click)
    var btnClickAnim: Animation? = null

    private var rootView: View? = null
    private var binding: ViewBinder? = null
    /**
     * Holds the image URLs from the latest pick, filled asynchronously by `LinksCollector` and
     * posted as the comment's images array. It is internal so that `LinksCollector` can reach it.
     */
    internal val links = ArrayList<String>()

    init {
        // An `NvEventQueueActivity` host gets the layout as a HUD view; any other activity gets it
        // as an overlay.
        rootView = if (activity !is NvEventQueueActivity) UiUtils.addOverlayView(
            activity,
            getLayoutId()
        ) else HudUtils.addHudView(getLayoutId())
        // This must stay below the property declarations: Kotlin runs initializers in text order,
        // so the `null` initializers would otherwise overwrite the views bound here.
        init(rootView)
    }

    /**
     * Redraws everything from the current `reportData`, so it can run again after a fetch or a
     * sent comment. It starts by hiding the reply form and reopens it only when the checks at the
     * end pass.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun update() {
        reportView?.text = reportData.report
        admCommentTitleView?.text = "ЗАКЛЮЧЕНИЕ ОТ ${reportData.admNick}"
        admCommentTextView?.text = reportData.admComment
        commentNickView?.text = reportData.userCommentNick
        commentTimeView?.text = reportData.userCommentDate
        commentMsgView?.text = reportData.userComment

        commentCreateView?.visibility = View.GONE
        commentPickView?.visibility = View.GONE
        // `JSONObject.getString` turns a JSON null into the text "null", so absent answers are
        // compared as that string rather than as a Kotlin null.
        if (reportData.admComment == "null") {
            admCommentView?.visibility = View.GONE
            admNotCommentView?.visibility = View.VISIBLE
        } else {
            admNotCommentView?.visibility = View.GONE
        }
        if (reportData.userComment == "null") {
            commentContainerView?.visibility = View.GONE
            userNotCommentView?.visibility = View.VISIBLE
        } else {
            userNotCommentView?.visibility = View.GONE
            commentContainerView?.visibility = View.VISIBLE
        }
        // Comment screenshots are hidden only when the list is empty; otherwise they keep their
        // layout visibility.
        if (reportData.commentImages.isEmpty()) {
            commentScreenshotsView?.visibility = View.GONE
            commentScreenshotsTitleView?.visibility = View.GONE
        }

        // New adapters are built on each call, so the lists of a freshly fetched `reportData` are
        // shown. The boolean differs between report images and comment images.
        screenshotsView?.adapter = ScreenshotsAdapter(reportData.images, true, activity)
        commentScreenshotsView?.adapter =
            ScreenshotsAdapter(reportData.commentImages, false, activity)

        (screenshotsView?.adapter as ScreenshotsAdapter).notifyDataSetChanged()
        (commentScreenshotsView?.adapter as ScreenshotsAdapter).notifyDataSetChanged()

        // The reply form opens only when one of the player's own characters is the complaint's
        // target and no user comment exists yet. For example, characters 5 and 9 with `toId` 9
        // show the form.
        for (character in CharacterManager.getInstance()
            .characters) if (character.id == reportData.toId) if (reportData.userComment == "null") {
            commentCreateView?.visibility = View.VISIBLE
            commentPickView?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(rootView: View?) {
        this.rootView = rootView
        // Consumes every touch so taps do not fall through the modal to views beneath it.
        rootView?.setOnTouchListener { _, _ -> true }

        // Fills the `@BindView` and `@AnimationRes` fields and wires the `@OnClick` methods; the
        // binder is kept so `onDestroy` can unbind it.
        val binder = ViewBinder()
        binder.bind(activity, this, this.rootView)
        binding = binder

        // Maps the status to a label and an ARGB color int; any other status gets an empty label
        // and the CREATED color.
        val (status, colorReopen) = when (reportData.status) {
            ReportStatus.CREATED -> "Создан" to -0x903069
            ReportStatus.USER_COMMENT -> "Получен комментарий" to -0x2AAC
            ReportStatus.CONSIDERED -> "Рассмотрен" to -0x14A8A9
            else -> "" to -0x903069
        }

        // Mode 0 is the legacy HTML mode; only the sender's name is wrapped in a font tag.
        titleView?.text = Html.fromHtml(
            "на ${reportData.to} от <font color='#FFFFFF'>${reportData.from}</font>",
            0
        )
        idView?.text = "#" + reportData.reportId
        timeView?.text = reportData.date
        statusView?.text = status
        statusView?.setTextColor(colorReopen)
        // The data it was created with shows until the fetched copy replaces it.
        update()

        // The base comes from the `reports_host` preference, or the default when unset, with the
        // report id appended to the path.
        val url = PrefsStore.getInstance().prefs.getString("reports_host", "https://reports.example") + "/api/launcher/complaints/${reportData.reportId}"

        val handler = object : ArrayResponseHandler() {
            override fun onResponse(o: JSONArray?) {
                val `object` = o as JSONArray?
                if (`object` != null) {
                    // Only the first element of the response array is read.
                    val j = `object`.getJSONObject(0)
                    reportData = ReportData(
                        j.getInt("id"),
                        ReportStatus.values()[j.getInt("status")],
                        j.getString("createdAt"),
                        j.getString("from_user_name"),
                        j.getString("to_user_name"),
                        j.getString("text"),
                        j.getString("admin_name"),
                        j.getString("answer"),
                        j.getString("comment"),
                        j.getString("comment_date"),
                        j.getString("to_user_name"),
                        getImagesFromData(j, "images"),
                        getImagesFromData(j, "comment_images"),
                        j.getInt("to_user_id")
                    )
                    update()
                }
            }
        }
        // When networking is not ready, nothing is fetched, and the modal keeps showing the data
        // it was created with.
        if (!NetworkClient.initialized) {
            Log.e("Networking", "sendPost: Networking not initialized")
        } else {
            // Queue a high-priority request whose response goes to the array handler
            val builder = ANRequest.GetRequestBuilder<ANRequest.GetRequestBuilder<*>>(url)
            builder.setUserAgent("ExampleClient")
            builder.setPriority(Priority.HIGH)
            val request = builder.build()
            val callback = ArrayCallback(handler)
            // The response type and listener are set after `build`; `ArrayCallback` passes the
            // parsed array to `handler`.
            request.responseType = ResponseType.JSON_ARRAY
            request.jsonArrayRequestListener = callback
            ANRequestQueue.getInstance().addRequest(request)
        }
    }

    private fun getImagesFromData(j: JSONObject, name: String): ArrayList<String> {
        val images = ArrayList<String>()
        // A missing or JSON-null key yields an empty list instead of throwing.
        if (j.isNull(name)) return images
        val imagesArr = j.getJSONArray(name)
        val count = imagesArr.length()
        for (i in 0 until count) images.add(imagesArr.getString(i))
        return images
    }

    override fun getLayoutId(): Int = R.layout.report_modal

    override fun getView(): View? = rootView

    @OnClick(value = [R.id.report_modal_close], cooldown = 1000)
    fun onCloseBtnClick(btnView: View) {
        btnView.startAnimation(btnClickAnim)
        // Detaches the modal first, then releases the bindings through `onDestroy`.
        UiUtils.removeFromParent(rootView)

        onDestroy()
    }

    override fun onDestroy() {
        binding?.unbind()
    }

    @OnClick(value = [R.id.report_modal_pick_screenshots], cooldown = 1000)
    fun onPickBtnClick(btnView: View) {
        btnView.startAnimation(btnClickAnim)
        // Cleared on each pick, so only URLs uploaded from the latest selection are posted.
        links.clear()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // The result arrives later through the host activity. The listener assigned below is
        // therefore in place before any images come back.
        activity.startActivityForResult(
            Intent.createChooser(
                intent,
                "Выбор изорбажений"
            ), 2022, null
        )
        val listener: UriListCallback = object : UriListCallback {
            override fun onImagesPicked(uris: ArrayList<Uri>) {
                val uploader = ImgurUploader(activity)
                val count = uris.size
                // Each picked URI is uploaded separately with its own collector. The label is
                // written once, at the last index: three URIs set it at `i` == 2 with the count 3.
                for (i in 0 until count) {
                    uploader.upload(
                        uris[i],
                        "Коментарий от ${reportData.from}",
                        LinksCollector(this@GrandReportInfo)
                    )
                    if (i == uris.size - 1) screenshotsTextView?.text =
                        "Выбран(-о) ${uris.size} файл(-а)"
                }
            }
        }
        // The callback goes to the same kind of host the view was attached to in the constructor.
        if (activity is NvEventQueueActivity) NvEventQueueActivity.getInstance().onImagesPicked = listener
        else CharacterSelectorMenuActivity.instance.pendingImagePickCallback = listener
    }

    @OnClick(value = [R.id.report_modal_send], cooldown = 1000)
    fun onSendBtnClick(btnView: View) {
        btnView.startAnimation(btnClickAnim)
        // The body carries the report id, the typed text and every URL gathered so far in `links`.
        val body = JSONObject()
        body.put("complaint_id", reportData.reportId)
        body.put("text", commentETView?.text.toString())
        body.put("images", JSONArray(links))

        NetworkClient.sendPost(
            PrefsStore.getInstance().prefs.getString("reports_host", "https://reports.example") + "/api/launcher/complaints/comment",
            object : ObjectResponseHandler() {
                override fun onResponse(o: JSONObject?) {
                    val `object` = o as JSONObject?
                    reportData.commentImages = links
                    reportData.userComment = commentETView?.text.toString()
                    reportData.userCommentDate =
                        SimpleDateFormat("yyyy.MM.dd, HH:mm:ss", Locale.getDefault()).format(Date())
                    update()
                }
            },
            body,
            true
        )
    }
}
