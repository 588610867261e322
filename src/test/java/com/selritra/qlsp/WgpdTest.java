/*
 * Robolectric tests of the 五格配对 feature. enter types two names and picks each surname kind on
 * WgpdActivity, then clicks OK. detail builds WgpdDetailActivity from the intent that click
 * started, and the tests read that screen's text views. Other tests call XmpdService.xmcsBase and
 * Function.getpf directly to pin grid arithmetic and the score order. detail must follow an enter
 * that passed validation, since it reads the started intent.
 */
package com.selritra.qlsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selritra.qlsp.model.HanZi;
import com.selritra.qlsp.utils.Function;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 五格配对: the names screen, the detail screen, and the grid and score rules. */
@RunWith(RobolectricTestRunner.class)
public class WgpdTest {
	/**
	 * Set by each UI test before enter is called; enter and detail both read it.
	 */
	WgpdActivity names;

	void enter(String name1, boolean compound1, String name2, boolean compound2) {
		((EditText) names.findViewById(R.id.a_wgpd_edt_name1)).setText(name1);
		((EditText) names.findViewById(R.id.a_wgpd_edt_name2)).setText(name2);
		((RadioGroup) names.findViewById(R.id.a_wgpd_btns_surname1))
				.check(compound1 ? R.id.a_wgpd_btn_compound1 : R.id.a_wgpd_btn_single1);
		((RadioGroup) names.findViewById(R.id.a_wgpd_btns_surname2))
				.check(compound2 ? R.id.a_wgpd_btn_compound2 : R.id.a_wgpd_btn_single2);
		names.findViewById(R.id.a_wgpd_btn_ok).performClick();
	}

	/**
	 * Takes the intent the OK click started and runs it through the whole activity lifecycle, so
	 * the detail screen has already filled its views.
	 */
	WgpdDetailActivity detail() {
		Intent intent = shadowOf(names).getNextStartedActivity();
		return Robolectric.buildActivity(WgpdDetailActivity.class, intent).setup().get();
	}

	static String text(WgpdDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsCharactersGridsAnalysisAndScore() {
		names = Robolectric.setupActivity(WgpdActivity.class);
		// With no choice made, the first surname group starts on single.
		assertEquals(R.id.a_wgpd_btn_single1,
				((RadioGroup) names.findViewById(R.id.a_wgpd_btns_surname1)).getCheckedRadioButtonId());
		enter("张伟", false, "李娜", false);
		WgpdDetailActivity detail = detail();
		// The first child is the row for 张, whose text cells hold these five values in order.
		LinearLayout row = (LinearLayout) ((LinearLayout) detail.findViewById(R.id.a_wgpddetail_lyt_names1)).getChildAt(0);
		String[] cells = { "张", "張", "zhāng", "11", "木" };
		for (int i = 0; i < cells.length; i++) {
			assertEquals(cells[i], ((TextView) row.getChildAt(i)).getText().toString());
		}
		assertEquals("天格->12(木)->(凶)", text(detail, R.id.a_wgpddetail_txt_tg1));
		assertEquals("地格->10(水)->(大凶)", text(detail, R.id.a_wgpddetail_txt_dg2));
		assertEquals("外格->2(木)->(凶)", text(detail, R.id.a_wgpddetail_txt_wg2));
		assertTrue(text(detail, R.id.a_wgpddetail_txt_content2).startsWith("三才配置：金土水（半吉）\n天格金、人格土、地格水"));
		// 人格 凶/大吉 15, 地格 凶/大凶 5, 总格 凶/大吉 15, 天格 凶/吉 10 / 5, 外格 0: 100 - 37
		assertEquals("姓名缘份指数：63", text(detail, R.id.a_wgpddetail_txt_yfzs));
		assertTrue(text(detail, R.id.a_wgpddetail_txt_yfzs_msg).endsWith("马马虎虎，不过八字配合所起的作用更大，继续努力改善关系，会对你们的关系有帮助的！ "));
		// The dialog's title must carry both names and the same index, so the share text is built
		// from the shown result.
		detail.findViewById(R.id.a_wgpddetail_btn_share).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
				.contains("张伟和李娜的姓名缘份指数：63"));
	}

