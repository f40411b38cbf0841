/*
 * Lets a request through when its URL contains one of the "||"-separated RELEASE fragments, when
 * the caller looks like a mobile device, or when STATUS, upper-cased, is not OPEN; any other
 * request is redirected to warning.jsp at the application root. doFilter reads both init
 * parameters from the config that init stores.
 */
package com.servlet;

import com.util.CheckWhetherMobile;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MyFilter implements Filter {

	private FilterConfig config;

	public void init(FilterConfig config) {
		this.config = config;
	}

	public void destroy() {
		config = null;
	}

	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {

		if (!(servletRequest instanceof HttpServletRequest) || !(servletResponse instanceof HttpServletResponse)) { // 非http请求
			throw new ServletException("OncePerRequestFilter just supports HTTP requests");
		}
		HttpServletRequest httpRequest = (HttpServletRequest) servletRequest;
		HttpServletResponse httpResponse = (HttpServletResponse) servletResponse;
		StringBuffer url = httpRequest.getRequestURL();

		// 1, web.xml 中设置的 公开展示 不进行拦截
		String[] ss = config.getInitParameter("RELEASE").split("\\|\\|");
		if (ss != null && ss.length > 0) {
			for (String s : ss) {
				// Empty fragments are skipped because indexOf of an empty string is 0, so they
				// would release every URL.
				if (s.length() > 0 && url.indexOf(s) >= 0) {
					filterChain.doFilter(servletRequest, servletResponse);// 进行下一个过滤器
					return;
				}
			}
		}

		// 2, 移动设备 不进行拦截
		if (CheckWhetherMobile.isMobileDevice(httpRequest)) { // 移动端网页, 应该自适应, 此处不做限制
			filterChain.doFilter(servletRequest, servletResponse);
			return;
		}

		// 3, web.xml 中设置 重定向状态是否开启
		if (!config.getInitParameter("STATUS").toUpperCase().equals("OPEN")) { // 拦截 重定向的状态为关
			filterChain.doFilter(servletRequest, servletResponse);// 进行下一个过滤器
			return;
		}

		String path = httpRequest.getContextPath();
		String basePath = httpRequest.getScheme() + "://" + httpRequest.getServerName() + ":"
				+ httpRequest.getServerPort() + path + "/";// 获取项目根目录进行重定向
		httpResponse.sendRedirect(basePath + "warning.jsp"); // 设置拦截

		return;

	}

	/**
	 * 判断请求路径是否以 /api 开头
	 */
	public static boolean isAjaxRequest(HttpServletRequest request) {
		// The request URI includes the context path, so under context /app a call to /app/api/x
		// returns false.
		String url = request.getRequestURI();
		return url.startsWith("/api");
	}

}
