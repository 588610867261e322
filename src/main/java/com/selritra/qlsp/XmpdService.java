package com.selritra.qlsp;

import com.selritra.qlsp.db.BayiDao;
import com.selritra.qlsp.db.BihuaDao;
import com.selritra.qlsp.db.SancaiDao;
import com.selritra.qlsp.model.HanZi;
import com.selritra.qlsp.model.Sancai;

import java.util.HashMap;

/**
 * 姓名五格: the characters of a name with their strokes, the five grids with their 五行 and 吉凶,
 * and the 三才 analysis.
 */
public class XmpdService {
	/** 五行 by a number's last digit: 1·2 木, 3·4 火, 5·6 土, 7·8 金, 9·0 水. */
	static final String[] WX = { "水", "木", "木", "火", "火", "土", "土", "金", "金", "水" };

	/**
	 * fx: a compound surname, the first two characters; otherwise the first one. The rest is the
	 * given name.
	 */
	public static HashMap<String, Object> xmcsBase(String name, boolean fx) {
		BihuaDao bihuaDao = new BihuaDao(App.context);
		HanZi[] hanzi = new HanZi[name.length()];
		int all = 0;
		for (int i = 0; i < hanzi.length; i++) {
			hanzi[i] = bihuaDao.query(name.substring(i, i + 1));
			hanzi[i].setWx(wx(hanzi[i].getBh()));
			all += hanzi[i].getBh();
		}
		int xing = fx ? 2 : 1;
		int tiange = fx ? hanzi[0].getBh() + hanzi[1].getBh() : hanzi[0].getBh() + 1;
		int renge = hanzi[xing - 1].getBh() + hanzi[xing].getBh();
		int dige = 0;
		for (int i = xing; i < hanzi.length; i++) {
			dige += hanzi[i].getBh();
		}
		if (hanzi.length - xing == 1) {
			dige += 1;
		}
		int waige = tiange + dige - renge;

		BayiDao bayiDao = new BayiDao(App.context);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("hanzi", hanzi);
		putGe(map, bayiDao, "tiange", "tg", tiange);
		putGe(map, bayiDao, "renge", "rg", renge);
		putGe(map, bayiDao, "dige", "dg", dige);
		putGe(map, bayiDao, "waige", "wg", waige);
		putGe(map, bayiDao, "zongge", "zg", all);

		String title = wx(tiange) + wx(renge) + wx(dige);
		Sancai sancai = new SancaiDao(App.context).query(title);
		map.put("gxfx", "三才配置：" + title + "（" + sancai.getJx() + "）\n" + sancai.getContent()
				+ "\n寓意：" + sancai.getYy()
				+ "\n基础运：" + sancai.getJcy() + "（" + sancai.getJx1() + "）"
				+ "\n成功运：" + sancai.getCgy()
				+ "\n人际关系：" + sancai.getRjgx() + "（" + sancai.getJx3() + "）"
				+ "\n性格：" + sancai.getXg());
		return map;
	}

	/** A grid's number, its 五行 and its 吉凶; numbers above 81 count from 1 again. */
	static void putGe(HashMap<String, Object> map, BayiDao bayiDao, String key, String prefix, int num) {
		map.put(key, num);
		map.put(prefix + "wx", wx(num));
		map.put(prefix + "jx", bayiDao.getJX(num > 81 ? num - 80 : num));
	}

	static String wx(int num) {
		return WX[num % 10];
	}
}
