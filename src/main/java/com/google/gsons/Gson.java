package com.google.gsons;

import com.google.gson.GsonBuilder;

/**
 * 生成自定义Gson
 */
public class Gson {

	public static com.google.gson.Gson getMyGson() {
		com.google.gson.Gson gson = new GsonBuilder()
				.disableHtmlEscaping()// 关闭html转义
				.setDateFormat("yyyy-MM-dd HH:mm:ss").create();// 生成Gson对象

		return gson;
	}
	
	/**
	 * Same settings as getMyGson, except that dates carry no time part.
	 */
	public static com.google.gson.Gson getMyGson2() {
		com.google.gson.Gson gson = new GsonBuilder()
				.disableHtmlEscaping()// 关闭html转义
				.setDateFormat("yyyy-MM-dd").create();// 生成Gson对象

		return gson;
	}

	public String toJson2(Object obj) {
		com.google.gson.Gson gson = this.getMyGson2();
		String json = gson.toJson(obj);
		// String values are kept as they are; in numbers 12.0 becomes 12, while 12.05 is
		// kept because a digit follows the .0.
		json = json.replaceAll("(\"(?:[^\"\\\\]|\\\\.)*+\")|\\.0(?!\\d)", "$1"); // 删除 整形 PK 末尾的.0
		return json;
	}
	
	public String toJson(Object obj) {
		com.google.gson.Gson gson = this.getMyGson();
		String json = gson.toJson(obj);
		json = json.replaceAll("(\"(?:[^\"\\\\]|\\\\.)*+\")|\\.0(?!\\d)", "$1"); // 删除 整形 PK 末尾的.0
		return json;
	}
	
}
