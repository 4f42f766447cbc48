/*
 * Finds workflow tasks whose reminders have reached their trigger count, sends supervision
 * messages to the configured users, and runs a due action once a task is overdue. execute picks
 * each tenant's context and datasource, or runs once with no tenant, and calls internalExecute.
 * internalExecute matches each reminder task to its node's reminder configs and checks a Groovy
 * condition against the process variables and business data. It then hands off to handSupervise
 * for per-user messages and to handlerDueTask for the one-time due action. Records of type REMIND
 * and COMPLETE, and a unique handler validator keyed per task or task and user, stop repeated
 * sends and repeated actions across runs.
 */
package com.lc.ibps.bpmn.job;

import com.lc.ibps.api.common.msg.constants.MsgType;
import com.lc.ibps.base.bo.model.DataObjectModel;
import com.lc.ibps.base.core.engine.script.GroovyScriptEngine;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.core.util.time.DateFormatUtil;
import com.lc.ibps.base.core.util.time.TimeUtil;
import com.lc.ibps.base.datasource.dynamic.DbContextHolder;
import com.lc.ibps.base.datasource.util.DbUtil;
import com.lc.ibps.base.db.tenant.utils.TenantQueryUtil;
import com.lc.ibps.base.db.tenant.utils.TenantUtil;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.validation.handler.HandlerValidationErrors;
import com.lc.ibps.base.framework.validation.handler.HandlerValidationUtil;
import com.lc.ibps.base.framework.validation.handler.IHandlerValidator;
import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidation;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.bpmn.api.context.BpmnContextUtil;
import com.lc.ibps.bpmn.api.model.inst.IBpmProcInst;
import com.lc.ibps.bpmn.api.service.BpmBoService;
import com.lc.ibps.bpmn.api.service.BpmProcInstService;
import com.lc.ibps.bpmn.domain.BpmTaskSuperviseRec;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskReminderPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskReminderRecPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSupervisePo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseRecPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseUserPo;
import com.lc.ibps.bpmn.repository.BpmTaskReminderRecRepository;
import com.lc.ibps.bpmn.repository.BpmTaskReminderRepository;
import com.lc.ibps.bpmn.repository.BpmTaskRepository;
import com.lc.ibps.bpmn.repository.BpmTaskSuperviseRecRepository;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.message.util.MessageQueueProductorUtil;
import com.lc.ibps.cloud.mq.core.constants.ContentType;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.components.mail.model.Mail;
import com.lc.ibps.org.api.IPartyEmployeeService;
import com.lc.ibps.org.api.IPartyEntityService;
import com.lc.ibps.org.vo.ExtractUserVo;
import com.lc.ibps.org.vo.IdKeyVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import javax.mail.MessagingException;

