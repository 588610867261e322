/*
 * Checks each pairing screen through its views under Robolectric. Pickers are list dialogs
 * answered by position, inputs are typed into EditTexts, and results are read back as text, toasts
 * and visibility. Share text is read from the title of the dialog that the share button opens. The
 * last two tests query the DAOs directly against the bundled database.
 */
package com.selritra.qlsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selritra.qlsp.db.BihuaDao;
import com.selritra.qlsp.db.QlpdbhDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 星座, 生肖, 血型, 号码 and 姓名配对, each through its own views, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PairingScreensTest {
	Activity screen;

	<T extends Activity> T open(Class<T> type) {
		T activity = Robolectric.setupActivity(type);
		// Kept so the text, click, type and pick helpers act on whichever screen was opened last.
		screen = activity;
		return activity;
	}

	String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	void click(int id) {
		screen.findViewById(id).performClick();
	}

	/** Taps a row and picks an entry of the list dialog it opens. */
	void pick(int row, int item) {
		click(row);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	void type(int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}

	/** The share panel's text after a tap on the share button. */
	String shared(int shareButton) {
		click(shareButton);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void xingzuoShowsThePairInTheOrderPicked() {
		open(XzpdActivity.class);
		click(R.id.a_xzpd_btn_ok);
		// With neither sign chosen, the first missing choice is reported and the result panel
		// stays hidden.
		assertEquals("请选择您的星座", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.a_xzpd_slv_result).getVisibility());
		pick(R.id.a_xzpd_ryt_self, 0);
		click(R.id.a_xzpd_btn_ok);
		assertEquals("请选择他／她的星座", ShadowToast.getTextOfLatestToast());
		// In the 星座 list, position 0 is 白羊座 and position 11 is 双鱼座, as the result text below
		// shows.
		pick(R.id.a_xzpd_ryt_other, 11);
		click(R.id.a_xzpd_btn_ok);
		assertEquals("白羊座 + 双鱼座", text(R.id.a_xzpd_txt_content));
		assertEquals("配对指数：★★", text(R.id.a_xzpd_txt_pf));
		assertTrue(text(R.id.a_xzpd_txt_msg).startsWith("你是热情的火象星座"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.a_xzpd_slv_result).getVisibility());
		assertTrue(shared(R.id.a_xzpd_btn_share).contains("白羊座和双鱼座的配对结果"));
		pick(R.id.a_xzpd_ryt_self, 11);
		pick(R.id.a_xzpd_ryt_other, 0);
		click(R.id.a_xzpd_btn_ok);
		// Swapping the picks swaps the title and changes the message, so the result follows the
		// order picked, not just the pair.
		assertEquals("双鱼座 + 白羊座", text(R.id.a_xzpd_txt_content));
		assertTrue(text(R.id.a_xzpd_txt_msg).startsWith("你是细腻的水象星座"));
	}

	@Test
	public void shengxiaoShowsThePair() {
		open(SxpdActivity.class);
		pick(R.id.a_sxpd_ryt_self, 0);
		click(R.id.a_sxpd_btn_ok);
		assertEquals("请选择他／她的生肖", ShadowToast.getTextOfLatestToast());
		pick(R.id.a_sxpd_ryt_other, 1);
		click(R.id.a_sxpd_btn_ok);
		assertEquals("属鼠与属牛：六合", text(R.id.a_sxpd_txt_content));
		assertEquals("配对指数：★★★★★", text(R.id.a_sxpd_txt_pf));
		assertTrue(shared(R.id.a_sxpd_btn_share).contains("鼠+牛生肖配对结果"));
		// Only self changes, to position 6, 马; the earlier other pick of 牛 stays in place.
		pick(R.id.a_sxpd_ryt_self, 6);
		click(R.id.a_sxpd_btn_ok);
		assertEquals("属马与属牛：相害", text(R.id.a_sxpd_txt_content));
	}

	@Test
	public void xuexingStripsTheSuffixAndShowsThePair() {
		open(XxpdActivity.class);
		click(R.id.a_xxpd_btn_ok);
		assertEquals("请选择您的血型", ShadowToast.getTextOfLatestToast());
		pick(R.id.a_xxpd_ryt_self, 1);
		pick(R.id.a_xxpd_ryt_other, 0);
		click(R.id.a_xxpd_btn_ok);
		// Position 1 is A型 and position 0 is AB型. The content puts spaces around +, while the
		// share text does not.
		assertEquals("A型 + AB型", text(R.id.a_xxpd_txt_content));
		assertEquals("配对指数：★★★", text(R.id.a_xxpd_txt_pf));
		assertTrue(text(R.id.a_xxpd_txt_msg).startsWith("你细心稳重，对方理性多变。"));
		assertTrue(shared(R.id.a_xxpd_btn_share).contains("A型+AB型的配对结果"));
	}

	@Test
	public void haomaAddsTheDigitsOfBothNumbers() {
		open(HmpdActivity.class);
		click(R.id.a_hmpd_btn_ok);
		assertEquals("请输入您的号码", ShadowToast.getTextOfLatestToast());
		type(R.id.a_hmpd_edt_name1, "123");
		click(R.id.a_hmpd_btn_ok);
		assertEquals("请输入对方的号码", ShadowToast.getTextOfLatestToast());
		type(R.id.a_hmpd_edt_name2, "45");
		click(R.id.a_hmpd_btn_ok);
		// 1+2+3 and 4+5 add up to 15, and the label is joined directly to the intro for total 15.
		assertEquals("关系揭秘:缘分数15：你们互相欣赏，对方的优点正是你所缺少的。", text(R.id.a_hmpd_txt_pf));
		assertTrue(shared(R.id.a_hmpd_btn_share).contains("123+45\n关系揭秘:缘分数15："));
		// 14 nines and a 2 make 128, which folds to 28.
		type(R.id.a_hmpd_edt_name1, "99999999999999");
		type(R.id.a_hmpd_edt_name2, "2");
		click(R.id.a_hmpd_btn_ok);
		assertTrue(text(R.id.a_hmpd_txt_pf).startsWith("关系揭秘:缘分数28："));
	}

	@Test
	public void xingmingAddsTheStrokesOfBothNames() {
		open(XmpdActivity.class);
		type(R.id.f_xmpd_edt_name1, "张伟");
		type(R.id.f_xmpd_edt_name2, "李娜");
		click(R.id.a_xmpd_btn_ok);
		// The names are shown as typed, joined with +.
		assertEquals("双方姓名：张伟 + 李娜", text(R.id.a_xmpd_txt_content));
		// 张 11, 伟 11 (偉), 李 7, 娜 9
		assertTrue(text(R.id.a_xmpd_txt_pf).startsWith("关系揭秘:\n　　缘分数38："));
		assertTrue(shared(R.id.a_xmpd_btn_share).contains("张伟和李娜的姓名配对结果"));
		// 馋 25, 谗 24, 变 23, 坝 24, 霸 21, 辩 21, 辫 20: 158 folds to 58.
		type(R.id.f_xmpd_edt_name1, "馋谗变坝");
		type(R.id.f_xmpd_edt_name2, "霸辩辫");
		click(R.id.a_xmpd_btn_ok);
		assertTrue(text(R.id.a_xmpd_txt_pf).startsWith("关系揭秘:\n　　缘分数58："));
	}

	@Test
	public void xingmingRejectsEmptyForeignAndWrongLengthNames() {
		open(XmpdActivity.class);
		// Each case breaks one rule: empty name, non-Han characters, or a length outside two to
		// four. The first name is checked before the second, and the toast names the first rule
		// that fails.
		String[][] cases = { { "", "李娜", "请输入您的姓名" }, { "Tom", "李娜", "姓名必须是汉字，否则无法测算" },
				{ "张", "李娜", "姓名的长度为2-4个汉字" }, { "张伟", "", "请输入您爱人的姓名" },
				{ "张伟", "李娜A", "姓名必须是汉字，否则无法测算" }, { "张伟", "欧阳娜娜娜", "姓名的长度为2-4个汉字" } };
		for (String[] c : cases) {
			type(R.id.f_xmpd_edt_name1, c[0]);
			type(R.id.f_xmpd_edt_name2, c[1]);
			click(R.id.a_xmpd_btn_ok);
			assertEquals(c[0] + "+" + c[1], c[2], ShadowToast.getTextOfLatestToast());
		}
		// None of the rejected inputs shows a result.
		assertEquals(View.GONE, screen.findViewById(R.id.a_xmpd_slv_result).getVisibility());
	}

	@Test
	public void totalsFindTheirOwnRowAndZeroTheFirstThatHoldsIt() {
		QlpdbhDao dao = new QlpdbhDao(App.context);
		assertTrue(dao.query("5").getIntro().startsWith("缘分数5："));
		assertTrue(dao.query("38").getIntro().startsWith("缘分数38："));
		assertTrue(dao.query("100").getIntro().startsWith("缘分数100："));
		// query("0") returns the 缘分数10 row, the first whose total holds the digit 0, while 5, 38
		// and 100 each find their own row.
		assertTrue(dao.query("0").getIntro().startsWith("缘分数10："));
	}

	@Test
	public void strokesOfAnUnknownCharacterAreZero() {
		BihuaDao dao = new BihuaDao(App.context);
		assertEquals(11, dao.getNum("张"));
		// A character missing from the table gives 0 strokes rather than an error.
		assertEquals(0, dao.getNum("A"));
	}
}
