/*
 * Exercises the approval-record domain against a database. Helpers insert records through the DAO,
 * reread them by id and count rows per process instance with plain SQL. Each test calls one domain
 * operation and checks which rows changed and which stayed. Every test takes fresh instance ids
 * from id(), so counts by instance see only that test's rows. The cases are archiving to the
 * history table, deleting by one or several instances, status updates limited to pending records
 * of one node, keeping stored values when blank ones are passed, and updating one task from an
 * ApprovalVo.
 */
package com.lc.ibps.bpmn.domain;

import static com.lc.ibps.TestContext.bean;
import static com.lc.ibps.TestContext.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lc.ibps.bpmn.api.constant.NodeStatus;
import com.lc.ibps.bpmn.api.model.vo.ApprovalVo;
import com.lc.ibps.bpmn.persistence.dao.BpmApproveDao;
import com.lc.ibps.bpmn.persistence.entity.BpmApprovePo;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class BpmApproveTest {

	/**
	 * Builds and persists one approval record with a fresh id; opinion may be null. The returned
	 * object's id is what stored() later uses to find the row.
	 */
	private BpmApprovePo insert(String instId, String nodeId, String taskId, String status, String auditor, String opinion) {
		BpmApprovePo po = new BpmApprovePo();
		po.setId(id());
		po.setProcInstId(instId);
		po.setNodeId(nodeId);
		po.setTaskId(taskId);
		po.setStatus(status);
		po.setAuditor(auditor);
		po.setOpinion(opinion);
		bean(BpmApproveDao.class).create(po);
		return po;
	}

	/**
	 * Rereads the row by id so assertions check what the database holds, not the object that was
	 * passed to create.
	 */
	private BpmApprovePo stored(BpmApprovePo po) {
		return bean(BpmApproveDao.class).get(po.getId());
	}

	/**
	 * The table name is concatenated into the SQL, so callers pass only the test's own table
	 * constants; the instance id is bound as a parameter.
	 */
	private int count(String table, String instId) {
		return bean(JdbcTemplate.class).queryForObject("SELECT COUNT(*) FROM " + table + " WHERE PROC_INST_ID_ = ?",
				Integer.class, instId);
	}

	@Test
	public void archiveAndDeleteByInstance() {
		String archived = id(), many = id(), other = id(), a = id(), b = id();
		insert(archived, "n1", "t1", "agree", "u1", null);
		insert(archived, "n2", "t2", "pending", "u1", null);
		// Archiving moves rows: both records, agreed and pending alike, leave the live table and
		// appear in the history table.
		bean(BpmApprove.class).archiveHistory(archived);
		assertEquals(0, count("IBPS_BPM_APPROVE", archived));
		assertEquals(2, count("IBPS_BPM_APPROVE_HIS", archived));

		// Twenty-five records for one instance, plus one of another instance that must survive the
		// delete.
		for (int i = 0; i < 25; i++) {
			insert(many, "n1", "t" + i, "agree", "u1", null);
		}
		insert(other, "n1", "t1", "agree", "u1", null);
		bean(BpmApprove.class).delByInstId(many);
		assertEquals(0, count("IBPS_BPM_APPROVE", many));
		assertEquals(1, count("IBPS_BPM_APPROVE", other));

		insert(a, "n1", "t1", "agree", "u1", null);
		insert(b, "n1", "t1", "agree", "u1", null);
		// Deleting by a list removes the records of every listed instance.
		bean(BpmApprove.class).delByInstList(Arrays.asList(a, b));
		assertEquals(0, count("IBPS_BPM_APPROVE", a) + count("IBPS_BPM_APPROVE", b));
	}

	@Test
	public void updStatusByWaitChangesOnlyPendingRecordsOfTheNode() {
		String inst = id();
		BpmApprovePo pending = insert(inst, "n1", "t1", "pending", "old", "stored");
		BpmApprovePo done = insert(inst, "n1", "t2", "agree", "old", "stored");
		BpmApprovePo otherNode = insert(inst, "n2", "t3", "pending", "old", "stored");
		// Only the pending record of node n1 changes: status and auditor are replaced, a complete
		// time is set and the opinion stays. The agreed record on n1 and the pending record on n2
		// keep their values.
		bean(BpmApprove.class).updStatusByWait(inst, "n1", "agree", "boss");
		BpmApprovePo po = stored(pending);
		assertEquals("agree|boss|stored", po.getStatus() + "|" + po.getAuditor() + "|" + po.getOpinion());
		assertNotNull(po.getCompleteTime());
		assertNull(stored(done).getCompleteTime());
		assertEquals("pending", stored(otherNode).getStatus());

		// The five-argument form also writes the reason as the opinion, while a blank auditor of
		// one space leaves the stored auditor old in place.
		bean(BpmApprove.class).updStatusByWait(inst, "n2", "oppose", " ", "理由");
		po = stored(otherNode);
		assertEquals("oppose|old|理由", po.getStatus() + "|" + po.getAuditor() + "|" + po.getOpinion());
	}

	@Test
	public void blankAuditorAndReasonKeepTheStoredValues() {
		String inst = id();
		BpmApprovePo four = insert(inst, "n1", "t1", "pending", "old", "stored");
		// An empty auditor keeps the stored one, just as a one-space auditor does.
		bean(BpmApprove.class).updStatusByWait(inst, "n1", "agree", "");
		assertEquals("agree|old", stored(four).getStatus() + "|" + stored(four).getAuditor());

		BpmApprovePo five = insert(inst, "n2", "t2", "pending", "old", "stored");
		// A reason of one space keeps the stored opinion while the auditor still changes to boss.
		bean(BpmApprove.class).updStatusByWait(inst, "n2", "agree", "boss", " ");
		assertEquals("agree|boss|stored", stored(five).getStatus() + "|" + stored(five).getAuditor() + "|"
				+ stored(five).getOpinion());
	}

	@Test
	public void updateByVoSetsTheNodeStatusKey() {
		String inst = id();
		BpmApprovePo target = insert(inst, "n1", "t1", "pending", "u1", null);
		BpmApprovePo otherTask = insert(inst, "n1", "t2", "pending", "u1", null);
		ApprovalVo vo = new ApprovalVo();
		vo.setInstId(inst);
		vo.setNodeId("n1");
		vo.setTaskId("t1");
		// NodeStatus.OPPOSE is stored as its key, oppose; only the record matching instance, node
		// and task t1 changes, and t2 on the same node stays pending.
		vo.setNodeStatus(NodeStatus.OPPOSE);
		bean(BpmApprove.class).updateByVo(vo);
		assertEquals("oppose", stored(target).getStatus());
		assertEquals("pending", stored(otherTask).getStatus());
	}
}
