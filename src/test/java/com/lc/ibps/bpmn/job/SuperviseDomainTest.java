/*
 * Drives the supervise job end to end on a database, a process engine and a message queue. task()
 * seeds a running process instance, a task, its business data, a reminder with a supervise and its
 * two supervisor parties, and past reminder records. execute() runs the job, messages() drains the
 * queue and records() counts supervise records by type. The tests cover sends per channel and
 * receiver, the condition, the reminder count, send times, work-time supervises, due scripts and
 * one data source per tenant. The last test checks unique handler locks.
 */
package com.lc.ibps.bpmn.job;

import static com.lc.ibps.TestContext.bean;
import static com.lc.ibps.TestContext.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lc.ibps.TestContext;
import com.lc.ibps.base.datasource.dynamic.DbContextHolder;
import com.lc.ibps.base.framework.validation.handler.HandlerValidationUtil;
import com.lc.ibps.base.framework.validation.handler.IHandlerValidator;
import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidation;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.ConnectionFactory;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.junit.Test;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jms.core.JmsTemplate;

public class SuperviseDomainTest {

	/** what the due scripts saw */
	public static final List<String> SEEN = new CopyOnWriteArrayList<String>();

	/**
	 * A process of one user task between start and end, deployed under key p.
	 */
	private static final String BPMN = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" targetNamespace=\"t\">"
			+ "<process id=\"p\" isExecutable=\"true\"><startEvent id=\"s\"/><sequenceFlow id=\"f1\" sourceRef=\"s\" targetRef=\"u\"/>"
			+ "<userTask id=\"u\"/><sequenceFlow id=\"f2\" sourceRef=\"u\" targetRef=\"e\"/><endEvent id=\"e\"/></process></definitions>";

	/**
	 * Milliseconds per minute, used to date tasks and reminders in the past.
	 */
	private static final long MINUTE = 60000L;

	/**
	 * Static so the tenant test builds this engine only on its first run.
	 */
	private static ProcessEngine tenantEngine;

	private final JdbcTemplate jdbc = bean(JdbcTemplate.class);

	/** a started process instance of the engine, with the variable amount */
	private static String startProcess(ProcessEngine engine) {
		// Deploys only when the engine has no definition with key p, so later calls reuse it. Each
		// instance starts with amount 20, the value the supervise conditions in the tests compare
		// against.
		if (engine.getRepositoryService().createProcessDefinitionQuery().processDefinitionKey("p").count() == 0) {
			engine.getRepositoryService().createDeployment().addString("p.bpmn20.xml", BPMN).deploy();
		}
		return engine.getRuntimeService().startProcessInstanceByKey("p", Collections.<String, Object>singletonMap("amount", 20)).getId();
	}