	@Test
	public void compoundSurnamesCountBothCharactersInTheHeavenGrid() {
		names = Robolectric.setupActivity(WgpdActivity.class);
		enter("欧阳明", true, "司马丽", true);
		WgpdDetailActivity detail = detail();
		// 欧 15 阳 11 明 8; 司 5 马 10 丽 19
		assertEquals("天格->26(土)->(凶)", text(detail, R.id.a_wgpddetail_txt_tg1));
		assertEquals("人格->19(水)->(凶)", text(detail, R.id.a_wgpddetail_txt_rg1));
		assertEquals("地格->9(水)->(凶)", text(detail, R.id.a_wgpddetail_txt_dg1));
		assertEquals("外格->16(土)->(大吉)", text(detail, R.id.a_wgpddetail_txt_wg1));
		assertEquals("总格->34(火)->(大凶)", text(detail, R.id.a_wgpddetail_txt_zg1));
		assertEquals("天格->15(土)->(大吉)", text(detail, R.id.a_wgpddetail_txt_tg2));
		assertEquals("外格->6(土)->(大吉)", text(detail, R.id.a_wgpddetail_txt_wg2));
	}

	@Test
	public void namesScreenChecksLengthBySurnameKind() {
		names = Robolectric.setupActivity(WgpdActivity.class);
		// Each call reuses the same screen, and each failing click leaves its own toast.
		enter("欧阳", true, "李娜", false);
		assertEquals("复姓时男生姓名长度不能小于3", ShadowToast.getTextOfLatestToast());
		enter("张小明明", false, "李娜", false);
		assertEquals("单姓时男生姓名长度不能大于3", ShadowToast.getTextOfLatestToast());
		enter("张伟", false, "司马小丽丽", true);
		assertEquals("复姓时女生姓名长度不能大于4", ShadowToast.getTextOfLatestToast());
		enter("张伟", false, "Lina", false);
		assertEquals("姓名必须是汉字，否则无法测算", ShadowToast.getTextOfLatestToast());
		// No failed check may start the detail screen.
		assertNull(shadowOf(names).getNextStartedActivity());
	}

	@Test
	public void gridsAboveEightyOneCountFromOneAgain() {
		// 驴 26, 凿 28, 缆 27, 锣 27: 地格 82 and 总格 108 read the rows of 2 and 28
		HashMap<String, Object> map = XmpdService.xmcsBase("驴凿缆锣", false);
		assertEquals(27, map.get("tiange"));
		assertEquals(54, map.get("renge"));
		assertEquals(82, map.get("dige"));
		assertEquals("凶", map.get("dgjx"));
		assertEquals(108, map.get("zongge"));
		assertEquals("凶", map.get("zgjx"));
		assertEquals(55, map.get("waige"));
		assertEquals("土", map.get("wgwx"));
		// The hanzi entry is an array in input order.
		HanZi first = ((HanZi[]) map.get("hanzi"))[0];
		assertEquals("驢", first.getHt());
	}

	@Test
	public void scoresRiseWithTheJixiongWord() {
		String[] words = { "大凶", "凶", "半吉", "吉", "大吉" };
		for (int i = 1; i < words.length; i++) {
			assertTrue(words[i], Function.getpf(words[i]) > Function.getpf(words[i - 1]));
		}
		// Even 大凶 scores above zero, so it stays apart from unknown words.
		assertTrue(Function.getpf("大凶") > 0);
		// An empty string and a word outside the five scale words both give 0.
		assertEquals(0, Function.getpf(""));
		assertEquals(0, Function.getpf("平"));
	}
}