import org.activiti.engine.RuntimeService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SuperviseDomain {
	
	/**
	 * Record type for one supervision message sent to one user. handSupervise counts these per
	 * task and user to cap the sends at the config's sendTimes.
	 */
	public static final Short REMIND = (short)1;
	
	/**
	 * Record type marking that the due action has run for a task. If any such record exists,
	 * handlerDueTask returns at once.
	 */
	public static final Short COMPLETE = (short)2;

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * This and the other collaborator fields are looked up through AppUtil when the instance is
	 * built, so the application context must be ready by then.
	 */
	private GroovyScriptEngine groovyScriptEngine = AppUtil
			.getBean(GroovyScriptEngine.class);

	/**
	 * Holds whichever record domain was made last. internalExecute replaces it with an empty
	 * instance, and each new REMIND or COMPLETE record replaces it again.
	 */
	private BpmTaskSuperviseRec bpmTaskSuperviseRecDomain = null;

	private BpmTaskSuperviseRecRepository bpmTaskSuperviseRecRepository = AppUtil.getBean(BpmTaskSuperviseRecRepository.class);

	private BpmTaskReminderRepository bpmTaskReminderRepository = AppUtil
			.getBean(BpmTaskReminderRepository.class);

	private BpmTaskReminderRecRepository bpmTaskReminderRecRepository = AppUtil
			.getBean(BpmTaskReminderRecRepository.class);

	private BpmProcInstService bpmInstService = AppUtil
			.getBean(BpmProcInstService.class);

	private BpmBoService bpmBoService = AppUtil.getBean(BpmBoService.class);

	private BpmTaskRepository bpmTaskRepository = AppUtil.getBean(BpmTaskRepository.class);

	private RuntimeService runtimeService = AppUtil.getBean(RuntimeService.class);

	private IPartyEmployeeService partyEmployeeService = AppUtil
			.getBean(IPartyEmployeeService.class);

	/**
	 * With tenancy on and at least one passed tenant, runs internalExecute once per tenant, inside
	 * that tenant's forced context and datasource. With no passed tenants, or with tenancy off, it
	 * runs once in the current context.
	 */
	public void execute() throws Exception {

		if (TenantUtil.isTenantEnabled()) {
			List<Map> tenants = TenantQueryUtil.findAllPassed();
			if(BeanUtils.isNotEmpty(tenants)){
				for (Map tenant : tenants) {
					try {
						String tenantId = tenant.get("id").toString();
						// The forced tenant object must be set before the datasource alias is
						// resolved and before any repository call, or the queries would hit
						// another tenant's data.
						TenantContext.forceTenantObject(TenantQueryUtil.get(tenantId));

						String dsAlias = TenantUtil.TenantSchemaUtil.getRealDsAlias(tenantId,
								TenantUtil.getProviderId());
						// A blank alias leaves the current datasource in place, so that tenant is
						// processed on whatever datasource is already active.
						if (StringUtil.isNotBlank(dsAlias)) {
							DbContextHolder.setDataSource(dsAlias,
									DbUtil.getCurDBtype());
						}

						internalExecute();
					} catch (Exception e) {
						// A failure for one tenant is rethrown, so the tenants after it in the
						// list are not processed in this run.
						throw new BaseException(e);
					} finally {
						// The finally block runs even after a failure, so the next tenant or the
						// caller never inherits this tenant's datasource or forced context.
						DbContextHolder.setDataSource(
								TenantContext.getTenantDsAlias(), DbUtil.getCurDBtype());

						TenantContext.clearForceTenantObject();
					}
				}
			}else{
				internalExecute();
			}
		} else {
			internalExecute();
		}
	}

	/**
	 * 执行督办任务
	 *
	 * @throws MessagingException
	 * @throws Exception
	 */
	private void internalExecute() throws MessagingException, Exception {

		// This blank domain instance is used only to purge expired supervision records, before any
		// task is loaded.
		bpmTaskSuperviseRecDomain = this.bpmTaskSuperviseRecRepository
				.newInstance();

		// 删除过期的督办记录
		bpmTaskSuperviseRecDomain.delExpired();

		// 查找带催办督办的任务
		List<BpmTaskPo> bpmTasks = bpmTaskRepository.findReminderTask();

		if (BeanUtils.isEmpty(bpmTasks)) {
			this.logger.debug("=======================没有待催办的任务===============================");
			return;
		}

		// Each task is matched to the reminder configs defined for its process definition and
		// node. Tasks with no configs are skipped.
		for (BpmTaskPo task : bpmTasks) {
			// 获取流程和任务节点的督办
			List<BpmTaskReminderPo> taskReminders = this.bpmTaskReminderRepository
					.findByDefIdAndNodeId(task.getProcDefId(),
							task.getNodeId());

			if (BeanUtils.isEmpty(taskReminders)) {
				continue;
			}

			this.logger
					.debug("=======================任务催办：流程名【{}】/节点ID【{}】/节点名【{}】=======================",
							task.getProcDefName(), task.getNodeId(),
							task.getName());

			// The variables are loaded once per task and reused for every config's condition on
			// that task.
			Map<String, Object> vars = getVariables(task.getBpmnInstId());

			for (BpmTaskReminderPo taskReminder : taskReminders) {
				BpmTaskSupervisePo supervise = taskReminder.getSupervise();

				// A config with no supervise part, or one whose supervise has no name, takes part
				// in neither messaging nor the due action.
				if (BeanUtils.isEmpty(supervise)
						|| BeanUtils.isEmpty(supervise.getName())) {
					continue;
				}

				// 检查督办条件是否执行
				boolean conExpResult = executeCronExpression(
						supervise.getCronExpression(), vars);
				// A blank condition counts as met (see executeCronExpression). Only a script that
				// returns false skips the config.
				if (!conExpResult) {
					this.logger
							.debug("=======================没有达到执行条件===============================");
					continue;
				}

				// Supervision starts only after the task has this many reminder records. For
				// example, with no trigger count and sendTimes 3, at least 3 records are needed,
				// and the third record's remind time (index 2) becomes taskStartTime.
				Long triggerRemindCount = null;
				if (BeanUtils.isEmpty(supervise.getTriggerRemindCount())) {
					// 如果超期督办次数为空，则用催办次数代替
					triggerRemindCount = (long) taskReminder.getSendTimes();
				} else {
					triggerRemindCount = supervise.getTriggerRemindCount().longValue();
				}

				// 如果已经完成了催办次数，则任务开始就从triggerRemindCount次开始处理
				List<BpmTaskReminderRecPo> bpmTaskReminderRecList = this.bpmTaskReminderRecRepository
						.findByTaskId(task.getId());

				// Fewer reminder records than the trigger count means escalation has not started
				// yet, so this config waits for a later run.
				if (BeanUtils.isEmpty(bpmTaskReminderRecList)
						|| bpmTaskReminderRecList.size() < triggerRemindCount) {
					this.logger
							.debug("=======================没有达到执行条件===============================");
					continue;
				}
				// 超期督办开始时间
				Date taskStartTime = bpmTaskReminderRecList
						.get(triggerRemindCount.intValue() - 1).getRemindTime();

				// 获取督办人员
				Set<String> userIdSet = findSuperviseUserId(supervise
						.getBpmTaskSuperviseUserList());

				// Messages go out only when the reminder config's sendTimes is positive. The due
				// check below runs either way.
				if (taskReminder.getSendTimes() > 0) {
					handSupervise(task, supervise, userIdSet, taskStartTime,
							vars);
				}

				// The due check runs for every config that got past the checks above, even when no
				// message was sent.
				handlerDueTask(task, supervise, userIdSet, taskStartTime);
			}
		}
	}

	/**
	 * Turns the configured parties (party id plus type) into concrete user ids through
	 * IPartyEntityService.extraUser. The set removes duplicate ids, so a user reached through two
	 * parties is handled once.
	 */
	private Set<String> findSuperviseUserId(
			List<BpmTaskSuperviseUserPo> bpmTaskSuperviseUserList) {
		Set<String> idSet = new HashSet<String>();

		List<ExtractUserVo> voList = new ArrayList<ExtractUserVo>();
		ExtractUserVo vo = null;
		for (BpmTaskSuperviseUserPo userPo : bpmTaskSuperviseUserList) {
			vo = new ExtractUserVo();
			vo.setIdStr(userPo.getPartyId());
			vo.setType(userPo.getPartyType());
			voList.add(vo);
		}

		// Unlike the fields, this service is looked up on each call.
		IPartyEntityService entityService = AppUtil
				.getBean(IPartyEntityService.class);
		APIResult<List<String>> userIdsResult = entityService.extraUser(voList);

		if (userIdsResult.isSuccess()) {
			idSet.addAll(userIdsResult.getData());
		} else {
			// A failed lookup throws, which aborts the current run or tenant instead of skipping
			// the config.
			throw new BaseException(userIdsResult.getCause());
		}

		return idSet;
	}

	/**
	 * Runs the configured text as a Groovy boolean script, with vars as its bindings. A blank text
	 * means the condition holds.
	 */
	private boolean executeCronExpression(String cronExpression,
			Map<String, Object> vars) {
		if (StringUtil.isBlank(cronExpression)) {
			return true;
		}
		return this.groovyScriptEngine.executeBoolean(cronExpression, vars);
	}

	/**
	 * Starts from the engine runtime variables of the bpmn instance, or an empty map if there are
	 * none. When a process instance and its business data object exist, the data object is added
	 * under its BO definition code, so scripts can refer to it by that code. A process variable
	 * with the same name is overwritten.
	 */
	private Map<String, Object> getVariables(String bpmnInstId) {
		Map<String, Object> vars = this.runtimeService.getVariables(bpmnInstId);
		if (vars == null) {
			vars = new HashMap<String, Object>();
		}
		IBpmProcInst bpmInst = this.bpmInstService
				.getProcInstByBpmnInst(bpmnInstId);
		if (BeanUtils.isNotEmpty(bpmInst)) {
			DataObjectModel dataObject = this.bpmBoService
					.getDataObjectModelByInst(bpmInst);
			if (BeanUtils.isNotEmpty(dataObject)) {
				vars.put(dataObject.getBoDef().getCode(), dataObject);
			}
		}
		return vars;
	}

	/**
	 * 处理督办
	 *
	 * @param task
	 * @param supervise
	 * @param userIdSet
	 * @param taskStartTime
	 * @param vars
	 * @throws MessagingException
	 */
	private void handSupervise(BpmTaskPo task, BpmTaskSupervisePo supervise,
			Set<String> userIdSet, Date taskStartTime,
			Map<String, Object> vars) throws MessagingException {

		// 需要督办的次数
		int needRemindTimes = supervise.getSendTimes();
		// 需要督办的开始时间
		int reminderStart = supervise.getStartTime();
		// 间隔时间
		int interval = supervise.getInterval();

		// These ids are the same for every user and are written into each REMIND record.
		String bpmTaskId = task.getId();
		String procDefId = task.getProcDefId();
		String procInstanceId = task.getProcInstId();

		// Each user runs through the same gates in turn: under the send cap, start time reached,
		// interval passed, not past due, and not already claimed by the validator. Only then is a
		// message sent and recorded.
		for (String userId : userIdSet) {

			// 查询用户督办次数
			int reminderTimes = this.bpmTaskSuperviseRecRepository
					.getAmountByUserTaskId(bpmTaskId, userId, REMIND);

			// 已达到指定的督办次数则跳过
			if (reminderTimes >= needRemindTimes) {
				this.logger
						.debug("=======================已达到指定的督办次数=======================");
				continue;
			}

			// The start time moves one interval later for each message already sent. For example,
			// with startTime 60, interval 30 and 2 earlier sends, 60 + 30 * 2 = 120, which is
			// passed to isNotBeginTime as the offset from taskStartTime.
			int relBeginTime = reminderStart + interval * reminderTimes;
			// 检查督办时间
			boolean isNotBeginTime = isNotBeginTime(relBeginTime, taskStartTime,
					supervise.getRelTimeType(), userId);
			if (isNotBeginTime) {
				this.logger.debug("=======================督办时间未到===============================");
				continue;
			}

			// 检查督办间隔时间
			boolean isRightTime = isRightTime(bpmTaskId, relBeginTime,
					taskStartTime, interval, supervise.getRelTimeType(), userId);
			if (!isRightTime) {
				this.logger.debug("=======================督办间隔时间未达到===============================");
				continue;
			}

			// 检查督办日期是否过期
			int relCompleteTime = supervise.getDueTime();
			// Once the due time has passed, this user gets no more messages. From then on only
			// handlerDueTask acts on the task.
			boolean isCompleteDate = isCompleteDate(relCompleteTime,
					taskStartTime, supervise.getRelTimeType(), userId);
			if (isCompleteDate) {
				this.logger.debug("=======================督办时间已过期=============================");
				continue;
			}

			IHandlerValidator<UniqueHandlerValidation> uniqueHandlerValidator = null;
			try {
				// The key combines task and user, so each user is claimed separately. The
				// "supervise" scope keeps these keys apart from the due-action keys in
				// "supervise.complete".
				String handlerKey = task.getId() + "." + userId;
				uniqueHandlerValidator = HandlerValidationUtil
						.createUniqueHandlerValidator2(handlerKey, "supervise",
								null, null);
				HandlerValidationErrors errors = uniqueHandlerValidator
						.validate(new String[] { handlerKey });

				// 有错误，表示不是第一执行，结束。
				if (null != errors && errors.hasError()) {
					// Another execution already holds this key, so this user is skipped without
					// sending or recording.
					continue;
				}
				// 发送督办消息
				sendMsg(task, supervise, userId);
				// 记录督办
				BpmTaskSuperviseRecPo rec = new BpmTaskSuperviseRecPo(
						UniqueIdUtil.getId(), procDefId, bpmTaskId, new Date(),
						userId, procInstanceId, (long) (REMIND));
				bpmTaskSuperviseRecDomain = this.bpmTaskSuperviseRecRepository
						.newInstance(rec);
				this.bpmTaskSuperviseRecDomain.create();
			} catch (Exception e) {
				// Any failure while sending or recording is rethrown and stops the remaining
				// users. The finally block still releases the validator.
				throw new BaseException(e);
			} finally {
				// 处理分布式后，释放动作
				HandlerValidationUtil
						.processAfterInvoke(uniqueHandlerValidator);
			}
		}
	}

	/**
	 * If the user already has a record, the next allowed time is that record's time plus the
	 * interval, and the check passes once that moment is now or earlier. Otherwise the base date
	 * comes from relBeginTime, and the check compares the result with taskStartTime instead of
	 * with now. In handSupervise this is reached only after isNotBeginTime found a non-null date.
	 */
	private boolean isRightTime(String bpmTaskId, int relBeginTime,
			Date taskStartTime, int interval, String relTimeType, String userId) {
		Date lastDate = parseBeginDate(relBeginTime, taskStartTime, relTimeType);

		BpmTaskSuperviseRecPo lastSuperviseRec = this.bpmTaskSuperviseRecRepository
				.getLastSuperviseRec(bpmTaskId, userId);
		if (BeanUtils.isNotEmpty(lastSuperviseRec)) {
			lastDate = lastSuperviseRec.getSuperviseTime();
		}
		Date nextTime = new Date(TimeUtil.getNextTime(Calendar.MINUTE, interval,
				lastDate.getTime()));
		// 有督办记录时，距上次督办须已过间隔时间
		return BeanUtils.isNotEmpty(lastSuperviseRec) ? nextTime.compareTo(new Date()) <= 0
				: nextTime.compareTo(taskStartTime) > 0;
	}

	/**
	 * True when the due date worked out from relCompleteTime is strictly before now. Like
	 * isRightTime, it depends on parseBeginDate returning a date, which only happens for
	 * "caltime".
	 */
	private boolean isCompleteDate(int relCompleteTime, Date taskStartTime,
			String relTimeType, String userId) {
		Date completeDate = parseBeginDate(relCompleteTime, taskStartTime,
				relTimeType);
		return (completeDate.compareTo(new Date()) < 0);
	}

	private boolean isNotBeginTime(int relBeginTime, Date taskStartTime,
			String relTimeType, String userId) {
		Date beginDate = parseBeginDate(relBeginTime, taskStartTime, relTimeType);
		// 按工作时间计算开始时间暂不支持，始终视为督办时间未到
		return (beginDate == null || beginDate.compareTo(new Date()) > 0);
	}

	/**
	 * Only the relTimeType "caltime" produces a date, from TimeUtil.getNextTime with
	 * Calendar.MINUTE, relBeginTime and taskStartTime. Every other type returns null, and callers
	 * must handle that.
	 */
	private Date parseBeginDate(int relBeginTime, Date taskStartTime,
			String relTimeType) {
		Date beginDate = null;
		if ("caltime".equals(relTimeType)) {
			beginDate = new Date(TimeUtil.getNextTime(Calendar.MINUTE,
					relBeginTime, taskStartTime.getTime()));
		}
		return beginDate;
	}

	/**
	 * The HTML channel list drives internal messages and mail. The plain-text channel list drives
	 * SMS and WeChat. Both can fire for the same user, and each send gets a one-user receiver
	 * list.
	 */
	private void sendMsg(BpmTaskPo task, BpmTaskSupervisePo supervise,
			String userId) throws MessagingException {
		String msgTypeHtml = supervise.getMsgTypeHtml();
		String msgTypePt = supervise.getMsgTypePt();
		List<String> receivers = new ArrayList<String>();
		receivers.add(userId);

		if (StringUtil.isNotEmpty(msgTypeHtml)) {
			sendHtml(task, supervise, receivers);
		}
		if (StringUtil.isNotEmpty(msgTypePt)) {
			sendText(task, supervise, receivers);
		}
	}

	private void sendText(BpmTaskPo task, BpmTaskSupervisePo supervise,
			List<String> receivers) throws MessagingException {
		String subject = "督办信息";
		String content = replaceContent(task, supervise.getPlainText());

		// The channel list is matched with a substring check, so one setting can select both SMS
		// and WeChat.
		String type = supervise.getMsgTypePt();

		String userId = "-1";
		// 短信
		if (StringUtil.contains(type, MsgType.SMS.key())) {
			send2SMS(subject, content, userId, receivers, type, task);
		}

		// 微信
		if (StringUtil.contains(type, MsgType.WECHAT.key())) {
			send2Wechat(subject, content, userId, receivers, type, task);
		}
	}

	private void sendHtml(BpmTaskPo task, BpmTaskSupervisePo supervise,
			List<String> receivers) throws MessagingException {
		String subject = "督办信息";
		String content = replaceContent(task, supervise.getHtml());

		// Internal messages and mail can both be selected by one setting. send2JMS then filters
		// the list again, by exact match.
		String type = supervise.getMsgTypeHtml();

		String userId = "-1";

		// 内部消息
		if (StringUtil.contains(type, MsgType.INNER.key())) {
			send2JMS(subject, content, userId, receivers, type, task);
		}

		// 邮件消息
		if (StringUtil.contains(type, MsgType.MAIL.key())) {
			send2Mail(subject, content, userId, receivers, type, task);
		}
	}

	/**
	 * 内容内置变量替换
	 *
	 * @param task
	 * @param content
	 */
	private String replaceContent(BpmTaskPo task, String content) {

		// Empty content becomes an empty string. With a null task, the placeholders are left
		// unreplaced.
		if (StringUtil.isEmpty(content)) {
			return "";
		}
		if (task == null) {
			return content;
		}
		if (content.indexOf("{title}") > -1) {
			// The subject is passed through quoteReplacement, so any "$" or "\" in it is inserted
			// as plain text instead of being read as a group reference.
			content = content.replaceAll("\\{title\\}", Matcher.quoteReplacement(task.getSubject()));
		}
		if (content.indexOf("{time}") > -1) {
			String strTime = DateFormatUtil.formatDateTime(task.getCreateTime());
			content = content.replaceAll("\\{time\\}", strTime);
		}

		return content;
	}

	/**
	 * 发送内部消息
	 * @param subject
	 * @param content
	 * @param senderId
	 * @param receivers
	 * @param notifyType
	 * @param task
	 */
	private void send2JMS(String subject, String content, String senderId,
			List<String> receivers, String notifyType, BpmTaskPo task) {
		// Splits the channel list on commas and sends only the entries that equal the internal
		// type exactly. The sender id and name are fixed to "-1" and "System", and the content
		// type follows the message type.
		if (StringUtil.isEmpty(notifyType)) {
			return;
		}
		String[] aryType = notifyType.split(",");
		for (String type : aryType) {
			// 内部消息
			if (MessageType.INNER.value().equals(type)) {
				MessageQueueProductorUtil.send("-1", "System",
						type, receivers, null, subject, content,
						ContentType.getByMessageType(type).name(), null, null);
			}
		}
	}

	/**
	 * 发送短信
	 * @param subject
	 * @param content
	 * @param senderId
	 * @param receivers
	 * @param notifyType
	 * @param task
	 */
	private void send2SMS(String subject, String content, String senderId,
			List<String> receivers, String notifyType, BpmTaskPo task) {
		// Turns the receiver ids into employee attribute maps. Every non-blank mobile number goes
		// into a single SMS send. A failed lookup is only logged, so one bad lookup does not stop
		// the other channels.
		IdKeyVo idKeyVo = new IdKeyVo(receivers);
		APIResult<Map<String, Map<String, String>>> userResult = this.partyEmployeeService
				.transfer(idKeyVo);
		if (userResult.isSuccess()
				&& BeanUtils.isNotEmpty(userResult.getData())) {
			Map<String, Map<String, String>> userIdMap = userResult.getData();
			List<String> mobiles = new ArrayList<String>();
			for (Map<String, String> userMap : userIdMap.values()) {
				String mobile = userMap.get("mobile");
				String fullname = userMap.get("name");
				if (StringUtil.isNotBlank(mobile)) {
					mobiles.add(mobile);
				} else {
					this.logger.warn("{}'s mobile is empty.", fullname);
				}
			}
			// If no receiver has a mobile number, nothing is sent.
			if (BeanUtils.isNotEmpty(mobiles)) {
				MessageQueueProductorUtil.send("-1", "System",
						MessageType.SMS.value(), mobiles, null, subject, content,
						ContentType.PLAIN.name(), null, null);
			}
		} else {
			this.logger.warn(StringUtil.isBlank(userResult.getCause()) ? userResult.getMessage() : userResult.getCause());
		}
	}

	private void send2Mail(String subject, String content, String senderId,
			List<String> receivers, String notifyType, BpmTaskPo task)
			throws MessagingException {

		// Sends one mail per employee. genMail returns null when the address is empty, and that
		// case is logged instead. The emails list is cleared before each send, so each message
		// goes to exactly one address.
		Mail mail = null;

		IdKeyVo idKeyVo = new IdKeyVo(receivers);
		APIResult<Map<String, Map<String, String>>> userResult = this.partyEmployeeService
				.transfer(idKeyVo);
		if (userResult.isSuccess()
				&& BeanUtils.isNotEmpty(userResult.getData())) {
			Map<String, Map<String, String>> userIdMap = userResult.getData();
			List<String> emails = new ArrayList<String>();
			for (Map<String, String> userMap : userIdMap.values()) {
				String email = userMap.get("email");
				String fullname = userMap.get("name");
				// vars is null here, so replaceVars returns the content with only the fixed
				// placeholders replaced.
				mail = genMail(email, fullname, content, subject, senderId,
						notifyType, null);
				if (BeanUtils.isNotEmpty(mail)) {
					emails.clear();
					emails.add(email);
					MessageQueueProductorUtil.send("-1", "System",
							MessageType.MAIL.value(), emails, null, subject,
							mail.getContent(), ContentType.HTML.name(), null, null);
				} else {
					this.logger.warn("{}'s email is empty.", fullname);
				}
			}
		} else {
			this.logger.warn(StringUtil.isBlank(userResult.getCause()) ? userResult.getMessage() : userResult.getCause());
		}
	}

	/**
	 * 微信推送
	 * @param subject
	 * @param content
	 * @param senderId
	 * @param receivers
	 * @param notifyType
	 * @param task
	 * @throws MessagingException
	 */
	private void send2Wechat(String subject, String content, String senderId,
			List<String> receivers, String notifyType, BpmTaskPo task)
			throws MessagingException {

		// Like send2Mail, this sends one WeChat message per employee, using the "wcAccount"
		// attribute. Employees without an account are logged and skipped.
		IdKeyVo idKeyVo = new IdKeyVo(receivers);
		APIResult<Map<String, Map<String, String>>> userResult = this.partyEmployeeService
				.transfer(idKeyVo);
		if (userResult.isSuccess()
				&& BeanUtils.isNotEmpty(userResult.getData())) {
			Map<String, Map<String, String>> userIdMap = userResult.getData();
			List<String> wechats = new ArrayList<String>();
			for (Map<String, String> userMap : userIdMap.values()) {
				String wechat = userMap.get("wcAccount");
				String fullname = userMap.get("name");
				if(BeanUtils.isNotEmpty(wechat)) {
					wechats.clear();
					wechats.add(wechat);
					MessageQueueProductorUtil.send("-1", "System",
							MessageType.WECHAT.value(), wechats, null, subject,
							content, ContentType.getByMessageType(MessageType.WECHAT.value()).name(), null, null);
				} else {
					this.logger.warn("{}'s wcAccount is empty.", fullname);
				}
			}
		} else {
			this.logger.warn(StringUtil.isBlank(userResult.getCause()) ? userResult.getMessage() : userResult.getCause());
		}
	}

	/**
	 * Returns null for an empty address, and callers take null to mean the email is missing. The
	 * placeholders are replaced with String.replace, so the values are inserted literally. The
	 * fixed placeholders are replaced first, then any ${key} taken from vars.
	 */
	private Mail genMail(String reAddr, String fullname, String mailContent,
			String title, String url, String time, Map<String, Object> vars) {
		if (StringUtil.isEmpty(reAddr)) {
			return null;
		}

		String jumpUrl = "<a href='" + url + "'>" + title + "</a>";

		// 模板内容替换
		mailContent = mailContent.replace("${收件人}", fullname);
		mailContent = mailContent.replace("${发件人}", "系统邮件");
		mailContent = mailContent.replace("${跳转地址}", jumpUrl);
		mailContent = mailContent.replace("${剩余时间}", time);
		mailContent = mailContent.replace("${事项名称}", title);

		// 替换变量
		mailContent = replaceVars(mailContent, vars);

		// send2Mail reads only the content back from this model. The subject and address are
		// passed to the queue separately.
		Mail mailModel = new Mail();
		mailModel.setSubject(title);
		mailModel.setReceiverAddresses(reAddr);
		mailModel.setContent(mailContent);
		mailModel.setSendDate(new Date());
		return mailModel;
	}

	/**
	 * Replaces each ${key} with the value's toString. Entries whose value is empty are left in
	 * place, and a null or empty map returns the content unchanged.
	 */
	private String replaceVars(String content, Map<String, Object> vars) {
		if (BeanUtils.isEmpty(vars)) {
			return content;
		}
		for (Map.Entry<String, Object> entry : vars.entrySet()) {
			String hold = "${" + entry.getKey() + "}";
			if (BeanUtils.isNotEmpty(entry.getValue())) {
				content = content.replace(hold, entry.getValue().toString());
			}

		}
		return content;
	}

	// 处理过期
	private void handlerDueTask(BpmTaskPo task, BpmTaskSupervisePo supervise,
			Set<String> userIdSet, Date taskStartTime) throws Exception {
		// The COMPLETE count is per task, not per config. Once any config's due action has run for
		// a task, no other config on that task runs its action.
		String bpmTaskId = task.getId();
		int reminderTimes = this.bpmTaskSuperviseRecRepository
				.getAmountByTaskId(bpmTaskId, COMPLETE);
		if (reminderTimes > 0) {
			this.logger.debug("=======================已经执行过到期动作===============================");
			return;
		}

		// The "caltime" type is measured from taskStartTime. Other types go through the work-time
		// checks, using the first supervise user if there is one, or no user otherwise.
		if ("caltime".equals(supervise.getRelTimeType())) {
			// 日历时间
			boolean isDue = isDueForCalTime(supervise.getDueTime().intValue(),
					taskStartTime.getTime());
			if (!isDue) {
				return;
			}
		} else if (userIdSet.size() > 0) {
			boolean isDue = isDueForWorkTimeUserId(supervise.getDueTime().intValue(),
					taskStartTime, userIdSet);
			if (!isDue) {
				return;
			}
		} else {
			boolean isDue = isDueForWorkTimeDefault(supervise.getDueTime().intValue(),
					taskStartTime);
			if (!isDue) {
				return;
			}
		}

		IHandlerValidator<UniqueHandlerValidation> uniqueHandlerValidator = null;
		try {
			// The key is the task id alone, so at most one execution can claim the due action for
			// a task.
			String handlerKey = task.getId();
			uniqueHandlerValidator = HandlerValidationUtil
					.createUniqueHandlerValidator2(handlerKey,
							"supervise.complete", null, null);
			HandlerValidationErrors errors = uniqueHandlerValidator
					.validate(new String[] { handlerKey });
			// 有错误，表示不是第一执行，结束。
			if (null != errors && errors.hasError()) {
				return;
			}
			// 执行动作
			handlerAction(supervise, task);
			// 记录动作
			String procDefId = task.getProcDefId();
			String procInstanceId = task.getProcInstId();
			// The user id is null because the due action belongs to the task, not to any one
			// supervisor.
			BpmTaskSuperviseRecPo rec = new BpmTaskSuperviseRecPo(
					UniqueIdUtil.getId(), procDefId, bpmTaskId, new Date(),
					null, procInstanceId, (long) (COMPLETE));
			bpmTaskSuperviseRecDomain = this.bpmTaskSuperviseRecRepository
					.newInstance(rec);
			this.bpmTaskSuperviseRecDomain.save();
		} catch (Exception e) {
			// A failure in the action or in the record is rethrown. In that case no COMPLETE
			// record is written, so the action can be tried again on a later run.
			throw new BaseException(e);
		} finally {
			// 处理分布式后，释放动作
			HandlerValidationUtil.processAfterInvoke(uniqueHandlerValidator);
		}
	}

	private void handlerAction(BpmTaskSupervisePo supervise, BpmTaskPo task)
			throws Exception {
		// "no-action" only logs. "call-method" runs the configured Groovy script, if there is one,
		// with freshly loaded variables. Any other value does nothing.
		String dueAction = supervise.getDueAction();

		if ("no-action".equals(dueAction)) {
			this.logger.debug("无动作");
		} else if ("call-method".equals(dueAction)) {
			// 执行指定脚本
			String script = supervise.getCallScript();
			if (StringUtil.isNotEmpty(script)) {
				Map<String, Object> vars = getVariables(task.getBpmnInstId());
				this.groovyScriptEngine.execute(script, vars);
				// Clears the bpmn context after the script so that nothing it set is left over for
				// later work in the same thread.
				BpmnContextUtil.cleanAll();
			}
			this.logger.debug("执行指定的脚本");
		}
	}

	private boolean isDueForWorkTimeUserId(Integer dueTime, Date taskStartTime,
			Set<String> userIdSet) {
		// The set is a HashSet, so which user counts as first has no defined order.
		String userId = getSetFirst(userIdSet);
		return isDueForWorkTime(userId, dueTime, taskStartTime);
	}

	/**
	 * Returns null for an empty set.
	 */
	private String getSetFirst(Set<String> userIdSet) {
		String userId = null;
		Iterator<String> it = userIdSet.iterator();
		if (it.hasNext()) {
			userId = it.next();
		}
		return userId;
	}

	private boolean isDueForWorkTimeDefault(Integer dueTime, Date taskStartTime) {
		return isDueForWorkTime(null, dueTime, taskStartTime);
	}

	private boolean isDueForWorkTime(String userId, Integer dueTime,
			Date taskStartTime) {
		// 按工作时间计算到期暂不支持，始终视为未到期
		return false;
	}

	/**
	 * True only when the due date from dueTime and time is strictly earlier than now.
	 */
	private boolean isDueForCalTime(Integer dueTime, long time) {
		long _dueTime = TimeUtil.getNextTime(Calendar.MINUTE, dueTime, time);
		Date dueDate = new Date(_dueTime);
		return (dueDate.compareTo(new Date()) < 0);
	}
}