	/**
	 * A task 30 minutes into its supervise (the triggering reminder record), with a reminder whose
	 * supervise has the users employee u1 and role r1 (u2, u3). Returns the task id, which is also its subject.
	 */
	private String task(ProcessEngine engine, String cron, long triggerRemindCount, int reminderRecs, int interval,
			int sendTimes, int dueTime, String script) {
		// Fresh ids for every row, so several tasks in one test never share a definition, reminder
		// or supervise.
		String task = id(), def = id(), reminder = id(), supervise = id(), inst = id(), bpmnInst = startProcess(engine);
		long now = System.currentTimeMillis();
		// The task was created 90 minutes ago and its subject is its own id, so messages can be
		// matched by that id.
		jdbc.update("INSERT INTO IBPS_BPM_TASKS (ID_, NAME_, SUBJECT_, PROC_DEF_ID_, NODE_ID_, PROC_INST_ID_, BPMN_INST_ID_, CREATE_TIME_)"
				+ " VALUES (?, '审批', ?, ?, 'n1', ?, ?, ?)", task, task, def, inst, bpmnInst, new Timestamp(now - 90 * MINUTE));
		jdbc.update("INSERT INTO IBPS_BPM_INST (ID_, BPMN_INST_ID_, BO_CODE_, BIZ_KEY_) VALUES (?, ?, 'order', ?)", inst, bpmnInst, inst);
		// Business field order.total is 99, which the due script reads as ${order.total}.
		jdbc.update("INSERT INTO IBPS_BO_DATA (BO_CODE_, BIZ_KEY_, FIELD_, VALUE_) VALUES ('order', ?, 'total', '99')", inst);
		jdbc.update("INSERT INTO IBPS_BPM_TASK_REMINDER (ID_, NAME_, PROC_DEF_ID_, NODE_ID_, SEND_TIMES_) VALUES (?, '催办', ?, 'n1', 3)",
				reminder, def);
		// A calendar-time supervise with the given condition, script, interval, send times, due
		// time and trigger count. HTML goes to the inner and mail channels and plain text to sms
		// and wechat. The tests show a send needs at least the trigger count of reminder records:
		// 2 of 2 sends, 2 of 3 does not.
		jdbc.update("INSERT INTO IBPS_BPM_TASK_SUPERVISE (ID_, REMINDER_ID_, NAME_, REL_TIME_TYPE_, CRON_EXPRESSION_, CALL_SCRIPT_,"
				+ " START_TIME_, INTERVAL_, SEND_TIMES_, DUE_TIME_, DUE_ACTION_, MSG_TYPE_HTML_, HTML_, MSG_TYPE_PT_, PLAIN_TEXT_,"
				+ " TRIGGER_REMIND_COUNT_) VALUES (?, ?, '督办', 'caltime', ?, ?, 10, ?, ?, ?, 'call-method', 'inner,mail',"
				+ " '<b>{title}</b> {time}', 'sms,wechat', '督办：{title}', ?)",
				supervise, reminder, cron, script, interval, sendTimes, dueTime, triggerRemindCount);
		// Employee u1 and role r1 are the supervisors; the role expands to its member users, so
		// there are three receivers in all.
		jdbc.update("INSERT INTO IBPS_BPM_TASK_SUPERVISE_USER (ID_, SUPERVISE_ID_, PARTY_ID_, PARTY_TYPE_) VALUES (?, ?, 'u1', 'employee')",
				id(), supervise);
		jdbc.update("INSERT INTO IBPS_BPM_TASK_SUPERVISE_USER (ID_, SUPERVISE_ID_, PARTY_ID_, PARTY_TYPE_) VALUES (?, ?, 'r1', 'role')",
				id(), supervise);
		// Reminder records 30 minutes apart, the newest 30 minutes ago: with 2 records, i=0 is at
		// now-60 and i=1 at now-30 minutes.
		for (int i = 0; i < reminderRecs; i++) {
			jdbc.update("INSERT INTO IBPS_BPM_TASK_REMINDER_REC (ID_, TASK_ID_, REMIND_TIME_) VALUES (?, ?, ?)", id(), task,
					new Timestamp(now - (30 + 30 * (reminderRecs - 1 - i)) * MINUTE));
		}
		return task;
	}

	private String task(String cron, long triggerRemindCount, int reminderRecs, int interval, int sendTimes) {
		// Default engine, due time 1000 and no script.
		return task(bean(ProcessEngine.class), cron, triggerRemindCount, reminderRecs, interval, sendTimes, 1000, null);
	}

