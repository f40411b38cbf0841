/*
 * Drives MyFilter through init and doFilter with Mockito mocks to pin its routing. With STATUS
 * OPEN, a desktop browser asking for a shop page is redirected to the RELEASE page. Mobile user
 * agents, the RELEASE URL itself, or STATUS CLOSE pass down the chain. Non-HTTP requests are
 * refused, and isAjaxRequest checks for an /api prefix.
 */
package com.servlet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class MyFilterTest {

	private static final String DESKTOP = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)";
	private static final String SHOP = "http://localhost:8080/app/shop/list";

	/**
	 * Shared by every filter call within one test, so verify counts add up across calls; JUnit
	 * builds a fresh instance per test method, which resets them.
	 */
	private final FilterChain chain = mock(FilterChain.class);
	private final HttpServletResponse response = mock(HttpServletResponse.class);

	/** 按 web.xml 的设置初始化过滤器, 并过滤一个请求 */
	private void filter(String status, String url, String userAgent) throws Exception {
		FilterConfig config = mock(FilterConfig.class);
		// RELEASE names the page desktops are sent to; a request whose URL is that page is let
		// through.
		when(config.getInitParameter("RELEASE")).thenReturn("warning.jsp");
		when(config.getInitParameter("STATUS")).thenReturn(status);
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getRequestURL()).thenReturn(new StringBuffer(url));
		when(request.getHeader("User-Agent")).thenReturn(userAgent);
		when(request.getScheme()).thenReturn("http");
		when(request.getServerName()).thenReturn("localhost");
		when(request.getServerPort()).thenReturn(8080);
		when(request.getContextPath()).thenReturn("/app");
		MyFilter filter = new MyFilter();
		filter.init(config);
		filter.doFilter(request, response, chain);
	}

	@Test
	public void desktopIsRedirectedToWarning() throws Exception {
		filter("OPEN", SHOP, DESKTOP);
		verify(response).sendRedirect("http://localhost:8080/app/warning.jsp");
		verify(chain, never()).doFilter(any(), any());
	}

	@Test
	public void releasedUrlOrClosedStatusGoesDownTheChain() throws Exception {
		filter("OPEN", "http://localhost:8080/app/warning.jsp", DESKTOP);
		filter("CLOSE", SHOP, DESKTOP);
		// Both calls reach the chain, so the count is two.
		verify(chain, times(2)).doFilter(any(), any());
		verify(response, never()).sendRedirect(anyString());
	}

	@Test
	public void mobileDevicesGoDownTheChain() throws Exception {
		filter("OPEN", SHOP, "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X)");
		filter("OPEN", SHOP, "Mozilla/5.0 (Linux; Android 14; Pixel 8)");
		verify(chain, times(2)).doFilter(any(), any());
		verify(response, never()).sendRedirect(anyString());
		// 没有 User-Agent 的请求不是移动设备
		filter("OPEN", SHOP, null);
		// The earlier two calls never redirected, so this single redirect comes from the null
		// User-Agent call.
		verify(response).sendRedirect(anyString());
	}

	@Test(expected = ServletException.class)
	public void nonHttpRequestIsRefused() throws Exception {
		// Called without init; a plain ServletRequest, not an HttpServletRequest, must raise
		// ServletException.
		new MyFilter().doFilter(mock(ServletRequest.class), response, chain);
	}

	@Test
	public void isAjaxRequestMatchesApiPrefix() {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getRequestURI()).thenReturn("/api/list");
		assertTrue(MyFilter.isAjaxRequest(request));
		// The prefix must lead the URI; /api later in the path does not count.
		when(request.getRequestURI()).thenReturn("/shop/api");
		assertFalse(MyFilter.isAjaxRequest(request));
	}

}
