/*
 * Manages who may read an instance at a node; each reader is one InstanceAccessible row of
 * instance id, node id, user id and user name. Replacing readers deletes the node's rows and then
 * adds new ones. Batch adding and removing work over a comma-separated list of instance ids, and
 * listing goes straight to the DAO.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceAccessibleDao;
import com.privivex.platform.flow.dto.BatchModifyReaderDto;
import com.privivex.platform.flow.dto.InstanceAccessibleDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.entity.InstanceAccessible;
import com.privivex.platform.flow.service.InstanceAccessibleService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceAccessibleServiceImpl extends BaseServiceImpl<String, InstanceAccessible> implements InstanceAccessibleService {

	@Autowired
	private InstanceAccessibleDao instanceAccessibleDao;

	/**
	 * 环节的阅读人改为 readers：先删除其他阅读人，再加入
	 */
	@Override
	public boolean doUpdateReader(String instanceId, String nodeId, List<UserDto> readers) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("instanceId", instanceId);
		param.put("nodeId", nodeId);
		// The delete narrows only by instance and node, so every existing reader there goes before
		// the new ones are added; reversing the order would remove the new rows too.
		instanceAccessibleDao.deleteReaderDataByParamMap(param);
		addReaders(instanceId, nodeId, readers);
		return true;
	}

	@Override
	public boolean deleteByInstanceId(String instanceId) {
		instanceAccessibleDao.deleteByInstanceId(instanceId);
		return true;
	}

	@Override
	public void addResetReaderFormData(BatchModifyReaderDto batchModifyReaderDto) throws Exception {
		// Rows are added without removing existing ones: instance ids "i1,i2" with two readers
		// save four rows.
		for (String instanceId : batchModifyReaderDto.getInstanceIds().split(",")) {
			addReaders(instanceId, batchModifyReaderDto.getNodeId(), batchModifyReaderDto.getReaders());
		}
	}

	@Override
	public void deleteReaderByFormData(BatchModifyReaderDto batchModifyReaderDto) {
		for (String instanceId : batchModifyReaderDto.getInstanceIds().split(",")) {
			for (UserDto reader : batchModifyReaderDto.getReaders()) {
				// Adding userId to the map limits each delete to one reader, so the number of
				// calls is instances times readers.
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("instanceId", instanceId);
				param.put("nodeId", batchModifyReaderDto.getNodeId());
				param.put("userId", reader.getId());
				instanceAccessibleDao.deleteReaderDataByParamMap(param);
			}
		}
	}

	@Override
	public List<InstanceAccessibleDto> queryInstanceReaderList(Map<String, Object> param) {
		return instanceAccessibleDao.queryInstanceReaderList(param);
	}

	private void addReaders(String instanceId, String nodeId, List<UserDto> readers) {
		for (UserDto reader : readers) {
			InstanceAccessible row = new InstanceAccessible();
			row.setInstanceId(instanceId);
			row.setNodeId(nodeId);
			row.setUserId(reader.getId());
			row.setUserName(reader.getName());
			instanceAccessibleDao.save(row);
		}
	}
}
