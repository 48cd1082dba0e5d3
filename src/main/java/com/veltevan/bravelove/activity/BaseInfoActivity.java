/*
 * Shows and edits the user's basic profile. onCreate copies the values passed in the intent extras
 * into fields. findTitleViews binds each row and fills its text, depending on gender and on
 * whether the screen is in complete-info mode. Tapping a row opens a PickerDialog whose pickType
 * tells the shared item listener which field the choice fills. The submit button sends every field
 * as one JSON "data" parameter to UserInfoService.modify. In complete-info mode the back key
 * re-fetches the user's own profile instead of falling through to the default key handling.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.EntryHolderModel;
import com.veltevan.bravelove.app.db.model.detail.AreaModel;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.dialog.PickerDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 基本信息页面
 */
public class BaseInfoActivity extends BaseActivity {
	/**各资料项的View*/
	private View ageView, heightView, weightView,addrView,hometownView;
	/**绑定的视图*/
	TextView ageTxt,heightTxt,weightTxt,addrTxt,hometownTxt;
	public String[] options;
	/**设置条件对话框对象*/
	PickerDialog pickerDialog;
	/**提交按钮*/
	private Button subBtn;
	/**地区数据模型*/
	EntryHolderModel userInfo;
	/**
	 * Zero means "not set": the matching row text is left empty when the value is 0.
	 */
	public int age,height,weight;
	/**性别*/
	int gender = 1;
	/**是否为补全资料模式*/
	boolean isComplete = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//	获取传递的参数
		Bundle b= getIntent().getExtras();
		// With no extras, the field defaults stay (gender 1, not complete mode, empty strings).
		// With a bundle, getInt gives 0 for any key that is absent.
		if(b!=null){
			gender = b.getInt("gender");
			isComplete = b.getBoolean("is_complete_info");
			age = b.getInt("age");job = b.getInt("job");
			height = b.getInt("height");weight = b.getInt("weight");
			location0 = b.getString("location_0");location1 = b.getString("location_1");
			hometown0 = b.getString("hometown_0");hometown1 = b.getString("hometown_1");
			
			income = b.getInt("income");edu = b.getInt("edu");
			marry = b.getInt("marry");intent = b.getInt("intent");
			bust = b.getInt("bust");waistline = b.getInt("waistline");hips = b.getInt("hips");
			
			loveAbout = b.getString("love_about");sexAbout = b.getString("sex_about");
		}
		initLayout(R.layout.activity_baseinfo_mail, R.string.title_base_info);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		leftView.setOnClickListener(viewClickListener);
		ageView = findViewById(R.id.age_view);ageView.setOnClickListener(this);
		heightView = findViewById(R.id.height_view);heightView.setOnClickListener(this);
		weightView = findViewById(R.id.weight_view);weightView.setOnClickListener(this);
		addrView = findViewById(R.id.addr_view);addrView.setOnClickListener(this);
		hometownView = findViewById(R.id.hometown_view);hometownView.setOnClickListener(this);
		educationView = findViewById(R.id.education_view);educationView.setOnClickListener(this);
		subBtn = (Button) findViewById(R.id.sub_btn);subBtn.setOnClickListener(this);
		datingIntentionView = findViewById(R.id.dating_intention_view);datingIntentionView.setOnClickListener(this);
		datingIntentionTxt = (TextView) findViewById(R.id.dating_intention_txt);
		professionView = findViewById(R.id.profession_view);professionView.setOnClickListener(this);
		professionTxt = (TextView) findViewById(R.id.profession_txt);
		// job is a 1-based index into profession_array, so 0 shows nothing and job 3 shows element
		// 2.
		if(job>=1)
			professionTxt.setText(getResources().getStringArray(R.array.profession_array)[job-1]);
		
		datingIntentionTxt.setText(AppUtils.getDatingIntentionText(activity, intent));
		bwhView = findViewById(R.id.bwh_view);
		// Gender 1 shows the income row and hides the bust/waist/hips row; any other gender gets
		// the reverse. incomeView is looked up in both branches because the complete-mode block
		// below hides it either way.
		if(gender==1){
			bwhView.setVisibility(View.GONE);
			//	收入
			incomeView = findViewById(R.id.income_view);incomeView.setOnClickListener(this);
			incomeTxt = (TextView) findViewById(R.id.income_txt);
			// Income is shown with the unit 万 appended, e.g. 12 becomes "12万", and only outside
			// complete mode.
			if(!isComplete&&income!=0)incomeTxt.setText(income+"万");
		}else{
			incomeView = findViewById(R.id.income_view);incomeView.setVisibility(View.GONE);
			//	三围
			bwhView.setOnClickListener(this);
			bwhTxt = (TextView) findViewById(R.id.bwh_txt);
			// Unlike the other rows, this is written even when the values are zero, giving
			// "0/0/0".
			if(!isComplete)bwhTxt.setText(bust+"/"+waistline+"/"+hips);
		}
		
