/*
 * Edits the signed-in user's details through the screens that MyActivity opens, using helpers from
 * MyActivityTest. The first test picks age, height and address in picker dialogs, saves the
 * views-on-love text and a label, then checks the server's store and a freshly opened profile. The
 * first profile screen stays alive while the editors finish, so it must refresh itself for the
 * waits to succeed. The second test covers only the rule that the love-points save button needs
 * non-blank text.
 */
package com.veltevan.bravelove.activity;

import static com.veltevan.bravelove.activity.MyActivityTest.foot;
import static com.veltevan.bravelove.activity.MyActivityTest.profile;
import static com.veltevan.bravelove.activity.MyActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Edit my details (basic info, views on love, label) from my profile. */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoActivityTest {

	private static void pick(Dialog dialog, int listId, int position) {
		// Clicks a row by its position in the dialog's list; a value missing from the items gives
		// index -1, which matches no row.
		shadowOf((ListView) dialog.findViewById(listId)).performItemClick(position);
	}

	private static int indexOf(String[] items, String item) {
		// Matches the exact item string, so the picker's item text must equal the value given.
		return Arrays.asList(items).indexOf(item);
	}

	@Test
	public void editedDetailsShowAgainAfterRestart() throws Exception {
		TestServer.signUp("13816000021", "Gus16", 1);
		MyActivity my = profile(null);

		foot(my, R.id.edit_info_txt).performClick();
		BaseInfoActivity info = (BaseInfoActivity) TestServer.open(TestServer.nextStarted(my));
		// Waits for the loaded user info before any picker opens.
		assertTrue(TestServer.until(() -> info.userInfo != null));
		info.findViewById(R.id.age_view).performClick();
		// Picks by value rather than by position, so the test does not depend on where the age
		// list starts.
		pick(info.pickerDialog, R.id.listview, indexOf(info.pickerDialog.items, "28"));
		info.findViewById(R.id.height_view).performClick();
		pick(info.pickerDialog, R.id.listview, indexOf(info.pickerDialog.items, "175"));
		info.findViewById(R.id.addr_view).performClick();
		// The province is found by name among the left items, for the same reason.
		List<String> provinces = info.pickerDialog.leftItems.stream().map(a -> a.name).collect(Collectors.toList());
		pick(info.pickerDialog, R.id.left_listview, provinces.indexOf("上海"));
		// The third entry of the right list, whose combined name the next assertion checks.
		pick(info.pickerDialog, R.id.right_listview, 2);
		assertEquals("上海浦东新区", info.addrTxt.getText().toString());
		info.findViewById(R.id.sub_btn).performClick();
		// The wait covers both the editor closing and the open profile showing the new age.
		assertTrue(TestServer.until(() -> info.isFinishing() && "28岁".equals(text(my, R.id.age_txt))));

		foot(my, R.id.points_love_view).performClick();
		LovePointsActivity love = (LovePointsActivity) TestServer.open(TestServer.nextStarted(my));
		love.loveAboutEdit.setText("真诚相待，细水长流");
		// Saving goes to the server; the wait below needs the editor to finish and the profile row
		// to change.
		love.subBtn.performClick();
		assertTrue(TestServer.until(() -> love.isFinishing() && "已填写，请查看".equals(text(my, R.id.love_about_txt))));

		// The label chooser keeps a single label (choosing one clears the others).
		foot(my, R.id.label_view).performClick();
		ChooseLabelsActivity labels = (ChooseLabelsActivity) TestServer.open(TestServer.nextStarted(my));
		// Row 1 of the label list; the store later holds a single label id for it.
		shadowOf((ListView) labels.findViewById(R.id.list)).performItemClick(1);
		// The left title view closes the chooser and hands back the choice.
		labels.findViewById(R.id.left_view).performClick();
		assertTrue(TestServer.until(() -> "幽默风趣".equals(text(my, R.id.label_txt_01))));

		Store.User me = TestServer.store().user("13816000021");
		assertEquals("真诚相待，细水长流", me.infos.get("love_about"));
		// A single label id, which proves that the chooser kept one label.
		assertEquals(List.of(1001), me.labels);
		// My profile shows what the server holds.
		MyActivity again = profile(null);
		// A new profile screen, so every value here comes from the server rather than from the
		// edits still on screen.
		assertEquals("Gus16", again.titleText.getText().toString());
		assertEquals("28岁", text(again, R.id.age_txt));
		assertEquals("175cm", text(again, R.id.height_txt));
		assertEquals("上海浦东新区", text(again, R.id.addr_txt));
		assertEquals("已填写，请查看", text(again, R.id.love_about_txt));
		assertEquals("幽默风趣", text(again, R.id.label_txt_01));
	}

	@Test
	public void emptyViewsOnLoveCannotBeSaved() {
		// myself opens the screen in edit mode, with an existing text already filled in.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LovePointsActivity.class).putExtra("myself", true)
				.putExtra("love_about", "随缘");
		LovePointsActivity love = Robolectric.buildActivity(LovePointsActivity.class, intent).setup().get();
		// Whitespace alone counts as empty and disables saving.
		love.loveAboutEdit.setText("   ");
		assertFalse(love.subBtn.isEnabled());
		TextView suggestion = (TextView) love.findViewById(R.id.point_01);
		// Tapping a suggestion copies its text into the field, which enables saving again.
		suggestion.performClick();
		assertEquals(suggestion.getText().toString(), love.loveAboutEdit.getText().toString());
		assertTrue(love.subBtn.isEnabled());
	}
}
