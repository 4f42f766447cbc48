/*
 * Tests the supervise-record repository's create, save and expiry cleanup. Records get fixed
 * definition, instance and count values plus a chosen task and user, and stored rereads them
 * through the DAO. A row inserted straight into the tasks table makes one record's task exist
 * while the other's does not.
 */
package com.lc.ibps.bpmn.domain;

import static com.lc.ibps.TestContext.bean;
import static com.lc.ibps.TestContext.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lc.ibps.bpmn.persistence.dao.BpmTaskSuperviseRecDao;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskSuperviseRecPo;
import com.lc.ibps.bpmn.repository.BpmTaskSuperviseRecRepository;

import java.util.Date;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class BpmTaskSuperviseRecTest {

	private BpmTaskSuperviseRecPo rec(String taskId, String userId) {
		// Fresh record id on each call; only the task and user vary.
		return new BpmTaskSuperviseRecPo(id(), "def1", taskId, new Date(), userId, "inst1", 1L);
	}

	private BpmTaskSuperviseRecPo stored(BpmTaskSuperviseRecPo po) {
		return bean(BpmTaskSuperviseRecDao.class).get(po.getId());
	}

	@Test
	public void createSaveAndDeleteExpired() {
		BpmTaskSuperviseRecRepository repository = bean(BpmTaskSuperviseRecRepository.class);
		String liveTask = id();
		// Only this task exists in the tasks table, which is what lets delExpired tell the live
		// record from the ended one.
		bean(JdbcTemplate.class).update("INSERT INTO IBPS_BPM_TASKS (ID_) VALUES (?)", liveTask);

		BpmTaskSuperviseRecPo live = rec(liveTask, "u1");
		repository.newInstance(live).create();
		assertEquals("u1", stored(live).getUserId());

		BpmTaskSuperviseRecPo ended = rec(id(), "u1");
		// save creates a record that is not stored yet, and on live below it updates the stored
		// user.
		repository.newInstance(ended).save();
		assertNotNull(stored(ended));
		live.setUserId("u2");
		repository.newInstance(live).save();
		assertEquals("u2", stored(live).getUserId());

		// According to the assertions, the record whose task is missing from the tasks table is
		// removed and the one whose task exists is kept.
		repository.newInstance().delExpired();
		assertNull(stored(ended));
		assertNotNull(stored(live));
	}
}