		ageTxt = (TextView) findViewById(R.id.age_txt);
		heightTxt = (TextView) findViewById(R.id.height_txt);
		weightTxt = (TextView) findViewById(R.id.weight_txt);
		addrTxt = (TextView) findViewById(R.id.addr_txt);
		hometownTxt = (TextView) findViewById(R.id.hometown_txt);
		educationTxt = (TextView) findViewById(R.id.education_txt);
		// In complete-info mode none of the passed-in values are written, so the rows start blank.
		if(!isComplete){
			if(age!=0)ageTxt.setText(age+"岁");
			if(height!=0)heightTxt.setText(height+"cm");
			if(weight!=0)weightTxt.setText(weight+"kg");
			// edu is 1-based like job: edu 2 shows education_type[1].
			if(edu!=0)
				educationTxt.setText(activity.getResources().getStringArray(R.array.education_type)[edu-1]);
			addrTxt.setText(location0+location1);
			hometownTxt.setText(hometown0+hometown1);
		}
		
		// Complete mode leaves only the age, address and dating-intention rows visible. The submit
		// button is shown in both modes.
		if(isComplete){
			heightView.setVisibility(View.GONE);
			weightView.setVisibility(View.GONE);
			incomeView.setVisibility(View.GONE);
			educationView.setVisibility(View.GONE);
			hometownView.setVisibility(View.GONE);
			bwhView.setVisibility(View.GONE);
			professionView.setVisibility(View.GONE);
			subBtn.setVisibility(View.VISIBLE);
		}else{
			subBtn.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The profile load is tied to setting the title. The progress dialog is shown first, then
	 * fetchInfo queues the request.
	 */
	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
		showDialog();
		fetchInfo();
	}
	
	/**
	 * Every row tap builds a fresh dialog. Mode 1 takes a String[] in items; mode 2 takes a list
	 * in leftItems. The pickType number is what the shared itemClickListener reads to decide which
	 * field gets the picked value.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.age_view:
			// pickType tells the shared itemClickListener which field the picked item fills;
			// each tap builds a new dialog.
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 1;
			pickerDialog.items = activity.getResources().getStringArray(R.array.age_array);
			pickerDialog.show();
			break;
		case R.id.height_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 2;
			pickerDialog.items = activity.getResources().getStringArray(R.array.height_array);
			pickerDialog.show();
			break;
		case R.id.weight_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 3;
			pickerDialog.items = activity.getResources().getStringArray(R.array.weight_array);
			pickerDialog.show();
			break;
		case R.id.education_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 4;
			pickerDialog.heightRatio = 0.6f;
			pickerDialog.items = activity.getResources().getStringArray(R.array.education_type);
			pickerDialog.show();
			break;
		case R.id.profession_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 21;
			pickerDialog.items = activity.getResources().getStringArray(R.array.profession_array);
			pickerDialog.show();
			break;
		case R.id.addr_view:
			// Mode 2 is the one used with a leftItems list instead of items.
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,2, itemClickListener);
			pickerDialog.pickType = 5;
			// The address picker reuses userInfo.entries directly, with no extra entries added.
			pickerDialog.leftItems = userInfo.entries;
			pickerDialog.show();
			break;
		case R.id.hometown_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,2, itemClickListener);
			pickerDialog.pickType = 8;
			// The list is copied so that appending the "海外" entry changes only this picker's list
			// and not userInfo.entries, which the address picker also uses.
			pickerDialog.leftItems = new ArrayList<AreaModel>(userInfo.entries);
			pickerDialog.singleList = true;
			AreaModel abroad = new AreaModel();
			abroad.name = "海外";pickerDialog.leftItems.add(abroad);
			pickerDialog.show();
			break;
		case R.id.dating_intention_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 6;
			// gender is refreshed from the logged-in user when one exists, so the intention list
			// matches that user. Gender 1 gets the male list and a 0.4 height ratio.
			if(currentUser!=null)gender = currentUser.gender;
			if(gender==1){
				pickerDialog.heightRatio = 0.4f;
				pickerDialog.items = activity.getResources().getStringArray(R.array.date_mail_type);
			}else{
				pickerDialog.items = activity.getResources().getStringArray(R.array.date_femail_type);
			}
			pickerDialog.show();
			break;
		// The bwh row and bust_view open the same bust picker with pickType 11.
		case R.id.bwh_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 11;
			pickerDialog.items = activity.getResources().getStringArray(R.array.bust_type);
			pickerDialog.show();
			break;
		case R.id.sub_btn:
			//	提交资料
			showDialog();
			submitInfo();
			break;
		case R.id.income_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 7;
			pickerDialog.items = activity.getResources().getStringArray(R.array.income_array);
			pickerDialog.show();
			break;
		case R.id.bust_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 11;
			pickerDialog.items = activity.getResources().getStringArray(R.array.bust_type);
			pickerDialog.show();
			break;
		case R.id.waistline_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 12;
			pickerDialog.items = activity.getResources().getStringArray(R.array.waistline_type);
			pickerDialog.show();
			break;
		case R.id.hips_view:
			pickerDialog = new PickerDialog(activity, R.style.MyNoAnimDialog,1, itemClickListener);
			pickerDialog.pickType = 13;
			pickerDialog.items = activity.getResources().getStringArray(R.array.hips_type);
			pickerDialog.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both listeners are field initializers, so they exist before findTitleViews attaches them to
	 * views.
	 */
	AdapterView.OnItemClickListener itemClickListener = new InfoPickerItemClickListener(this);
	View.OnClickListener viewClickListener = new BackClickListener(BaseInfoActivity.this);
	/**收入*/
	TextView incomeTxt;
	private View professionView,datingIntentionView, educationView,bwhView,incomeView;
	/**收入、职业、学历、婚姻、交友意向、三围*/
	public int income,job,edu,marry,intent,bust,waistline,hips;
	TextView professionTxt,datingIntentionTxt,educationTxt,bwhTxt;
	/**所在地、家乡*/
	public String location0="",location1="",hometown0="",hometown1="";
	/**征友目的、性爱偏好*/
	public String loveAbout="",sexAbout="";
	
