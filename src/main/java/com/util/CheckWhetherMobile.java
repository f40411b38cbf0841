/*
 * Classifies a request as mobile when its User-Agent header contains any listed keyword, ignoring
 * case; a missing header counts as not mobile.
 */
package com.util;

import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * 根据 User-Agent 判断是否为移动设备
 */
public class CheckWhetherMobile {

	private static final Pattern MOBILE = Pattern.compile("android|iphone|ipad|ipod|windows phone|mobile",
			Pattern.CASE_INSENSITIVE);

	public static boolean isMobileDevice(HttpServletRequest request) {
		String userAgent = request.getHeader("User-Agent");
		return userAgent != null && MOBILE.matcher(userAgent).find();
	}

}
