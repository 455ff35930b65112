/*
 * Provider-side Dubbo filter that turns a JSON string given as the first argument into
 * SecurityUserBeanInfo and exposes it through LoginUtils for one invocation only.
 */
package com.privivex.platform.base.utils;

import com.alibaba.dubbo.common.Constants;
import com.alibaba.dubbo.common.extension.Activate;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcException;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * 服务端过滤器：把调用的第一个参数 userInfo（SecurityUserBeanInfo 的 json）绑定为本次调用的登录人（没有 securityUserDto 的不绑定）
 */
@Activate(group = Constants.PROVIDER)
public class UserInfoFilter implements Filter {

	@Override
	public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
		Object[] arguments = invocation.getArguments();
		SecurityUserBeanInfo userInfo = null;
		// Only a String first argument starting with '{' after trimming is parsed; any other call
		// runs with no login.
		if (arguments != null && arguments.length > 0 && arguments[0] instanceof String
				&& ((String) arguments[0]).trim().startsWith("{")) {
			try {
				userInfo = JacksonUtils.fromJson((String) arguments[0], SecurityUserBeanInfo.class);
				// a userInfo that names no user is no login
				if (userInfo.getSecurityUserDto() == null) {
					userInfo = null;
				}
			} catch (IllegalArgumentException e) {
				userInfo = null;
			}
		}
		LoginUtils.setSecurityUserBeanInfo(userInfo);
		try {
			return invoker.invoke(invocation);
		} finally {
			LoginUtils.setSecurityUserBeanInfo(null);
		}
	}
}