	//	开始提交数据
	private void submitInfo(){
		//	上传数据
		Map<String, Object> object = new HashMap<String, Object>();
		// Every field is sent, including those hidden in complete mode. Each carries whatever came
		// from the extras or the pickers, under the same keys the extras use.
		object.put("age", age);object.put("job", job);
		object.put("height", height);object.put("weight", weight);
		object.put("location_0", location0); object.put("location_1", location1);
		object.put("hometown_0", hometown0); object.put("hometown_1", hometown1);
		object.put("income", income);object.put("edu", edu);
		object.put("marry", marry);object.put("intent", intent);
		object.put("bust", bust);object.put("waistline", waistline);object.put("hips", hips);
		
		object.put("love_about", loveAbout);object.put("sex_about", sexAbout);
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		addCommonParams(nameValuePairs);
		// The whole map travels as a single JSON string in "data", added after the common
		// parameters.
		String data = AppUtils.toJson(object);
		nameValuePairs.add(new BasicNameValuePair("data", data));
		String postStr = "tokenvdevice_typedevice_idapp_versiondataapi";
		// The signer is given the same fixed string used in fetchMyself. The "api" and "sign"
		// parameters are appended after "data".
		String sign = new RequestSigner().sign(postStr);
		nameValuePairs.add(new BasicNameValuePair("api", "api.UserInfoService.modify"));
		nameValuePairs.add(new BasicNameValuePair("sign", sign));
		// The response goes to BaseInfoMessageHandler under request code 20008.
		FetchTask fetchTask = new FetchTask(new BaseInfoMessageHandler(this), nameValuePairs,20008);
		dataManager.execute(fetchTask);
	}
	
	private void fetchInfo(){
		// Unlike the signed requests, this task is built from the activity alone, with no
		// parameter list, under code 30002.
		FetchTask fetchTask = new FetchTask(activity,new ProfileHandler(this), 30002);
		dataManager.execute(fetchTask);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only in complete mode: back shows the progress dialog, starts fetchMyself and returns
		// true so the key is consumed. In every other case the base handling runs.
		if(keyCode==KeyEvent.KEYCODE_BACK&&isComplete){
			showDialog();
			fetchMyself();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//	重新获取个人信息
	final void fetchMyself(){
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		addCommonParams(nameValuePairs);
		// getMyself carries no payload, so "data" is sent with a null value.
		nameValuePairs.add(new BasicNameValuePair("data", null));
		String postStr = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().sign(postStr);
		nameValuePairs.add(new BasicNameValuePair("api", "api.UserInfoService.getMyself"));
		nameValuePairs.add(new BasicNameValuePair("sign", sign));
		
		// Request code 20010 marks the getMyself result for LoginResultHandler2.
		FetchTask fetchTask = new FetchTask(new LoginResultHandler2(this), nameValuePairs,20010);
		dataManager.execute(fetchTask);
	}
}
