package com.example.huixinyatai_android_naoplus.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	/** An item holding each key with the value key + n. */
	static JSONObject item(int n, String... keys) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			o.put(k, k + n);
		}
		return o;
	}

	static Map<String, String> map(int n, String[] keys) {
		Map<String, String> m = new HashMap<String, String>();
		for (String k : keys) {
			m.put(k, k + n);
		}
		return m;
	}

	/** Full item, item lacking its last key, full item: only the first comes back. */
	static JSONArray withGap(String[] keys) throws Exception {
		String[] fewer = java.util.Arrays.copyOf(keys, keys.length - 1);
		return new JSONArray().put(item(1, keys)).put(item(2, fewer)).put(item(3, keys));
	}

	static void assertParses(Function<String, List<Map<String, String>>> parser, String text,
			String otherShape, Map<String, String> first) {
		List<Map<String, String>> list = parser.apply(text);
		assertEquals(1, list.size());
		assertEquals(first, list.get(0));
		assertTrue(parser.apply("不是 JSON").isEmpty());
		assertTrue(parser.apply(otherShape).isEmpty());
	}

	@Test
	public void arrayParsersReadTheirKeysAndStopAtAMissingOne() throws Exception {
		String[] article = { "id", "title", "excerpt", "img" };
		String[] ency = { "id", "name", "info", "img" };
		String[] doctor = { "id", "name", "rank", "info", "img" };
		Object[][] parsers = { { (Function<String, List<Map<String, String>>>) JsonUtil::parseWeixin, article },
				{ (Function<String, List<Map<String, String>>>) JsonUtiljiazai::parseWeixin, article },
				{ (Function<String, List<Map<String, String>>>) naobaikeJsonUtil::parseWeixin, ency },
				{ (Function<String, List<Map<String, String>>>) zhuanjiayishengJsonUtil::parseWeixin, doctor } };
		for (Object[] p : parsers) {
			@SuppressWarnings("unchecked")
			Function<String, List<Map<String, String>>> parser = (Function<String, List<Map<String, String>>>) p[0];
			String[] keys = (String[]) p[1];
			assertParses(parser, withGap(keys).toString(), "{\"resultData\":[]}", map(1, keys));
		}
	}

	@Test
	public void resultDataParsersReadTheirArrayAndStopAtAMissingKey() throws Exception {
		String[] hospital = { "_id", "name", "excerpt", "img", "bigImg", "mapImg", "attending", "ifHot" };
		Object[][] parsers = {
				{ (Function<String, List<Map<String, String>>>) fragment_JsonUtiljiazai::parseWeixin, "resultData",
						new String[] { "_id", "ifEssence", "bigImg", "title", "excerpt", "img", "ago" } },
				{ (Function<String, List<Map<String, String>>>) fragment_JsonUtiljiazai::parseWeixin_2, "resultData",
						new String[] { "_id", "title", "excerpt", "img", "ago" } },
				{ (Function<String, List<Map<String, String>>>) fragment_JsonUtiljiazai::parseWeixin3, "resultData",
						new String[] { "_id", "title", "excerpt", "img", "chId" } },
				{ (Function<String, List<Map<String, String>>>) fragment_naobaikeJsonUtil::parseWeixin, "resultData",
						new String[] { "_id", "name", "info", "img" } },
				{ (Function<String, List<Map<String, String>>>) JsonUtil::yisheng, "resultData",
						new String[] { "_id", "name", "hosName", "rank", "info", "img" } },
				{ (Function<String, List<Map<String, String>>>) fragment_yiyuanJsonUtiljiazai::parseWeixin,
						"resultData1", hospital },
				{ (Function<String, List<Map<String, String>>>) fragment_yiyuanJsonUtiljiazai2::parseWeixin,
						"resultData2", hospital } };
		for (Object[] p : parsers) {
			@SuppressWarnings("unchecked")
			Function<String, List<Map<String, String>>> parser = (Function<String, List<Map<String, String>>>) p[0];
			String[] keys = (String[]) p[2];
			String text = new JSONObject().put((String) p[1], withGap(keys)).toString();
			assertParses(parser, text, withGap(keys).toString(), map(1, keys));
		}
		// parseWeixin2 reads the server's id and keeps it under _id
		String text = new JSONObject().put("resultData", withGap(new String[] { "id", "title", "excerpt", "img" }))
				.toString();
		Map<String, String> first = fragment_JsonUtiljiazai.parseWeixin2(text).get(0);
		assertEquals("id1", first.get("_id"));
		assertEquals(1, fragment_JsonUtiljiazai.parseWeixin2(text).size());
	}

	@Test
	public void resultCodesComeBackAsTextOrNull() {
		List<Function<String, String>> parsers = java.util.Arrays.asList(fragment_JsonUtiljiazai::parseResultCode,
				fragment_naobaikeJsonUtil::parseResultCode, fragment_yiyuanJsonUtiljiazai::parseResultCode,
				fragment_yiyuanJsonUtiljiazai2::parseResultCode);
		for (Function<String, String> parser : parsers) {
			assertEquals("1", parser.apply("{\"resultCode\":\"1\"}"));
			assertEquals("10", parser.apply("{\"resultCode\":10}"));
			assertNull(parser.apply("{\"resultData\":[]}"));
			assertNull(parser.apply(""));
		}
	}

	@Test
	public void contentUrlKeepsItsLastValueWhenAParseFails() {
		assertEquals("u1", fragment_JsonUtiljiazai.parsecontentUrl("{\"resultData\":{\"contentUrl\":\"u1\"}}"));
		assertNull(fragment_JsonUtiljiazai.parsecontentUrl("{\"resultData\":[]}"));
		assertEquals("u1", fragment_JsonUtiljiazai.contentUrl);
		assertNull(fragment_JsonUtiljiazai.parsecontentUrl("{\"resultData\":{}}"));
		assertEquals("u1", fragment_JsonUtiljiazai.contentUrl);
	}

	@Test
	public void parseshuzuFillsItsSlotsInOrderInOneSharedBuffer() throws Exception {
		String[] keys = { "_id", "title", "channelName", "contentUrl", "addTime", "keyword1", "keyword2",
				"keyword3", "contentShare", "praiseNum" };
		String[] first = fragment_JsonUtiljiazai.parseshuzu(item(1, keys).toString());
		String[] expected = new String[10];
		for (int i = 0; i < 10; i++) {
			expected[i] = keys[i] + 1;
		}
		assertArrayEquals(expected, first);
		// a missing contentUrl: null comes back, yet slots 0 to 2 already hold the new values
		JSONObject partial = item(2, keys);
		partial.remove("contentUrl");
		assertNull(fragment_JsonUtiljiazai.parseshuzu(partial.toString()));
		assertEquals("channelName2", first[2]);
		assertEquals("contentUrl1", first[3]);
		assertSame(first, fragment_JsonUtiljiazai.parseshuzu(item(3, keys).toString()));
		assertEquals("praiseNum3", first[9]);
	}

	@Test
	public void forumAndTopNewsParsersReadTheirShapes() throws Exception {
		JsonUtiljiazai parser = new JsonUtiljiazai();
		String[] forum = { "subject", "author", "message", "dateline", "pid", "tid", "fid" };
		List<Map<String, String>> posts = parser.parseJson(withGap(forum).toString());
		assertEquals(1, posts.size());
		assertEquals(map(1, forum), posts.get(0));
		assertTrue(parser.parseJson("{}").isEmpty());

		String[] news = { "title", "url", "topimage", "pubdate" };
		String text = new JSONObject().put("data", new JSONObject().put("topnews", withGap(news))).toString();
		List<Map<String, String>> top = parser.getTopNews(text);
		assertEquals(1, top.size());
		assertEquals(map(1, news), top.get(0));
		assertTrue(parser.getTopNews("{\"topnews\":[]}").isEmpty());
		assertTrue(parser.getTopNews("[]").isEmpty());
	}
}
