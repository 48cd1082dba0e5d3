/*
 * Shows one message passed in through the intent and tells the server it has been read. onCreate
 * takes the MsgModel from the "msg" extra before laying out the screen. findTitleViews binds the
 * three text views. setTitleResource fills them from the model and then queues a signed readMsg
 * request whose reply goes to a MsgDetailHandler.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.MsgModel;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 消息详情
 * 
 *
 */
public class MsgDetailActivity extends BaseActivity {
	private TextView titleText4,timeText,contentText;
	private Handler handler = new MsgDetailHandler(this);
	/**
	 * Stays null when the intent has no extras. setTitleResource reads its fields without a check,
	 * so callers must always pass "msg".
	 */
	private MsgModel msgModel;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		Bundle bundle = getIntent().getExtras();
		if (bundle!=null) {
			msgModel = bundle.getParcelable("msg");
		}
		initLayout(R.layout.activity_msg_detail, R.string.title_msg_detail);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		titleText4 = (TextView)findViewById(R.id.msg_title_txt);
		timeText = (TextView)findViewById(R.id.time_txt);
		contentText = (TextView)findViewById(R.id.content_txt);
	}

	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
		titleText4.setText(msgModel.title);
		timeText.setText(AppUtils.formatDateOnly(msgModel.time));
		contentText.setText(msgModel.content);
		// The read request is queued only after the text has been set, so the display does not
		// wait on the network.
		buildSignedParams(msgModel.id);
	}
	
	private void buildSignedParams(int msgid){
        Map<String, Object>params = new HashMap<String, Object>();
        params.put("id", msgid);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        addCommonParams(pairs);
        // The id travels as the map {id: msgid} serialized by mapToJson, e.g. id 42 gives a single
        // entry under "data".
        pairs.add(new BasicNameValuePair("data", AppUtils.mapToJson(params)));
        String singString = "tokenvdevice_typedevice_idapp_versiondataapi";
        RequestSigner requestSigner = new RequestSigner();
        String sign = requestSigner.sign(singString);
		pairs.add(new BasicNameValuePair("api","api.SystemMsgService.readMsg"));
		pairs.add(new BasicNameValuePair("sign",sign));
        // The handler field receives the reply; the task is tagged 20036 and queued on
        // dataManager.
        FetchTask fetchTask = new FetchTask(handler,pairs,20036);
		dataManager.addTask(fetchTask);
	}

}
