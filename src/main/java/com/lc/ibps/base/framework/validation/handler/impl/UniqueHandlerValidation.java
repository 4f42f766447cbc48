/*
 * Claims keys in IBPS_HANDLER_LOCK for one holder: a successful insert takes the key, and an
 * insert rejected as a duplicate key means the key is already taken. validate records the keys it
 * claims so that release deletes only those, and release belongs after validate once handling
 * ends.
 */
package com.lc.ibps.base.framework.validation.handler.impl;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.validation.handler.HandlerValidationErrors;
import com.lc.ibps.base.framework.validation.handler.IHandlerValidator;

import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * <pre>
 * 描述：唯一处理校验：在锁表中占用各键，已被另一持有者占用的键为错误；释放时只删除自己占用的键
 * </pre>
 */
public class UniqueHandlerValidation implements IHandlerValidator<UniqueHandlerValidation> {

	private final String group;

	private final String holder;

	private final String message;

	/**
	 * Holds only the keys this instance inserted; a key the same holder already held is not added
	 * here, so release leaves it in place.
	 */
	private final List<String> heldKeys = new ArrayList<String>();

	public UniqueHandlerValidation(String group, String holder, String message) {
		this.group = group;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public HandlerValidationErrors validate(String[] keys) {
		JdbcTemplate jdbcTemplate = AppUtil.getBean(JdbcTemplate.class);
		HandlerValidationErrors errors = new HandlerValidationErrors();
		for (String key : keys) {
			// Keys are scoped by group; for example, group job and key 42 give job:42.
			String lockKey = group + ":" + key;
			try {
				jdbcTemplate.update("INSERT INTO IBPS_HANDLER_LOCK (KEY_, HOLDER_) VALUES (?, ?)", lockKey, holder);
				heldKeys.add(lockKey);
			} catch (DuplicateKeyException e) {
				// The key already exists; an error is recorded only when another holder owns it,
				// so validating again with the same holder passes.
				Integer mine = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM IBPS_HANDLER_LOCK WHERE KEY_ = ? AND HOLDER_ = ?",
						Integer.class, lockKey, holder);
				if (mine == 0) {
					errors.addError(message);
				}
			}
		}
		return errors;
	}

	@Override
	public void release() {
		JdbcTemplate jdbcTemplate = AppUtil.getBean(JdbcTemplate.class);
		for (String lockKey : heldKeys) {
			jdbcTemplate.update("DELETE FROM IBPS_HANDLER_LOCK WHERE KEY_ = ? AND HOLDER_ = ?", lockKey, holder);
		}
		// Cleared so that a second release issues no deletes.
		heldKeys.clear();
	}
}
