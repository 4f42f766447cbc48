package com.lc.ibps.cloud.message.util;

import com.lc.ibps.base.core.util.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jms.core.JmsTemplate;

/**
 * <pre>
 * 描述：消息队列生产者：每次调用把所给的内容作为一条消息放入消息队列（application.properties的mq.queue）
 * </pre>
 */
public class MessageQueueProductorUtil {

	/**
	 * 发送消息，为null的项不放入消息
	 * @param sender 发送人ID
	 * @param senderName 发送人名称
	 * @param type 消息类型（MessageType的值）
	 * @param receivers 接收人（用户ID、邮箱、手机号或微信账号）
	 * @param copyReceivers 抄送人
	 * @param subject 主题
	 * @param content 内容
	 * @param contentType 内容类型（ContentType的名称）
	 * @param url 链接
	 * @param vars 附加数据
	 */
	public static void send(String sender, String senderName, String type, List<String> receivers,
			List<String> copyReceivers, String subject, String content, String contentType, String url,
			Map<String, Object> vars) {
		Map<String, Object> message = new HashMap<String, Object>();
		message.put("sender", sender);
		message.put("senderName", senderName);
		message.put("type", type);
		message.put("receivers", receivers);
		message.put("copyReceivers", copyReceivers);
		message.put("subject", subject);
		message.put("content", content);
		message.put("contentType", contentType);
		message.put("url", url);
		message.put("vars", vars);
		message.values().removeIf(value -> value == null);
		AppUtil.getBean(JmsTemplate.class).convertAndSend(message);
	}
}
