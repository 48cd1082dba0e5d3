/*
 * Modal picker built in one of three layouts picked by the type given to the constructor: a single
 * option list, or a left list of AreaModel entries whose children fill a right list. Callers fill
 * public fields such as pickType, items, leftItems, singleList and the size ratios before the
 * dialog is created, because onCreate reads them to build the views and show reads the ratios to
 * size the window. Left-list clicks go to a ChoiceItemClickListener that refills rightItems in
 * place and updates selected. Right-list and single-list clicks go to the caller's item listener.
 */
package com.veltevan.bravelove.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.OptionAdapter;
import com.veltevan.bravelove.activity.adapter.TextAdapter;
import com.veltevan.bravelove.activity.adapter.TextItemAdapter;
import com.veltevan.bravelove.app.db.model.detail.AreaModel;
import com.veltevan.bravelove.app.db.model.detail.TextItem;
import com.veltevan.bravelove.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PickerDialog extends Dialog implements
		View.OnClickListener {
	public static final int TYPE_SINGLE = 1;
	public static final int TYPE_DOUBLE = 2;
	public static final int TYPE_TRIPLE = 3;
	/**
	 * One of the TYPE_ constants; any other value, including the 0 left by the two Context
	 * constructors, makes onCreate set no content view.
	 */
	private int dialogType;
	/**
	 * Set only by the two Activity constructors; show and the setup methods use it for display
	 * size and adapters.
	 */
	private Activity activity;
	public int pickType;
	public SpannableString message;
	public int themeRes;
	public String title;
	public String[] items, labels;
	public View.OnLongClickListener longClickListener;
	OnItemClickListener itemClickListener;
	/**
	 * Fractions of the display width and height applied in show; for example 0.8 on a
	 * 1080-pixel-wide display gives 864 after the int cast truncates.
	 */
	public float widthRatio = 0.8f;
	public float heightRatio = 0.8f;
	/**
	 * When true in the double layout, the right list is hidden and left clicks go straight to the
	 * caller's listener instead of refilling the right list.
	 */
	public boolean singleList = false;//两个界面时，是否都作为主界面

	private View.OnClickListener clickListener;
	/**
	 * Double and triple setup read index 0, so this needs at least one entry before the dialog is
	 * created.
	 */
	public List<AreaModel> leftItems = new ArrayList<AreaModel>();
	/**
	 * Shared by reference with rightAdapter, so ChoiceItemClickListener can clear and refill it
	 * and then notify the adapter.
	 */
	public List<TextItem> rightItems = new ArrayList<TextItem>();
	TextItemAdapter leftAdapter;
	TextAdapter rightAdapter;
	/**
	 * Left entry whose children are shown; setup starts it at the first entry, though no entry is
	 * checked yet.
	 */
	public AreaModel selected;

	public PickerDialog(Activity context, int themeResId, int type,
			View.OnClickListener clickListener) {
		super(context, themeResId);
		this.dialogType = type;
		this.clickListener = clickListener;
		this.activity = context;
	}

	public PickerDialog(Activity context, int themeResId, int type,
			OnItemClickListener itemClickListener) {
		super(context, themeResId);
		this.dialogType = type;
		this.activity = context;
		this.itemClickListener = itemClickListener;
	}

	public PickerDialog(Context context) {
		super(context);
	}

	public PickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		switch (dialogType) {
		case TYPE_SINGLE:
			window.setGravity(Gravity.CENTER);
			setupSingleList();
			break;

		case TYPE_DOUBLE:
			window.setGravity(Gravity.CENTER);
			setupDoubleList();
			break;
		case TYPE_TRIPLE:
			window.setGravity(Gravity.CENTER);
			setupTripleList();
			break;
		}
	}

	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// size the window relative to the screen; a height ratio of 0.4 keeps the default height
		int width = AppUtils.getDisplayWidth(activity);
		// Width is always resized from the display, while height is resized only when heightRatio
		// differs from 0.4f.
		lp.width = (int) (width * widthRatio);
		if (heightRatio != 0.4f) {
			int height = AppUtils.getDisplayHeight(activity);
			lp.height = (int) (height * heightRatio);
		}
		getWindow().setAttributes(lp);
	}

	// 设置单个列表
	private void setupSingleList() {
		setContentView(R.layout.dlg_list);

		TextView tv = (TextView) findViewById(R.id.title_txt);
		ListView lv = (ListView) findViewById(R.id.listview);
		// items must be set before onCreate, as the adapter is built from it together with
		// pickType.
		OptionAdapter adapter = new OptionAdapter(activity, pickType, items, null);
		lv.setOnItemClickListener(itemClickListener);
		lv.setAdapter(adapter);
		// pickType only chooses the title text; a value with no case leaves the layout's own title
		// unchanged.
		switch (pickType) {
		case 1:
			tv.setText("请选择年龄");
			break;
		case 2:
			tv.setText("请选择身高");
			break;
		case 3:
			tv.setText("请选择体重");
			break;
		case 4:
			tv.setText("请选择学历");
			break;
		case 5:
			tv.setText("请选择城市");
			break;
		case 6:
			tv.setText("请选择约会意向");
			break;
		case 7:
			tv.setText("请选择年收入");
			break;
		case 8:
			tv.setText("请选择城市");
			break;
		case 9:
			tv.setText("赠他礼物将增加她的魅力值和您的实力值，礼物越贵重，增加的魅力值/实力值越高");
			break;
		case 10:
			tv.setText("赠她礼物将增加她的魅力值和您的实力值，礼物越贵重，增加的魅力值/实力值越高");
			break;
		case 11:
			tv.setText("胸围");
			break;
		case 12:
			tv.setText("腰围");
			break;
		case 13:
			tv.setText("臀围");
			break;

		case 14:
			tv.setText("请选择年龄");
			break;
		case 15:
			tv.setText("请选择身高");
			break;
		case 16:
			tv.setText("请选择体重");
			break;
		case 17:
			tv.setText("请选择学历");
			break;
		case 18:
			tv.setText("请选择约会意向");
			break;
			case 19:
				tv.setText("是否有照片？");
			break;
			case 20:
				tv.setText("是否有视频？");
			break;
			case 21:
				tv.setText("请选择职业");
			break;
			case 22:
				tv.setText("是否是VIP");
			break;
			case 23:
				tv.setText("请选择年收入");
			break;
		}
	}

	// 设置两个列表
	private void setupDoubleList() {
		setContentView(R.layout.dlg_double_list);
		TextView tv = (TextView) findViewById(R.id.title_txt);
		ListView lv = (ListView) findViewById(R.id.left_listview);
		// Clearing every checked flag means no left entry looks highlighted when the dialog opens,
		// even after an earlier selection.
		for (AreaModel ia : leftItems) {
			ia.checked = false;
		}
		selected = leftItems.get(0);
		leftAdapter = new TextItemAdapter(activity, leftItems);

		// This listener is replaced further down when singleList is true, so the later call must
		// stay after this one.
		lv.setOnItemClickListener(leftClickListener);
		lv.setAdapter(leftAdapter);

		ListView rlv = (ListView) findViewById(R.id.right_listview);
		// The right list starts with the first left entry's children, matching selected.
		rightItems.addAll(leftItems.get(0).children);
		rightAdapter = new TextAdapter(activity, rightItems);
		rlv.setOnItemClickListener(itemClickListener);
		rlv.setAdapter(rightAdapter);

		if (singleList) {
			lv.setOnItemClickListener(itemClickListener);
			rlv.setVisibility(View.GONE);
		}
		// Only pickType 5, 8 and 25 set a title in this layout.
		switch (pickType) {
		case 5:
			tv.setText("请选择城市");
			break;
		case 8:
			tv.setText("请选择城市");
			break;
		case 25:
			tv.setText("请选择城市");
			break;
		}
	}

	// 设置三个列表
	private void setupTripleList() {
		// Same wiring as the double layout on a different layout file, but singleList is not
		// consulted here.
		setContentView(R.layout.dlg_three_list);

		TextView tv = (TextView) findViewById(R.id.title_txt);
		ListView lv = (ListView) findViewById(R.id.left_listview);
		for (AreaModel ia : leftItems) {
			ia.checked = false;
		}
		selected = leftItems.get(0);
		leftAdapter = new TextItemAdapter(activity, leftItems);

		lv.setOnItemClickListener(leftClickListener);
		lv.setAdapter(leftAdapter);

		ListView rlv = (ListView) findViewById(R.id.right_listview);
		rightItems.addAll(leftItems.get(0).children);
		rightAdapter = new TextAdapter(activity, rightItems);
		rlv.setOnItemClickListener(itemClickListener);
		rlv.setAdapter(rightAdapter);

		switch (pickType) {
		case 5:
			tv.setText("请选择城市");
			break;
		case 8:
			tv.setText("请选择城市");
			break;
		case 25:
			tv.setText("请选择城市");
			break;
		}

	}

	/**
	 * Field initializer runs before the constructor body; the listener only stores this reference
	 * and reads the dialog's fields when a click arrives.
	 */
	OnItemClickListener leftClickListener = new ChoiceItemClickListener(this);

	@Override
	public void onClick(View v) {

	}

}
