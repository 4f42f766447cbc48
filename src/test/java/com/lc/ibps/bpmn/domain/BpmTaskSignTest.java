/*
 * Tests the countersign domain's record updates against the database. insert stores one sign
 * record per voter index, stored rereads it by id, and each test applies domain calls and checks
 * only the rows they should touch. The cases are voting, giving a later voter of a batch its task
 * id, recording the sign result, appending privileges in each call form, and deleting by instance
 * and node, by instance list and by task.
 */
package com.lc.ibps.bpmn.domain;

import static com.lc.ibps.TestContext.bean;
import static com.lc.ibps.TestContext.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lc.ibps.bpmn.persistence.dao.BpmTaskSignDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSignPo;

import java.util.Arrays;

import org.junit.Test;

public class BpmTaskSignTest {

	/**
	 * Task id and privilege may be null; the qualified id is derived from the index, so index 2
	 * yields u2.
	 */
	private BpmTaskSignPo insert(String instId, String nodeId, String taskId, int index, String batch, String privilege) {
		BpmTaskSignPo po = new BpmTaskSignPo();
		po.setId(id());
		po.setInstId(instId);
		po.setNodeId(nodeId);
		po.setTaskId(taskId);
		po.setIndex(index);
		po.setBatch(batch);
		po.setQualifiedId("u" + index);
		po.setPrivilege(privilege);
		bean(BpmTaskSignDao.class).create(po);
		return po;
	}

	private BpmTaskSignPo stored(BpmTaskSignPo po) {
		return bean(BpmTaskSignDao.class).get(po.getId());
	}

	@Test
	public void voteAndSequentialTaskAndSignResult() {
		String inst = id(), batch = id(), task = id();
		// Two voters of one batch with no task yet; the vote must reach only index 1.
		BpmTaskSignPo sign = insert(inst, "n1", null, 1, batch, null);
		BpmTaskSignPo other = insert(inst, "n1", null, 2, batch, null);

		BpmTaskSign domain = bean(BpmTaskSign.class);
		BpmTaskSignPo input = new BpmTaskSignPo();
		input.setInstId(inst);
		input.setNodeId("n1");
		input.setTaskId(task);
		input.setIndex(1);
		input.setBatch(batch);
		input.setVoteResult("agree");
		// The vote takes its values from the data object. After vote(null), the index 1 row holds
		// the result, a vote time, vote id -1 and the input's task id, and the index 2 row has no
		// result.
		domain.setData(input);
		domain.vote(null);
		BpmTaskSignPo po = stored(sign);
		assertEquals("agree|-1|" + task, po.getVoteResult() + "|" + po.getVoteId() + "|" + po.getTaskId());
		assertNotNull(po.getVoteTime());
		assertNull(stored(other).getVoteResult());

		// Writes a task id to voter index 2 of the batch alone.
		bean(BpmTaskSign.class).setSequentialTaskId(batch, 2, task + "2");
		assertEquals(task + "2", stored(other).getTaskId());

		// The sign result is addressed by task id and index, so it is the task id written by the
		// vote that finds this row.
		bean(BpmTaskSign.class).setSignResult(task, 1, "pass");
		assertEquals("pass", stored(sign).getSignResult());
	}

	@Test
	public void setPrivilegeAppendsInEveryForm() {
		String task = id();
		BpmTaskSignPo first = insert(id(), "n1", task, 1, id(), "u1");
		BpmTaskSignPo second = insert(id(), "n1", task, 2, id(), null);

		// An existing privilege gets the value appended after a comma, so u1 becomes u1,u2; a null
		// privilege becomes just the value.
		bean(BpmTaskSign.class).setPrivilege(task, 1, "u2");
		assertEquals("u1,u2", stored(first).getPrivilege());
		bean(BpmTaskSign.class).setPrivilege(task, 2, "u2");
		assertEquals("u2", stored(second).getPrivilege());

		// Appends u3 to the record of qualified id u1 only. The u2 record is untouched, as the
		// later u2,u5 shows, and the call with true and an unknown qualifier changes nothing.
		bean(BpmTaskSign.class).setPrivilege(task, "u3", false, "u1");
		assertEquals("u1,u2,u3", stored(first).getPrivilege());
		bean(BpmTaskSign.class).setPrivilege(task, "u4", true, "nobody");
		assertEquals("u1,u2,u3", stored(first).getPrivilege());

		// Passing a stored record appends to that record alone.
		bean(BpmTaskSign.class).setPrivilege(stored(second), "u5");
		assertEquals("u2,u5", stored(second).getPrivilege());
	}

	@Test
	public void deleteByInstanceNodeInstancesAndTask() {
		String inst = id(), inst2 = id(), inst3 = id(), task = id();
		BpmTaskSignPo a = insert(inst, "n1", null, 1, id(), null);
		BpmTaskSignPo b = insert(inst, "n1", null, 2, id(), null);
		BpmTaskSignPo keep = insert(inst, "n2", null, 1, id(), null);
		// Clears only node n1 of the instance; the n2 record stays until the instance-list delete
		// below.
		bean(BpmTaskSign.class).delByInstNode(inst, "n1");
		assertNull(stored(a));
		assertNull(stored(b));
		assertNotNull(stored(keep));

		BpmTaskSignPo c = insert(inst2, "n1", null, 1, id(), null);
		BpmTaskSignPo d = insert(inst3, "n1", null, 1, id(), null);
		// Deleting by several instances removes every listed instance's records, including keep
		// from the first instance.
		bean(BpmTaskSign.class).delByInst(Arrays.asList(inst, inst2, inst3));
		assertNull(stored(keep));
		assertNull(stored(c));
		assertNull(stored(d));

		BpmTaskSignPo e = insert(id(), "n1", task, 1, id(), null);
		BpmTaskSignPo f = insert(id(), "n1", id(), 1, id(), null);
		// Only the record whose task id matches is deleted.
		bean(BpmTaskSign.class).delByTask(task);
		assertNull(stored(e));
		assertNotNull(stored(f));
	}
}
