package com.privivex.platform.flow.service.impl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.AcDto;
import com.privivex.platform.flow.dto.InstanceDto;
import com.privivex.platform.flow.dto.MobileApproveDto;
import com.privivex.platform.flow.service.InstanceService;
import com.privivex.platform.sys.org.dto.FlowAcPostDto;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The InstanceService jobs no producer calls, as the program wires them: the posts of flow nodes
 * from the organisation platform, and the mobile approval view (attachments from the attachment
 * platform); the stand-ins answer from their data files.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class InstanceServiceTest {

	@Autowired
	private InstanceService instanceService;
	@Autowired
	private DataSource dataSource;

	/**
	 * Only the id is set, since the posts are looked up by node id.
	 */
	private static AcDto ac(String id) {
		AcDto ac = new AcDto();
		ac.setId(id);
		return ac;
	}

	/** the posts the organisation platform holds for each node given */
	@Test
	public void parsePost() {
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("amount", 1200);
		List<FlowAcPostDto> posts = instanceService.parsePost(variables, ac("ac-dept-approve"));
		assertEquals(2, posts.size());
		assertEquals("李明", posts.get(0).getUserList().get(0).get("name"));
		// Two nodes give 3 posts in all: the 2 from the department node plus those of the second
		// node.
		assertEquals(3, instanceService.parsePostNew(variables, Arrays.asList(ac("ac-dept-approve"), ac("ac-gm-approve"))).size());
	}

	/** the records, attachments and task status of a running task */
	@Test
	public void queryMobileApproveByParamMap() throws Exception {
		// A short unique suffix keeps this run's instance name and user ids apart from others.
		String u = IDGenerator.getUUID().substring(0, 8);
		InstanceDto dto = JacksonUtils.fromJson("{\"name\":\"报销" + u + "\",\"businessId\":\"934a8206bece45dbbe7fc6b3eb45e23a\",\"postMultiPerson\":\"2\",\"acDtoList\":["
				+ "{\"id\":\"n1\",\"acName\":\"发起\",\"postList\":[{\"postName\":\"员工\",\"userList\":[{\"id\":\"s" + u + "\",\"name\":\"发起人\"}]}]},"
				+ "{\"id\":\"n2\",\"acName\":\"审批\",\"postList\":[{\"postName\":\"经理\",\"userList\":[{\"id\":\"a" + u + "\",\"name\":\"甲\"}]}]}]}", InstanceDto.class);
		// Saving returns the new instance id and writes its nodes and tasks.
		String id = instanceService.saveAllInstanceData(dto);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("instanceId", id);
		param.put("businessId", dto.getBusinessId());
		param.put("typeCode", "SH");
		param.put("approveRole", "2");
		// queryForObject fails unless exactly one type-2 task exists for the instance.
		param.put("taskId", new JdbcTemplate(dataSource).queryForObject("SELECT id FROM PT_FLOW_INSTANCE_TASK WHERE instance_id = ? AND task_type = '2'",
				String.class, id));
		MobileApproveDto view = instanceService.queryMobileApproveByParamMap(param);
		assertEquals("DB", view.getOpType());
		assertEquals(2, view.getFileList().size());
		assertEquals(2, view.getFlowList().size());
		assertEquals("1", view.getCurrentTaskStatus());
	}
}
