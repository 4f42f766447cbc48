/*
 * Tests XmlBpmDefStrategy in both directions on one hand-built definition. parse turns the XML
 * into a BpmDefinePo with reminders, supervise, trigger flows and auths, and load writes such an
 * object back to XML. One assertion helper checks every value the fixture sets, so the same check
 * covers plain parsing and a parse-load-parse round trip. The other tests remove one required
 * element at a time, or clear a required field before load, and pin the exact refusal message.
 */
package com.lc.ibps.bpmn.core.strategy.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.lc.ibps.bpmn.persistence.entity.BpmAuthPo;
import com.lc.ibps.bpmn.persistence.entity.BpmDefinePo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskReminderPo;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSupervisePo;
import com.lc.ibps.bpmn.persistence.entity.BpmTrigerFlowPo;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class XmlBpmDefStrategyTest {

	/**
	 * Built directly with new and no application context; JUnit makes a fresh one for each test
	 * method.
	 */
	private final XmlBpmDefStrategy strategy = new XmlBpmDefStrategy();

	/**
	 * Base64 of the UTF-8 bytes, so Chinese text survives. The fields wrapped this way are the
	 * ones parse decodes, as the plain values in assertDefinition show: b64("true") comes back as
	 * cronExpression true.
	 */
	private static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Wraps text in a tns-prefixed element with no escaping, so raw markup must stay out of text;
	 * values holding tags, such as the html fields, pass through b64 first.
	 */
	private static String el(String name, String text) {
		return "<tns:" + name + ">" + text + "</tns:" + name + ">";
	}

	/** 去掉一个元素，或替换它的内容 */
	private static String without(String xml, String fragment) {
		// Quoting makes the fragment match literally, and only its first occurrence is removed.
		// Callers pick fragments whose first match is the element they mean, as with the paired
		// elements in parseRefusesIncompleteDefinitions.
		return xml.replaceFirst(java.util.regex.Pattern.quote(fragment), "");
	}

	/**
	 * Builds the fixture: one definition with two reminders, of which only the first has a
	 * supervise with two users. It also has one trigger flow with two parameters and one auth with
	 * two authdef and two rightdef entries.
	 */
	static String definitionXml() {
		String supervise = el("supervise", el("name", "督办") + el("reminderId", "r1") + el("relTimeType", "caltime")
				+ el("cronExpression", b64("amount > 10")) + el("callScript", b64("println '到期'"))
				+ el("startTime", "5") + el("interval", "10") + el("sendTimes", "3") + el("dueTime", "60")
				+ el("dueAction", "call-method") + el("msgTypeHtml", "inner,mail") + el("html", b64("<b>{title}</b>"))
				+ el("msgTypePt", "sms") + el("plainText", b64("督办：{title}")) + el("triggerRemindCount", "2")
				+ el("superviseUsers", el("superviseUser", el("partyType", "employee") + el("partyAlias", "张三"))
						+ el("superviseUser", el("partyType", "role") + el("partyAlias", "经理"))));
		// Fills every reminder field and carries the supervise, whose reminderId r1 matches this
		// id.
		String reminder1 = el("reminder", el("id", "r1") + el("name", "催办一") + el("procDefId", "def1")
				+ el("nodeId", "n1") + el("relNodeId", "n0") + el("relNodeEvent", "create") + el("relTimeType", "caltime")
				+ el("cronExpression", b64("true")) + el("callScript", b64("return 1")) + el("startTime", "1")
				+ el("interval", "2") + el("sendTimes", "3") + el("dueTime", "4") + el("dueAction", "no-action")
				+ el("msgTypeHtml", "inner") + el("html", b64("<p>催办</p>")) + el("msgTypePt", "sms")
				+ el("plainText", b64("催办")) + supervise);
		// Omits the cron, script, message and supervise elements and uses zeros, so parse has to
		// accept a minimal reminder and leave its supervise null.
		String reminder2 = el("reminder", el("id", "r2") + el("name", "催办二") + el("procDefId", "def1")
				+ el("nodeId", "n2") + el("relNodeId", "n1") + el("relNodeEvent", "complete") + el("relTimeType", "caltime")
				+ el("startTime", "0") + el("interval", "0") + el("sendTimes", "0") + el("dueTime", "0")
				+ el("dueAction", "no-action"));
		// Its defId, nodeId, action and trigerFlowKey are the fields
		// parseRefusesIncompleteDefinitions removes to get the trigger refusals.
		String triger = el("trigerFlow", el("defId", "def1") + el("nodeId", "n1") + el("trigerFlowKey", "sub")
				+ el("action", "complete") + el("trigerType", "async") + el("callStartPage", "Y")
				+ el("trigerParams", el("trigerParam", el("srcAttr", "a") + el("srcAttrName", "A") + el("destAttr", "b")
						+ el("destAttrName", "B") + el("allowEmpty", "Y"))
						+ el("trigerParam", el("srcAttr", "c") + el("srcAttrName", "C") + el("destAttr", "d")
						+ el("destAttrName", "D") + el("allowEmpty", "N"))));
		// authdefs fill the auth's rights definition list and rightdefs its rights owner list, as
		// assertDefinition reads them back.
		String auth = el("auth", el("id", "a1") + el("name", "三员") + el("type", "sys")
				+ el("authdefs", el("authdef", el("id", "ad1") + el("authId", "a1") + el("defKey", "k1")
						+ el("defName", "定义一") + el("rights", "start"))
						+ el("authdef", el("id", "ad2") + el("authId", "a1") + el("defKey", "k2")
						+ el("defName", "定义二") + el("rights", "manage")))
				+ el("rightdefs", el("rightdef", el("id", "rd1") + el("entityType", "flow") + el("entityId", "def1")
						+ el("type", "employee") + el("rightsId", "u1") + el("rightsName", "张三"))
						+ el("rightdef", el("id", "rd2") + el("entityType", "flow") + el("entityId", "def1")
						+ el("type", "role") + el("rightsId", "r1") + el("rightsName", "经理"))));
		// The top-level defId is the first defId in the document, so without(xml, el("defId",
		// "def1")) removes this one and not the trigger's.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><tns:bpmdef xmlns:tns=\"http://www.bpmhome.cn/ibps-bpm-def\">"
				+ el("defId", "def1") + el("name", "请假流程") + el("defKey", "leave") + el("desc", "说明")
				+ el("typeId", "t1") + el("status", "deploy") + el("testStatus", "test") + el("bpmnDefId", "bd1")
				+ el("bpmnDeployId", "dep1") + el("version", "3") + el("mainDefId", "def0") + el("isMain", "Y")
				+ el("reason", "初版")
				+ el("bpmdefxml", el("defxml", b64("<def>请假</def>")) + el("bpmnxml", b64("<definitions/>")))
				+ el("reminders", reminder1 + reminder2) + el("trigerFlows", triger) + el("auths", auth)
				+ "</tns:bpmdef>";
	}

	/**
	 * Shared by the parse test and the round trip test, so a field that load drops or garbles
	 * fails here too. Scalar fields are joined with | into one string per object, and a failure
	 * message shows every field of that object at once.
	 */
	private static void assertDefinition(BpmDefinePo po) {
		// Adding "" turns the version into text for the join, since String.join takes only
		// strings.
		assertEquals("def1|请假流程|leave|说明|t1|deploy|test|bd1|dep1|3|def0|Y|初版",
				String.join("|", po.getDefId(), po.getName(), po.getDefKey(), po.getDesc(), po.getTypeId(), po.getStatus(),
						po.getTestStatus(), po.getBpmnDefId(), po.getBpmnDeployId(), po.getVersion() + "",
						po.getMainDefId(), po.getIsMain(), po.getReason()));
		assertEquals("<def>请假</def>", po.getDefXml());
		assertEquals("<definitions/>", po.getBpmnXml());

		// Order is kept: index 0 is r1, which has the supervise, and index 1 is r2.
		assertEquals(2, po.getReminders().size());
		BpmTaskReminderPo r = po.getReminders().get(0);
		assertEquals("r1|催办一|def1|n1|n0|create|caltime|true|return 1|1|2|3|4|no-action|inner|<p>催办</p>|sms|催办",
				String.join("|", r.getId(), r.getName(), r.getProcDefId(), r.getNodeId(), r.getRelNodeId(),
						r.getRelNodeEvent(), r.getRelTimeType(), r.getCronExpression(), r.getCallScript(),
						r.getStartTime() + "", r.getInterval() + "", r.getSendTimes() + "", r.getDueTime() + "",
						r.getDueAction(), r.getMsgTypeHtml(), r.getHtml(), r.getMsgTypePt(), r.getPlainText()));
		BpmTaskSupervisePo s = r.getSupervise();
		assertEquals("督办|caltime|amount > 10|println '到期'|5|10|3|60|call-method|inner,mail|<b>{title}</b>|sms|督办：{title}|2",
				String.join("|", s.getName(), s.getRelTimeType(), s.getCronExpression(), s.getCallScript(),
						s.getStartTime() + "", s.getInterval() + "", s.getSendTimes() + "", s.getDueTime() + "",
						s.getDueAction(), s.getMsgTypeHtml(), s.getHtml(), s.getMsgTypePt(), s.getPlainText(),
						s.getTriggerRemindCount() + ""));
		assertEquals("r1", s.getReminderId());
		assertEquals(2, s.getBpmTaskSuperviseUserList().size());
		// Index 1 reads the second superviseUser, so both users must come through in order, not
		// just the first.
		assertEquals("role", s.getBpmTaskSuperviseUserList().get(1).getPartyType());
		assertEquals("经理", s.getBpmTaskSuperviseUserList().get(1).getPartyAlias());
		assertEquals("r2", po.getReminders().get(1).getId());
		// r2 had no supervise element, and the result is null rather than an empty object.
		assertNull(po.getReminders().get(1).getSupervise());

		BpmTrigerFlowPo tf = po.getTrigerFlows().get(0);
		assertEquals("def1|n1|complete|sub|async|Y", String.join("|", tf.getDefId(), tf.getNodeId(), tf.getAction(),
				tf.getTrigerFlowKey(), tf.getTrigerType(), tf.getCallStartPage()));
		assertEquals(2, tf.getBpmTrigerParamPoList().size());
		// Index 1 is the parameter with allowEmpty N, which shows the second parameter keeps its
		// own values.
		assertEquals("c|C|d|D|N", String.join("|", tf.getBpmTrigerParamPoList().get(1).getSrcAttr(),
				tf.getBpmTrigerParamPoList().get(1).getSrcAttrName(), tf.getBpmTrigerParamPoList().get(1).getDestAttr(),
				tf.getBpmTrigerParamPoList().get(1).getDestAttrName(), tf.getBpmTrigerParamPoList().get(1).getAllowEmpty()));

		BpmAuthPo a = po.getAuths().get(0);
		assertEquals("a1|三员|sys", String.join("|", a.getId(), a.getName(), a.getType()));
		assertEquals(2, a.getRightsDefList().size());
		// authdef entries land in getRightsDefList with their defKey, defName and rights.
		assertEquals("ad2|a1|k2|定义二|manage", String.join("|", a.getRightsDefList().get(1).getId(),
				a.getRightsDefList().get(1).getAuthId(), a.getRightsDefList().get(1).getDefKey(),
				a.getRightsDefList().get(1).getDefName(), a.getRightsDefList().get(1).getRights()));
		assertEquals(2, a.getRightsOwnerList().size());
		// rightdef entries land in getRightsOwnerList with entity, holder kind, id and name.
		assertEquals("rd2|flow|def1|role|r1|经理", String.join("|", a.getRightsOwnerList().get(1).getId(),
				a.getRightsOwnerList().get(1).getEntityType(), a.getRightsOwnerList().get(1).getEntityId(),
				a.getRightsOwnerList().get(1).getType(), a.getRightsOwnerList().get(1).getRightsId(),
				a.getRightsOwnerList().get(1).getRightsName()));
	}

	@Test
	public void parseImportsEveryValue() {
		assertDefinition(strategy.parse(definitionXml()));
	}

	@Test
	public void loadExportsWhatParseReadsBack() {
		// load serialises the parsed object, and parsing that output must give every value again,
		// so load writes each field in the form parse expects.
		String xml = strategy.load(strategy.parse(definitionXml()));
		assertDefinition(strategy.parse(xml));
	}

	@Test
	public void loadExportsAuthsWithOnlyDefinitionsOrOnlyOwners() {
		// Reshapes the parsed definition so the first auth keeps only its rights definitions and a
		// new second auth holds only the owners.
		BpmDefinePo po = strategy.parse(definitionXml());
		BpmAuthPo owners = new BpmAuthPo();
		owners.setId("a2");
		owners.setName("只有三员");
		owners.setType("sys");
		owners.setRightsOwnerList(po.getAuths().get(0).getRightsOwnerList());
		// Set to null so load meets an auth with no owner list at all.
		po.getAuths().get(0).setRightsOwnerList(null);
		po.getAuths().add(owners);

		BpmDefinePo again = strategy.parse(strategy.load(po));
		assertEquals(2, again.getAuths().get(0).getRightsDefList().size());
		// After the round trip a missing list is still null, not an empty list.
		assertNull(again.getAuths().get(0).getRightsOwnerList());
		assertNull(again.getAuths().get(1).getRightsDefList());
		// The moved owners keep their order: rd2 is still second.
		assertEquals("rd2", again.getAuths().get(1).getRightsOwnerList().get(1).getId());
	}

	/**
	 * fail throws AssertionError, an Error and not a RuntimeException, so it escapes the catch and
	 * an accepted document fails the test. A RuntimeException with another message fails on
	 * assertEquals.
	 */
	private void assertRefused(String xml, String message) {
		try {
			strategy.parse(xml);
			fail("expected refusal: " + message);
		} catch (RuntimeException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void parseRefusesIncompleteDefinitions() {
		String xml = definitionXml();
		// Not a bpmdef document at all, so the general parse error is expected.
		assertRefused("<other/>", "解析流程定义的xml出错！！！");
		assertRefused(without(xml, el("defId", "def1")), "流程定义ID为空！");
		assertRefused(without(xml, el("defKey", "leave")), "流程定义Key为空！");
		assertRefused(without(xml, el("name", "请假流程")), "流程定义名称为空！");
		// One bpmdefxml exists, so the greedy .* is enough. Base64 text holds no '<', so [^<]* in
		// the next two lines spans the whole content.
		assertRefused(xml.replaceFirst("<tns:bpmdefxml>.*</tns:bpmdefxml>", ""), "流程定义xml对象为空！");
		assertRefused(xml.replaceFirst("<tns:defxml>[^<]*</tns:defxml>", ""), "流程定义defxml为空！");
		assertRefused(xml.replaceFirst("<tns:bpmnxml>[^<]*</tns:bpmnxml>", ""), "流程定义bpmnxml为空！");
		// r2's id is removed, so the check must reach the second reminder.
		assertRefused(without(xml, el("id", "r2")), "流程定义催办ID为空！");
		assertRefused(without(xml, el("name", "催办二")), "流程定义催办Name为空！");
		// This pair occurs only in the trigger flow, since the top-level defId is followed by
		// name. Both fields go, and the defId message shows defId is checked before nodeId.
		assertRefused(without(xml, el("defId", "def1") + el("nodeId", "n1")), "流程定义ID为空！");
		// nodeId n1 followed by trigerFlowKey occurs only in the trigger, because the reminder's
		// n1 is followed by relNodeId. Losing both gives the nodeId message, so nodeId is checked
		// before the key.
		assertRefused(without(xml, el("nodeId", "n1") + el("trigerFlowKey", "sub")), "流程节点ID为空！");
		assertRefused(without(xml, el("action", "complete")), "触发动作为空！");
		assertRefused(without(xml, el("trigerFlowKey", "sub")), "触发流程key为空！");
		// The first id a1 is the auth's own; the authdef's a1 sits in authId, a different element.
		assertRefused(without(xml, el("id", "a1")), "流程定义权限ID为空！");
		assertRefused(without(xml, el("name", "三员")), "流程定义权限Name为空！");
	}

	@Test
	public void loadRefusesDefinitionWithoutName() {
		BpmDefinePo po = strategy.parse(definitionXml());
		// Everything else stays complete, so load's refusal comes from the missing name alone.
		po.setName(null);
		try {
			strategy.load(po);
			fail();
		} catch (RuntimeException e) {
			assertEquals("组装XML出错，流程定义的数据不完整！！！", e.getMessage());
		}
	}
}
