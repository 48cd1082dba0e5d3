/*
 * Lists either the user's own videos or another user's videos. For one's own list, a long press
 * deletes a video and the add button records or picks a new one. The list type and the other
 * user's id come from the starting intent. List pages, deletion, upload tokens, upload submission,
 * play URLs and payment are each sent as signed requests through dataManager, to handler classes
 * that receive this activity. A new video flows from the camera or ChooseVideoActivity through
 * onActivityResult into VideoCompressTask, which compresses it and makes a thumbnail off the main
 * thread before posting a follow-up runnable. Delete and source-picking dialog buttons come back
 * through onClick by view id.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.VideoGridAdapter;
import com.veltevan.bravelove.app.db.model.detail.UserVideoModel;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ImageUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.veltevan.bravelove.util.StorageUtils;
import com.veltevan.bravelove.util.VideoUtils;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VideoListActivity extends BaseActivity {

    /**
     * 拍摄视频的请求码
     */
    public static final int REQUEST_CAPTURE_VIDEO = 50001;
    /**
     * 选择本地视频的请求码
     */
    public static final int REQUEST_PICK_VIDEO = 50002;

    /**
     * The same list instance is handed to videoAdapter; on delete it is read at selectedIndex to
     * get the video's server id.
     */
    ArrayList<UserVideoModel> videoList;
    /**
     * 个人视频列表
     */
    public static final int TYPE_SELF = 1;
    /**
     * TA人的视频列表
     */
    public static final int TYPE_OTHER = 2;

    /**
     * 列表类型，自己或TA人的
     */
    int listType = TYPE_SELF;


    /**
     * TA人的id
     */
    int userFuin = 0;

    /**
     * 视频列表适配器
     */
    VideoGridAdapter videoAdapter;

    /**
     * 视频列表起始为标
     */
    int startOffset;

    /**
     * 视频条目的点击事件
     */
    View.OnClickListener itemActionListener;

    /**
     * 删除视频或充值提示对话框
     */
    ActionDialog confirmDialog;

    /**
     * 当前选中视频的角标
     */
    int selectedIndex;

    /**
     * 压缩后的视频路径
     */
    String tempVideoPath;

    /**
     * 选取或拍摄的原视频路径
     */
    String selectedVideoPath;

    /**
     * 视频缩略图路径
     */
    String thumbPath;

    private ActionDialog tipDialog;

    /**
     * 选择视频来源的对话框
     */
    private ActionDialog pickDialog;

    /**
     * Kept alongside captureFile so the camera writes to the file whose path onActivityResult
     * later compresses.
     */
    private Uri captureUri;

    ActionDialog inviteDialog;

    /**
     * 相机拍摄视频的保存文件
     */
    File captureFile;

    /**
     * 充值对话框的点击事件
     */
    View.OnClickListener chargeClickListener;

    /**
     * Both handlers are created in the constructor, so they bind to that thread's looper, which
     * for an activity is the main thread; mainHandler receives the runnable posted after
     * compression.
     */
    Handler mainHandler;

    Handler handler;

    Runnable refreshRunnable;

    /**
     * 是否正在上传
     */
    boolean uploading;

    /**
     * Wires the listeners and handlers that hold a reference to this activity, so they exist
     * before the adapter and dialogs created later need them.
     */
    public VideoListActivity() {
        super();
        videoList = new ArrayList<UserVideoModel>();
        listType = TYPE_SELF;
        userFuin = 0;
        chargeClickListener = new VideoListDialogListener(this);
        mainHandler = new Handler();
        handler = new Handler();
        refreshRunnable = new VideoListRefreshRunnable(this);
        uploading = false;
        itemActionListener = new VideoListItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so an intent without type behaves as a
            // self list, since only TYPE_OTHER is ever compared.
            listType = extras.getInt("type");
            userFuin = extras.getInt("fuin");
        }
        initLayout(R.layout.activity_video_list, R.string.title_video_list);
    }

    @Override
    protected void findTitleViews() {
        super.findTitleViews();
        // The right title text is the add-video button; it is hidden for another user's list, so
        // adding only starts from one's own list.
        rightText.setText("新增");
        if (listType == TYPE_OTHER) {
            rightText.setVisibility(View.GONE);
        }
        listView = (XListView) findViewById(R.id.xlistview);
        // Pull gestures start disabled, but the listener is still registered, so onRefresh and
        // onLoadMore run if the gestures are enabled later.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        findStateViews();
    }

    @Override
    protected void setTitleResource(int resId) {
        super.setTitleResource(resId);
        // Needs listView, which findTitleViews sets; right after attaching the adapter, the first
        // page of 15 is requested.
        videoAdapter = new VideoGridAdapter(activity, videoList,
                itemActionListener, this);
        listView.setAdapter(videoAdapter);
        showLoadState(LoadState.loading);
        buildSignedParams(15);
    }

    /**
     * 长按删除视频
     */
    @Override
    public boolean onLongClick(View v) {
        // Another user's videos cannot be deleted, so the long press falls straight through to the
        // base behavior.
        if (listType == TYPE_OTHER) {
            return super.onLongClick(v);
        }
        // The view tag holds the list index; the delete confirmed in onClick reads videoList at
        // this index.
        selectedIndex = (Integer) v.getTag();
        confirmDialog = new ActionDialog(activity, R.style.MyNoAnimDialog,
                ActionDialog.TYPE_DOUBLE_REMARK, this);
        confirmDialog.mainText = "确定删除视频吗？";
        confirmDialog.show();
        return super.onLongClick(v);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.right_txt:
            // 需付费才能发布视频，否则弹出视频来源选择
            if (currentUser.gender == 1 && currentUser.fee != 1) {
                confirmDialog = new ActionDialog(activity,
                        R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE,
                        chargeClickListener);
                confirmDialog.mainText = "付费用户才能发布视频";
                confirmDialog.sureText = "立即充值";
                confirmDialog.cancelText = "稍后再说";
                confirmDialog.show();
            } else {
                pickDialog = new ActionDialog(activity,
                        R.style.MyNoAnimDialog, ActionDialog.TYPE_PHOTO_ALBUM,
                        this);
                pickDialog.mainText = "拍摄";
                pickDialog.secondaryText = "手机视频";
                pickDialog.show();
            }
            break;
        /** 视频删除对话框确认操作 */
        case R.id.sure_btn:
            confirmDialog.dismiss();
            showDialog();
            // Deletes by the video's server id, not by its position in the list.
            deleteVideo(videoList.get(selectedIndex).id);
            break;
        /** 提示对话框确认按钮 */
        case R.id.btn_sure:
            tipDialog.dismiss();
            break;
        /** 拍摄视频 */
        case R.id.btn_camara:
            pickDialog.dismiss();
            if (AppUtils.canUseCamera(activity)) {
                // 打开相机
                Intent captureIntent = new Intent(
                        MediaStore.ACTION_VIDEO_CAPTURE);
                // The timestamp prefix gives each recording its own file; for example, time 1000
                // gives the temp video dir plus 1000temp_video.mp4.
                captureFile = new File(StorageUtils.getTempVideoDir()
                        + System.currentTimeMillis() + "temp_video.mp4");
                captureUri = Uri.fromFile(captureFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                // Quality 1 asks the camera for high quality, and the duration limit caps
                // recording at 10 seconds.
                captureIntent.putExtra(
                        MediaStore.EXTRA_VIDEO_QUALITY, 1);
                captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                startActivityForResult(captureIntent, REQUEST_CAPTURE_VIDEO);
            } else {
                AppUtils.showToast(activity,"访问摄像头失败");
            }
            break;
        /** 手机视频 */
        case R.id.btn_album:
            pickDialog.dismiss();
            // 打开本地视频选择页面
            AppUtils.openActivityForResult(activity,
                    ChooseVideoActivity.class, null, REQUEST_PICK_VIDEO);
            break;
        /** 邀请好友对话框 */
        case R.id.invite_btn:
            inviteDialog.dismiss();
            AppUtils.openActivity(activity, ShareActivity.class, null);
            break;
        /** 充值对话框 */
        case R.id.recharge_btn:
            inviteDialog.dismiss();
            Bundle b = new Bundle();
            b.putBoolean("child", false);
            AppUtils.openActivity(activity, ShopActivity.class, b);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选取本地视频后的处理
        if (requestCode == REQUEST_PICK_VIDEO && resultCode == RESULT_OK) {
            // Assumes a non-null data intent on RESULT_OK; if there are no extras,
            // selectedVideoPath keeps its earlier value.
            Bundle extras = data.getExtras();
            if (extras != null) {
                selectedVideoPath = extras.getString("video_path");
            }
            // The compressed output has a fixed name, so each compression overwrites the previous
            // temp_video.mp4.
            tempVideoPath = StorageUtils.getTempVideoDir()+"temp_video.mp4";
            showDialogWithMessage(false,
                    getString(R.string.dlg_video_compress_now));
            new VideoCompressTask().execute();
            // 如果是使用相机拍摄的处理
        } else if (requestCode == REQUEST_CAPTURE_VIDEO) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        getContentResolver().query(uri,
                                new String[] { MediaStore.Video.Media.DATA }, null,
                                null, null);
                        tempVideoPath = StorageUtils.getTempVideoDir()+"temp_video.mp4";
                        selectedVideoPath = captureFile.getAbsolutePath();
                        showDialogWithMessage(false,
                                getString(R.string.dlg_video_compress_now));
                        new VideoCompressTask().execute();
                    }
                }
            } else if (resultCode != RESULT_CANCELED) {
                AppUtils.showToast(activity, getString(R.string.dlg_video_record_err));
            }
        }
    }

    int pendingCount;

    /** ================媒体文件上传七牛云存储============================ */

    public String videoUrl, picUrl, bgUrl;

    /**
     * 获取上传文件的token
     */
    void requestUploadToken(List<String> filePaths) {
        // Sends an empty data field and attaches filePaths to the task through imagePaths, so the
        // paths travel with the request to VideoListDataHandler.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data", ""));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api", ""));
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask task = new FetchTask(new VideoListDataHandler(this),
                20058);
        task.imagePaths = filePaths;
        dataManager.submit(task);
    }

    /**
     * 向服务器提交上传文件的路径信息
     */
    void submitVideo(String v_url, String p_url,
            String b_url) {
        // Packs the three uploaded URLs into the JSON data field under v_url, p_url and b_url;
        // VideoListDelayHandler receives the reply.
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("v_url", v_url);
        json.put("p_url", p_url);
        json.put("b_url", b_url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data",
                AppUtils.toJson(json)));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UserVideosService.upload"));
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask task = new FetchTask(new VideoListDelayHandler(this), params,
                30015);
        dataManager.submit(task);
    }

    /**
     * 获取视频列表
     */
    private void buildSignedParams(int count) {
        Map<String, Object> json = new HashMap<String, Object>();
        // Page request: start is the current startOffset and offset is the page size. For example,
        // a refresh sends start 0 and offset 15, and only another user's list adds fuin.
        json.put("start", startOffset);
        json.put("offset", count);
        if (listType == TYPE_OTHER) {
            json.put("fuin", userFuin);
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data",
                AppUtils.toJson(json)));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        // Another user's list uses the list API; one's own list uses listManager.
        if (listType == TYPE_OTHER) {
            params.add(new BasicNameValuePair("api",
                    "api.UserVideosService.list"));
        } else {
            params.add(new BasicNameValuePair("api",
                    "api.UserVideosService.listManager"));
        }
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask task = new FetchTask(new VideoListLoadHandler(this), params,
                30014);
        dataManager.submit(task);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets paging to the first item before requesting a page of 15.
        startOffset = 0;
        buildSignedParams(15);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Requests from whatever value startOffset currently holds; this method does not advance
        // it.
        buildSignedParams(15);
    }

    /**
     * 重新加载
     */
    @Override
    protected void reload() {
        super.reload();
        // Shows the loading state first, then goes through onRefresh, so a reload also starts from
        // offset 0.
        showLoadState(LoadState.loading);
        onRefresh();
    }

    /**
     * 调用某个视频的删除接口
     */
    private void deleteVideo(int id) {
        // Sends only the video id; the reply goes to VideoListDeleteHandler.
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("id", id);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data",
                AppUtils.toJson(json)));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UserVideosService.delete"));
        params.add(new BasicNameValuePair("sign", sign));

        FetchTask task = new FetchTask(new VideoListDeleteHandler(this), params,
                30016);
        dataManager.submit(task);
    }

    /**
     * 获取七牛上传token
     */
    void requestQiniuToken(String filePath) {
        // The file path is handed to VideoListTitleHandler with the request, so it is at hand when
        // the token reply arrives.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data", ""));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UploadPicService.getQiniuToken"));
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask task = new FetchTask(new VideoListTitleHandler(this, filePath),
                params, 20040);
        dataManager.submit(task);
    }

    void uploadToQiniu(String filePath, String token) {
        // While uploading is true, further calls return without starting a second upload; this
        // method sets the flag but does not clear it.
        if (!uploading) {
            uploading = true;
            // Uses the SDK's undefined-key constant instead of naming the stored object here.
            String key = IO.UNDEFINED_KEY;
            PutExtra params = new PutExtra();
            params.params = new HashMap<>();
            params.params.put("x:a", "测试中文信息"); // 设置自定义属性
            // Runs through the Qiniu SDK; the outcome arrives in VideoListUploadCallback, which
            // receives this activity.
            IO.putFile(token, key, new File(filePath), params,
                    new VideoListUploadCallback(this));
        }
    }

    /**
     * 根据id获取视频的播放地址
     */
    final void getVideoUrl(int id) {
        // Looks up a play URL by video id; VideoListUrlHandler receives the reply.
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("id", id);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data",
                AppUtils.toJson(json)));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UserVideosService.getUrlbyId"));
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask task = new FetchTask(new VideoListUrlHandler(this),
                params, 30043);
        dataManager.submit(task);
    }

    /**
     * 付款接口
     */
    void payForVideo(int index, int type, int id) {
        Map<String, Object> json = new HashMap<String, Object>();
        // The request sends a fixed type of 6100, with the type argument under videoId and the id
        // argument under fuin. The index argument is not sent, and VideoListPayHandler also
        // receives type.
        json.put("type", 6100);
        json.put("videoId", type);
        json.put("fuin", id);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data",
                AppUtils.toJson(json)));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UserShopService.pay"));
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask task = new FetchTask(new VideoListPayHandler(this,
                type), params, 30039);
        dataManager.submit(task);
    }

    /**
     * =============================================
     * 以下是跟视频压缩相关的
     * ============================================
     */

    /**
     * 处理视频的压缩，需要放在一个异步线程中，否则主线程被阻塞 压缩视频和生成略图
     * <p>
     * 完成压缩之后在主线程继续后续处理
     * 
     */
    class VideoCompressTask extends AsyncTask<String, Integer, String> {

        /**
         * 是否有错误发生，如果为-1则无错误
         */
        private int errorRes = -1;

        /**
         * Refers to the outer activity; the task reads and writes the outer path fields directly
         * rather than taking them as execute arguments.
         */
        final VideoListActivity activity = VideoListActivity.this;

        private VideoCompressTask() {
        }

        @Override
        protected void onPreExecute() {
            // Cleared at the start of the run so errorRes only reflects this run's result.
            errorRes = -1;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread; any params passed to execute are not used by
            // compressVideo.
            return compressVideo(params);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onProgressValues(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread once compression ends, so it may touch dialogs and views.
            onCompressFinished(result);
        }

        @Override
        protected void onCancelled() {

        }

        protected String compressVideo(String... params) {
            // Reads selectedVideoPath and writes the result to tempVideoPath; the final 10 is
            // passed to VideoUtils as given.
            boolean b = VideoUtils.compressVideo(activity, selectedVideoPath,
                    tempVideoPath, 10);
            if (b) {
                // 视频路略图产生
                thumbPath = StorageUtils.getTempDir() + "video_pic_temp.jpg";
                // The thumbnail frame is taken from the original video, not from the compressed
                // one.
                ImageUtils.extractVideoFrame(selectedVideoPath, thumbPath);
                // thumbPath is replaced by the path the image compressor returns, called with
                // limits of 200.0 and 200.0.
                thumbPath = ImageUtils.compressImageWithLimit(200.0F, 200.0F, thumbPath,
                        StorageUtils.getTempDir(), "video_pic_temp.jpg");
            } else {
                errorRes = R.string.dlg_video_compress_err;
            }
            // Always returns null; success or failure is carried by errorRes and thumbPath
            // instead.
            return null;
        }

        protected void onProgressValues(Integer... values) {

        }

        protected void onCompressFinished(String result) {
            // Closes the compress dialog shown in onActivityResult and drops the reference to it.
            dismissDialog();
            loadingDialog = null;
            if (errorRes != -1) {
                AppUtils.showToast(activity,getString(errorRes));
            } else {
                // On success, the follow-up runnable is posted to mainHandler with the task as its
                // argument, so it runs after this callback returns.
                mainHandler.post(new VideoListRetryRunnable(this));
            }
        }
    }

}
