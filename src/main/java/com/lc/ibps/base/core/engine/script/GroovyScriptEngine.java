package com.lc.ibps.base.core.engine.script;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：Groovy脚本引擎，变量绑定后执行脚本
 * </pre>
 */
@Service
public class GroovyScriptEngine {

	/**
	 * 执行脚本
	 * @param script
	 * @param vars 脚本中可用的变量
	 * @return 脚本的结果
	 */
	public Object execute(String script, Map<String, Object> vars) {
		return new GroovyShell(new Binding(vars)).evaluate(script);
	}

	/**
	 * 执行返回布尔值的脚本
	 */
	public boolean executeBoolean(String script, Map<String, Object> vars) {
		return Boolean.TRUE.equals(execute(script, vars));
	}
}
