/*
 * Pins the JSON that Gson's toJson and toJson2 produce for one fixed Item. toJson writes the date
 * with its time, leaves HTML characters unescaped and writes 12.0 as 12. toJson2 writes the date
 * alone.
 */
package com.google.gsons;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class GsonTest {

	static class Item {
		Date date;
		String text = "<a>&";
		String version = "1.0.0b";
		double whole = 12.0;
		/**
		 * 12.05 must keep its fraction, while 12.0 above must print as a whole 12.
		 */
		double part = 12.05;
	}

	private Item item() throws Exception {
		Item item = new Item();
		item.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-02 03:04:05");
		return item;
	}

	@Test
	public void toJsonWritesTimeUnescapedAndWholeNumbers() throws Exception {
		assertEquals("{\"date\":\"2020-01-02 03:04:05\",\"text\":\"<a>&\",\"version\":\"1.0.0b\",\"whole\":12,\"part\":12.05}",
				new Gson().toJson(item()));
	}

	@Test
	public void toJson2WritesDateOnly() throws Exception {
		assertEquals("{\"date\":\"2020-01-02\",\"text\":\"<a>&\",\"version\":\"1.0.0b\",\"whole\":12,\"part\":12.05}",
				new Gson().toJson2(item()));
	}

}