	/**
	 * The tests count sends as type 1 and due actions as type 2.
	 */
	private int records(String task, int type) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM IBPS_BPM_TASK_SUPERVISE_REC WHERE TASK_ID_ = ? AND TYPE_ = ?",
				Integer.class, task, type);
	}

	/** the messages on the queue whose content names the subject */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> messages(String subject) {
		// The 300 ms receive timeout ends the loop once the queue is empty. Messages for other
		// subjects are taken off too, so each call drains the whole queue.
		JmsTemplate jms = new JmsTemplate(bean(ConnectionFactory.class));
		jms.setReceiveTimeout(300);
		String queue = bean(Environment.class).getProperty("mq.queue");
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		Object message;
		while ((message = jms.receiveAndConvert(queue)) != null) {
			// Each message is expected to convert to a map with a content entry.
			if (String.valueOf(((Map<String, Object>) message).get("content")).contains(subject)) {
				found.add((Map<String, Object>) message);
			}
		}
		return found;
	}

	/**
	 * Sorts the type, content-type and receiver lines so the order of sending does not matter.
	 */
	private static String summary(List<Map<String, Object>> messages) {
		List<String> lines = new ArrayList<String>();
		for (Map<String, Object> message : messages) {
			lines.add(message.get("type") + " " + message.get("contentType") + " " + message.get("receivers"));
		}
		Collections.sort(lines);
		return String.join("\n", lines);
	}

	@Test
	public void runSendsToEverySupervisorAndWaitsForTheNextBeginTime() throws Exception {
		String ended = id();
		// A type 1 record of a task that is not in the tasks table; the run leaves none of it, as
		// asserted below.
		jdbc.update("INSERT INTO IBPS_BPM_TASK_SUPERVISE_REC (ID_, TASK_ID_, TYPE_) VALUES (?, ?, 1)", id(), ended);
		// amount 20 passes the condition, two reminder records meet trigger count 2, the interval
		// is 60 minutes and there are at most three sends.
		String task = task("amount > 10", 2, 2, 60, 3);

		bean(SuperviseDomain.class).execute();
		List<Map<String, Object>> sent = messages(task);
		// Ten messages, one per channel and receiver. inner goes to user ids, mail to emails, sms
		// to mobiles and wechat to accounts from the org service. The role's users are among them.
		assertEquals(String.join("\n", "inner HTML [u1]", "inner HTML [u2]", "inner HTML [u3]",
				"mail HTML [lisi@example.com]", "mail HTML [zhangsan@example.com]",
				"sms PLAIN [13800000001]", "sms PLAIN [13800000002]", "sms PLAIN [13800000003]",
				"wechat PLAIN [wx_lisi]", "wechat PLAIN [wx_zhangsan]"), summary(sent));
		for (Map<String, Object> message : sent) {
			String content = (String) message.get("content");
			// The plain text puts the subject in place of {title}; the HTML also puts a yyyy-MM-dd
			// HH:mm:ss time in place of {time}.
			assertTrue(content, content.equals("督办：" + task) || content.matches("<b>" + task + "</b> \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		}
		// One type 1 record per supervisor user for the single send.
		assertEquals(3, records(task, 1));
		assertEquals(0, records(ended, 1));

		// A second run right away sends nothing, since the 60-minute interval has not passed.
		bean(SuperviseDomain.class).execute();
		assertEquals(0, messages(task).size());
		assertEquals(3, records(task, 1));
	}

	@Test
	public void sendTimesBoundsTheSupervises() throws Exception {
		// Empty condition, interval 0 so every run may send, and at most two sends.
		String task = task("", 2, 2, 0, 2);
		for (int i = 0; i < 3; i++) {
			bean(SuperviseDomain.class).execute();
		}
		// Two sends to three users give 6 records and 2 × 10 messages; the third run sends
		// nothing.
		assertEquals(6, records(task, 1));
		assertEquals(20, messages(task).size());
	}

	@Test
	public void falseConditionOrTooFewRemindersSendNothing() throws Exception {
		// amount 20 fails amount > 100; the other task needs three reminder records but has two.
		String falseCondition = task("amount > 100", 2, 2, 60, 3);
		String fewReminders = task("amount > 10", 3, 2, 60, 3);
		bean(SuperviseDomain.class).execute();
		assertEquals(0, messages(falseCondition).size() + messages(fewReminders).size());
		assertEquals(0, records(falseCondition, 1) + records(fewReminders, 1));
	}

	@Test
	public void workTimeSupervisesWaitAndTheRunGoesOn() throws Exception {
		String workTime = task("amount > 10", 2, 2, 60, 3);
		// Switches this task's supervise to work time. The run must skip it yet still handle the
		// calendar-time task created after it.
		jdbc.update("UPDATE IBPS_BPM_TASK_SUPERVISE SET REL_TIME_TYPE_ = 'worktime' WHERE REMINDER_ID_ IN (SELECT ID_ FROM"
				+ " IBPS_BPM_TASK_REMINDER WHERE PROC_DEF_ID_ = (SELECT PROC_DEF_ID_ FROM IBPS_BPM_TASKS WHERE ID_ = ?))", workTime);
		String calTime = task("amount > 10", 2, 2, 60, 3);
		bean(SuperviseDomain.class).execute();
		assertEquals(0, records(workTime, 1));
		assertEquals(3, records(calTime, 1));
		// Drains the queue so this run's messages cannot reach later tests.
		messages("");
	}

	@Test
	public void dueActionRunsItsScriptOnce() throws Exception {
		// No condition and due time 5; the script adds the process variable amount and the
		// business field order.total to SEEN.
		String task = task(bean(ProcessEngine.class), null, 2, 2, 60, 3, 5,
				"com.lc.ibps.bpmn.job.SuperviseDomainTest.SEEN.add(\"$amount/${order.total}\".toString())");
		bean(SuperviseDomain.class).execute();
		bean(SuperviseDomain.class).execute();
		// 20 from the process variable and 99 from the business data, recorded once across two
		// runs.
		assertEquals(Collections.singletonList("20/99"), new ArrayList<String>(SEEN));
		assertEquals(1, records(task, 2));
		// The due action leaves one type 2 record and no send records.
		assertEquals(0, records(task, 1));
	}

	@Test
	public void eachTenantRunsOnItsOwnDatabase() throws Exception {
		// Built on the tenant1 database URL, with its schema created on demand.
		if (tenantEngine == null) {
			tenantEngine = ProcessEngineConfiguration.createStandaloneInMemProcessEngineConfiguration()
					.setJdbcUrl(TestContext.TENANT1_URL).setDatabaseSchemaUpdate("true").buildProcessEngine();
		}
		String t1 = id(), t2 = id();
		// Two tenants are passed and one is new; only t1 gets a data source, tenant1.
		jdbc.update("INSERT INTO IBPS_TENANT (ID_, NAME_, STATUS_) VALUES (?, 't1', 'passed'), (?, 't2', 'passed'), (?, 't3', 'new')",
				t1, t2, id());
		jdbc.update("INSERT INTO IBPS_TENANT_DS (TENANT_ID_, PROVIDER_ID_, DS_ALIAS_) VALUES (?, 'default', 'tenant1')", t1);
		String defaultTask = task("amount > 10", 2, 2, 60, 3);
		// Seeds the tenant task while the current data source is tenant1, then switches back to
		// the default.
		DbContextHolder.setDataSource("tenant1", "h2");
		String tenantTask = task(tenantEngine, "amount > 10", 2, 2, 60, 3, 1000, null);
		DbContextHolder.setDataSource(DbContextHolder.DEFAULT_DATASOURCE, "h2");

		// Enables tenant mode for this run only; finally clears it so other tests run without it.
		System.setProperty("tenant.enabled", "true");
		try {
			bean(SuperviseDomain.class).execute();
		} finally {
			System.clearProperty("tenant.enabled");
		}
		// The run must leave the current data source on the default.
		assertEquals(DbContextHolder.DEFAULT_DATASOURCE, DbContextHolder.getDataSource());
		// Each database holds records only for its own task, which shows each one was processed
		// with its own data.
		assertEquals(3, records(defaultTask, 1));
		assertEquals(0, records(tenantTask, 1));
		DbContextHolder.setDataSource("tenant1", "h2");
		try {
			assertEquals(3, records(tenantTask, 1));
			assertEquals(0, records(defaultTask, 1));
		} finally {
			DbContextHolder.setDataSource(DbContextHolder.DEFAULT_DATASOURCE, "h2");
		}
		messages("");
	}

	@Test
	public void uniqueHandlerKeyIsRefusedUntilReleased() {
		bean(JdbcTemplate.class); // the context holds the lock table
		// Two validators share handler h and group g. The first to validate key k holds it, and
		// the other is refused until the holder is released.
		IHandlerValidator<UniqueHandlerValidation> first = HandlerValidationUtil.createUniqueHandlerValidator2("h", "g", null, null);
		assertFalse(first.validate(new String[] { "k" }).hasError());
		IHandlerValidator<UniqueHandlerValidation> second = HandlerValidationUtil.createUniqueHandlerValidator2("h", "g", null, null);
		assertTrue(second.validate(new String[] { "k" }).hasError());
		// Releasing the refused validator frees nothing. Only releasing first lets second take k,
		// and the final release frees k again.
		HandlerValidationUtil.processAfterInvoke(second);
		assertTrue(second.validate(new String[] { "k" }).hasError());
		HandlerValidationUtil.processAfterInvoke(first);
		assertFalse(second.validate(new String[] { "k" }).hasError());
		HandlerValidationUtil.processAfterInvoke(second);
	}
}
